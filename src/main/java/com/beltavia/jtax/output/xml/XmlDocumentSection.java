/*
 * Builds one doc element of the XML batch from the entries a FormWriter emits. Each emitted
 * key/value pair becomes a content element wrapped in a FieldEntry; buildElement gathers, sorts
 * and attaches these below a header. The text-buffer methods of FormWriter are disabled here and
 * only log a warning.
 */
package com.beltavia.jtax.output.xml;

import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentNode;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FormWriter;

import java.util.Collections;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class XmlDocumentSection extends FormWriter {

  private final static Logger LOG = LoggerFactory.getLogger(XmlDocumentSection.class);
  private final static String DOC_ELEMENT = "doc";
  private final static String TYPE_ATTR = "Type";
  private final static String FILE_NAME_ELEMENT = "fileName";
  private final static String VALID_UNTIL_ELEMENT = "validUntil";
  private final static String UNSURE_POSITIONS_ELEMENT = "containsUnsurePositions";
  private final static String CONTENT_ELEMENT = "content";
  private final static String BLOCK_SEQUENCE_ID_ELEMENT = "blockFieldSequenceId";
  private final static String FIELD_TYPE_ELEMENT = "fieldType";
  private final static String FIELD_CONTENT_ELEMENT = "fieldContent";

  public XmlDocumentSection(final FieldLookup itsFields, final DocumentContext itsApplication,
      final BarcodeDataFormatter itsFormatter) {
    super(itsFields, itsApplication, itsFormatter);
  }

  @Override
  protected void addEntry(final String itsKey, final String itsValue) {
    // The key is split at its last slash, so "12/3/AB" gives block "12/3" and type "AB"; a key
    // without a slash makes substring(0, -1) throw StringIndexOutOfBoundsException.
    final int aPos = itsKey.lastIndexOf("/");
    final String aBlock = itsKey.substring(0, aPos);
    final String aType = itsKey.substring(aPos + 1);
    final Element anEntry = new Element(CONTENT_ELEMENT);
    anEntry.addContent(new Element(BLOCK_SEQUENCE_ID_ELEMENT).setText(aBlock));
    anEntry.addContent(new Element(FIELD_TYPE_ELEMENT).setText(aType));
    anEntry.addContent(new Element(FIELD_CONTENT_ELEMENT).setText(itsValue));
    getEntries().add(new FieldEntry(itsKey, anEntry));
  }

  public Element buildElement(final boolean commonEnabled, final boolean includeAll) {
    // Entries are cleared and emitted again, so each call builds a fresh result and repeated calls
    // do not add duplicates.
    getEntries().clear();
    emitValues(collectValues());
    beforeRender();
    // With no entries the section is dropped unless includeAll asks for an empty doc element.
    if (getEntries().size() == 0 && !includeAll) {
      return null;
    }
    Collections.sort(getEntries(), newComparator());
    afterSort(getEntries());
    final Element aResult = createHeader(commonEnabled);
    for (final DocumentNode anEntry : getEntries()) {
      // The cast relies on each entry's node being an Element, as the FieldEntry built in addEntry
      // provides.
      aResult.addContent((Element) anEntry.getNode());
    }
    return aResult;
  }

  protected Element createHeader(final boolean commonEnabled) {
    final Element aResult = new Element(DOC_ELEMENT);
    aResult.setAttribute(TYPE_ATTR, newDoubleValue());
    // fileName is always written empty, while containsUnsurePositions is always "N".
    aResult.addContent(new Element(FILE_NAME_ELEMENT));
    if (commonEnabled) {
      // validUntil is only written in common mode and is based on the document date plus the
      // default seven years.
      final DateStamps aStamps = new DateStamps(getSettings());
      aResult.addContent(new Element(VALID_UNTIL_ELEMENT).setText(aStamps.getValidUntil()));
    }
    aResult.addContent(new Element(UNSURE_POSITIONS_ELEMENT).setText("N"));
    return aResult;
  }

  protected abstract String newDoubleValue();

  @Override
  public String getFormName() {
    // Returns null, so callers get no form name from this class.
    LOG.warn("Should not be used.");
    return null;
  }

  @Override
  public final void appendHeader(final StringBuffer theBuffer) {
    LOG.warn("Should not be used.");
  }

  @Override
  public final void appendFooter(final StringBuffer theBuffer) {
    LOG.warn("Should not be used.");
  }
}
