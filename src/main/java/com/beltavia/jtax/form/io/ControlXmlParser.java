/*
 * Copies the XML elements of one control onto a BaseStyle. applyElement compares an element's
 * local name with FormXmlTags values and stores its text through the matching setter, parsed as
 * float, byte, short, int or boolean, or kept as a string. For ControlID it hands over to
 * readControlId, which collects the nested children into a fresh StyleKey. The caller must leave
 * the reader on the start tag of the named element, because every branch reads forward from there.
 */
package com.beltavia.jtax.form.io;

import com.beltavia.jtax.barcode.Edition;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.StyleKey;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlXmlParser
{

  private static final Logger LOG = LoggerFactory.getLogger(ControlXmlParser.class);

  /**
   * Each branch reads the element's text with getElementText, which leaves the reader on the
   * matching end tag; a name that matches nothing leaves the reader where it was. Malformed
   * numbers throw NumberFormatException. For example, Byte.parseByte rejects "200" for themeId,
   * because a byte holds only -128 to 127.
   */
  public static void applyElement(BaseStyle style, String name, int depth, XMLStreamReader reader)
      throws XMLStreamException
  {
    // the ControlID element holds nested child elements
    if (depth != 7)
    {
      // At depth 7 a ControlID element is not walked here, and no branch below matches it either,
      // so its children stay unread in the stream.
      if (FormXmlTags.CONTROL_ID.equals(name))
      {
        readControlId(style, reader);
      }
    }

    // This chain also runs after readControlId returns, but ControlID equals none of these tags,
    // so no second text read happens.
    if (FormXmlTags.POSITION_X.equals(name))
    {
      style.setLeft(Float.parseFloat(reader.getElementText()));
    }
    else if (FormXmlTags.POSITION_Y.equals(name))
    {
      style.setTop(Float.parseFloat(reader.getElementText()));
    }
    else if (FormXmlTags.WIDTH.equals(name))
    {
      style.setRight(Float.parseFloat(reader.getElementText()));
    }
    else if (FormXmlTags.HEIGHT.equals(name))
    {
      style.setBottom(Float.parseFloat(reader.getElementText()));
    }
    else if (FormXmlTags.THEME_ID.equals(name))
    {
      style.setAlign(Byte.parseByte(reader.getElementText()));
    }
    else if (FormXmlTags.TAB_ORDER.equals(name))
    {
      style.setZOrder(Short.parseShort(reader.getElementText()));
    }
    else if (FormXmlTags.PRINTABLE.equals(name))
    {
      style.setEnabled(Boolean.parseBoolean(reader.getElementText()));
    }
    else if (FormXmlTags.REQUIRED.equals(name))
    {
      style.setItalic(Boolean.parseBoolean(reader.getElementText()));
    }
    else if (FormXmlTags.CATEGORIES.equals(name))
    {
      // Integer.valueOf accepts only a whole number, so "1.5" or an empty element throws
      // NumberFormatException.
      style.setIndent(Integer.valueOf(reader.getElementText()).intValue());
    }
    else if (FormXmlTags.VISIBLE.equals(name))
    {
      style.setVisible(Boolean.parseBoolean(reader.getElementText()));
    }
    else if (FormXmlTags.DT_GROUP_MARK.equals(name))
    {
      style.setName(reader.getElementText());
    }
    else if (FormXmlTags.REFERENCE.equals(name))
    {
      style.setLocked(Boolean.parseBoolean(reader.getElementText()));
    }
    else if (FormXmlTags.DOMAIN_PATH.equals(name))
    {
      style.setLabel(reader.getElementText());
    }
    else if (FormXmlTags.DOMAIN_VALUE_CONVERTER.equals(name))
    {
      style.setFormat(reader.getElementText());
    }
    else if (FormXmlTags.CONSISTENCY_CASE_PATH.equals(name))
    {
      style.setPattern(reader.getElementText());
    }
    else if (FormXmlTags.FIELD_CODE.equals(name))
    {
      style.setPrefix(reader.getElementText());
    }
    else if (FormXmlTags.FIELD_ZIFFER.equals(name))
    {
      style.setSuffix(reader.getElementText());
    }
    else if (FormXmlTags.FIELD_LABEL.equals(name))
    {
      style.setUnit(reader.getElementText());
    }
    else if (FormXmlTags.CANTONS.equals(name))
    {
      style.setHint(reader.getElementText());
    }
    else if (FormXmlTags.VERSIONS.equals(name))
    {
      // Stores the name() of the constant that Edition.parse returns rather than the raw text.
      style.setComment(Edition.parse(reader.getElementText()).name());
    }
  }

  /**
   * Reads events until the closing ControlID tag. Start tags of known children are read with
   * getElementText. Unknown children are passed over, and their text arrives as CHARACTERS events
   * that are ignored. The key reaches setFont only on that closing tag; END_DOCUMENT or running
   * out of events leaves the style's font unchanged.
   */
  private static void readControlId(BaseStyle style, XMLStreamReader reader) throws XMLStreamException
  {
    // Each ControlID gets a new key, so values never carry over from an earlier control.
    final StyleKey key = new StyleKey();
    int event;

    while (reader.hasNext())
    {
      event = reader.next();
      switch (event)
      {
      case XMLEvent.START_ELEMENT:
        String name = reader.getLocalName();
        if (FormXmlTags.NAMESPACE.equals(name))
        {
          key.setName(reader.getElementText());
        }
        else if (FormXmlTags.GROUP_NAME.equals(name))
        {
          key.setFamily(reader.getElementText());
        }
        else if (FormXmlTags.FIELD_NAME.equals(name))
        {
          key.setWeight(reader.getElementText());
        }
        else if (FormXmlTags.BARCODE_ID.equals(name))
        {
          key.setVariant(reader.getElementText());
        }
        else if (FormXmlTags.FIELD_DIM.equals(name))
        {
          key.setSize(Byte.parseByte(reader.getElementText()));
        }
        else if (FormXmlTags.DESCRIPTION.equals(name))
        {
          key.setLanguage(reader.getElementText());
        }
        break;
      case XMLEvent.END_ELEMENT:
        // Only the ControlID end tag finishes the walk; end tags of unknown children fall through
        // to break.
        if (FormXmlTags.CONTROL_ID.equals(reader.getLocalName()))
        {
          style.setFont(key);
          return;
        }
        break;
      case XMLEvent.PROCESSING_INSTRUCTION:
        break;
      case XMLEvent.CHARACTERS:
        break;
      case XMLEvent.COMMENT:
        break;
      case XMLEvent.START_DOCUMENT:
        break;
      case XMLEvent.END_DOCUMENT:
        LOG.error("Premature end of xml document.");
        return;
      case XMLEvent.ENTITY_REFERENCE:
        break;
      }
    }

  }

  /**
   * Splits on ';' and parses each piece, so "1.5;2;3" gives {1.5f, 2f, 3f}. Null or "" returns
   * null, not an empty array. String.split drops trailing empty pieces, so "1;2;" yields two
   * values, while "1;;2" throws NumberFormatException.
   */
  public static float[] parseFloatArray(String value)
  {
    if ((value != null) && (value.length() > 0))
    {
      String[] items = value.split(";");
      float[] result = new float[items.length];
      for (int i = 0; i < items.length; i++)
      {
        result[i] = Float.parseFloat(items[i]);
      }
      return result;
    }
    else
    {
      return null;
    }
  }

}
