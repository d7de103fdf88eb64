/*
 * Opens a StAX reader over a stream and scans it for Form start tags. It hands the shared reader
 * to FormParser when the target is the barcode TaxForm, or to LegacyFormReader when it is the
 * forms.document TaxForm. parse must run before parseDocument because it sets the target; with no
 * target, or a target of another type, Form elements are skipped. Other events are ignored, and
 * END_DOCUMENT ends the scan.
 */
package com.beltavia.jtax.form.io;

import com.beltavia.jtax.e.a.xmlreader.LegacyFormReader;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.form.xml.FormParser;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the parsing of form xml files.
 */
public class FormXmlReader
{

  private static final Logger LOG = LoggerFactory.getLogger(FormXmlReader.class);

  /**
   * Stores the reader in use.
   */
  private final XMLStreamReader reader;

  /**
   * Store the handler which is used to handle xml objects.
   */
  private Document2 handler;

  /**
   * Initialize the xml reader for a simple stream.
   */
  public FormXmlReader(InputStream stream) throws IOException
  {
    super();

    final XMLInputFactory factory = XMLInputFactory.newInstance();
    // external entities are not resolved
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

    try
    {
      // Passes UTF-8 as the character encoding of the stream.
      this.reader = factory.createXMLStreamReader(stream, FormXmlTags.ENCODING_UTF8);
    }
    catch (final XMLStreamException e)
    {
      // Only the message is carried over, so the IOException has no cause attached.
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Parses the stream into the given document.
   */
  public void parse(Document2 domain) throws IOException
  {
    this.handler = domain;
    parseDocument();
  }

  public void parseDocument() throws IOException
  {
    int event;

    try
    {
      while (this.reader.hasNext())
      {
        event = this.reader.next();

        switch (event)
        {
        case XMLEvent.START_ELEMENT:
          if (FormXmlTags.FORM.equals(this.reader.getLocalName()))
          {
            if (handler instanceof TaxForm)
            {
              TaxForm taxForm = (TaxForm) handler;
              // The nested parser reads from the same reader, so scanning here resumes at whatever
              // event it stopped on.
              new FormParser(this.reader, taxForm).parse();
            }
            else if (handler instanceof com.beltavia.jtax.forms.document.TaxForm)
            {
              com.beltavia.jtax.forms.document.TaxForm taxForm = (com.beltavia.jtax.forms.document.TaxForm) handler;
              new LegacyFormReader(this.reader, taxForm).parse();
            }
          }
          break;
        case XMLEvent.END_ELEMENT:
          this.reader.getLocalName();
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
          // Returns as soon as the document ends; the close call below runs only when hasNext
          // reports no more events.
          return;
        case XMLEvent.ENTITY_REFERENCE:
          break;
        }
      }

      this.reader.close();
    }
    catch (final XMLStreamException e)
    {
      throw new IOException(e.getMessage());
    }
  }

}
