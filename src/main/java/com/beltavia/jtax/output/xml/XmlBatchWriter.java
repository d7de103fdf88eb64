/*
 * Builds one batch XML tree with JDOM and serializes it to text. initBatch creates the batch root,
 * an optional common block with date stamps, and a pers element whose attributes and children come
 * from abstract caption getters. addDossier and addDossiers then hang one dossier per type under
 * pers, each filled with doc elements built by XmlDocumentSection. initBatch must run before
 * addDossier, because addDossier appends to the pers element that initBatch creates.
 */
package com.beltavia.jtax.output.xml;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.ValueBlockWriter;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class XmlBatchWriter extends ValueBlockWriter {

  private final static Logger LOG = LoggerFactory.getLogger(XmlBatchWriter.class);
  private final static String BATCH_ELEMENT = "batch";
  private final static String COMMON_ELEMENT = "common";
  private final static String BATCH_ID_ELEMENT = "batchID";
  private final static String SCANNER_NAME_ELEMENT = "scannerName";
  private final static String POST_IN_DATE_ELEMENT = "postInDate";
  private final static String SCAN_DATE_ELEMENT = "scanDate";
  private final static String SCAN_TIME_ELEMENT = "scanTime";
  private final static String LOCATION_ELEMENT = "location";
  private final static String PROCESS_NAME_ELEMENT = "processName";
  private final static String PERS_ELEMENT = "pers";
  private final static String GOVERNMENT_ID_ELEMENT = "governmentID";
  private final static String DOC_SCOPE_ELEMENT = "docScope";
  private final static String DISTRICT_ID_ELEMENT = "districtID";
  private final static String DOSSIER_ELEMENT = "dossier";
  private final static String PERIOD_ELEMENT = "period";
  private final static String ID_FORM_ELEMENT = "IDForm";
  private final static String ID_ATTR = "Id";
  private final static String START_ATTR = "StArt";
  private final static String FALL_ATTR = "StFall";
  private final static String YEAR_ATTR = "StJahr";
  private final static String TYPE_ATTR = "Type";
  /**
   * Set only by initBatch; it decides whether the common block and the second postInDate are
   * written, and it is passed on to every section's buildElement.
   */
  private boolean commonEnabled;
  /**
   * Read each time a section is built, so setIncludeAll only affects dossiers added after the
   * call.
   */
  private boolean includeAll;
  private Element batchElement;
  private Element persElement;
  /**
   * Maps a dossier type to its element, so repeated calls with the same type add to one dossier
   * instead of creating duplicates.
   */
  private Map<String, Element> dossiers = new HashMap<>();

  public XmlBatchWriter(final DocumentContext itsApplication, final String theFile, final int firstPage, final String itsPrefix) {
    super(itsApplication, theFile, firstPage, itsPrefix);
  }

  /**
   * Init the batch, produce all preparations.
   * 
   * @param eachFormIsParsable is <code>true</code> if a common block is needed, <code>false</code> otherwise.
   * @param itsCreateTStamp is the value of the StArt attribute.
   * @param itsProcessName is the name of the process.
   */
  public void initBatch(final boolean eachFormIsParsable, final String itsCreateTStamp, final String itsProcessName) {
    commonEnabled = eachFormIsParsable;
    batchElement = new Element(BATCH_ELEMENT);
    // A single DateStamps is shared by the common block and pers, so both postInDate values come
    // from the same date.
    final DateStamps aDateStamps = new DateStamps(getSettings());
    if (commonEnabled) {
      final Element aCommon = new Element(COMMON_ELEMENT);
      aCommon.addContent(new Element(BATCH_ID_ELEMENT).setText("$BATCH_ID$"));
      aCommon.addContent(new Element(SCANNER_NAME_ELEMENT));
      aCommon.addContent(new Element(POST_IN_DATE_ELEMENT).setText(aDateStamps.getPostInDate()));
      aCommon.addContent(new Element(SCAN_DATE_ELEMENT).setText(aDateStamps.getScanDate()));
      aCommon.addContent(new Element(SCAN_TIME_ELEMENT).setText(aDateStamps.getScanTime()));
      aCommon.addContent(new Element(LOCATION_ELEMENT));
      aCommon.addContent(new Element(PROCESS_NAME_ELEMENT).setText(itsProcessName));
      batchElement.addContent(aCommon);
    }
    persElement = new Element(PERS_ELEMENT);
    // IDForm and Id fall back to an empty attribute when the setting is null or enabled.
    setAttributeValue(persElement, ID_FORM_ELEMENT, getIdFormId());
    setAttributeValue(persElement, ID_ATTR, getPersId());
    setAttribute(persElement, START_ATTR, itsCreateTStamp);
    setAttribute(persElement, YEAR_ATTR, String.valueOf(getCode2()));
    // StFall falls back to "1" instead: a null or enabled setting gives "1", while a disabled
    // setting with caption "3" gives "3".
    setAttributeValueOrDefault(persElement, FALL_ATTR, getStFall(), "1");
    // These three children are always added, even when their text stays empty.
    setChildValue(persElement, GOVERNMENT_ID_ELEMENT, getGovernmentId());
    addTextElement(persElement, DOC_SCOPE_ELEMENT, getDocScope());
    setChildValue(persElement, DISTRICT_ID_ELEMENT, newDoubleValue());
    if (commonEnabled) {
      addTextElement(persElement, POST_IN_DATE_ELEMENT, aDateStamps.getPostInDate());
    }
    batchElement.addContent(persElement);
  }

  public void setIncludeAll(final boolean includeAll) {
    this.includeAll = includeAll;
  }

  public void addDossiers(final String theType, final BlockSource theNodes) {
    for (final XmlDocumentSection aNode : theNodes.getBlocks()) {
      addDossier(theType, aNode);
    }
  }

  public void addDossier(final String theType, final XmlDocumentSection theNode) {
    Element aDossier = null;
    // The first call for a type creates the dossier, with a period child holding getCode2, and
    // attaches it to pers; later calls reuse the stored element.
    if (!this.dossiers.containsKey(theType)) {
      aDossier = new Element(DOSSIER_ELEMENT).setAttribute(TYPE_ATTR, theType);
      addTextElement(aDossier, PERIOD_ELEMENT, String.valueOf(getCode2()));
      persElement.addContent(aDossier);
      this.dossiers.put(theType, aDossier);
    }
    else {
      aDossier = this.dossiers.get(theType);
    }
    // buildElement returns null when the section produced no entries and includeAll is false; the
    // dossier element is kept even then, with only its period child.
    final Element aChild = theNode.buildElement(commonEnabled, includeAll);
    if (aChild != null) {
      aDossier.addContent(aChild);
    }
  }

  protected abstract CaptionSetting getPersId();

  protected abstract CaptionSetting getIdFormId();

  protected abstract CaptionSetting getStFall();

  protected abstract CaptionSetting getGovernmentId();

  protected abstract CaptionSetting newDoubleValue();

  protected abstract String getDocScope();

  private void setChildValue(final Element theParent, final String theName,
      final CaptionSetting theTarget) {
    String aValue = "";
    // A caption is used only when the setting exists and is not enabled; in every other case the
    // child gets an empty value.
    if (theTarget != null && !theTarget.isEnabled()) {
      aValue = theTarget.getCaption();
    }
    addTextElement(theParent, theName, aValue);
  }

  private void addTextElement(final Element theParent, final String theName,
      final String theValue) {
    final Element aChild = new Element(theName);
    // The child is always added; its text is set only when TextUtils.isNotBlank accepts the value.
    if (TextUtils.isNotBlank(theValue)) {
      aChild.setText(theValue);
    }
    theParent.addContent(aChild);
  }

  private void setAttributeValue(final Element theParent, final String theName,
      final CaptionSetting theValue) {
    setAttributeValueOrDefault(theParent, theName, theValue, "");
  }

  private void setAttributeValueOrDefault(final Element theParent, final String theName,
      final CaptionSetting theValue, final String theDefault) {
    String aValue = theDefault;
    if (theValue != null && !theValue.isEnabled()) {
      aValue = theValue.getCaption();
    }
    setAttribute(theParent, theName, aValue);
  }

  private void setAttribute(final Element theParent, final String theKey, final String theValue) {
    theParent.setAttribute(theKey, theValue);
  }

  private String serialize(final Element theElement) throws Exception {
    final Format aPrettyFormat = Format.getPrettyFormat();
    aPrettyFormat.setEncoding("UTF-8");
    aPrettyFormat.setIndent("  ");
    aPrettyFormat.setLineSeparator("\r\n");
    aPrettyFormat.setOmitDeclaration(false);
    aPrettyFormat.setOmitEncoding(false);
    // With this setting, empty elements are written in self-closing form.
    aPrettyFormat.setExpandEmptyElements(false);
    final XMLOutputter anXMLOutputter = new XMLOutputter(aPrettyFormat);
    final StringWriter aSw = new StringWriter();
    // On the first call the root is wrapped in a new Document; later calls reuse that document,
    // because the element then reports it as its owner.
    anXMLOutputter.output(
        theElement.getDocument() == null ? new Document(theElement) : theElement.getDocument(),
        aSw);
    return aSw.toString();
  }

  public String toXml() {
    try {
      return serialize(batchElement);
    }
    catch (final Exception ex) {
      LOG.warn("Failed to produce XML.", ex);
      return null;
    }
  }
}
