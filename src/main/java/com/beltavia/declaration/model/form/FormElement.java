/*
 * Holds one form element read from the attributes of a StAX start tag: page numbers, table ids,
 * field and extra codes, and the metadata that the exporter writes into each entry. The
 * constructor only reads attributes and leaves the reader where it is. Missing regid and doctypeid
 * default to "10", a missing sortidbase to 0, and a missing steuerart to the value inherited from
 * the descriptor. steuerfall is the one field that setSteuerfall can change after construction.
 */
package com.beltavia.declaration.model.form;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormElement extends XmlElementBase implements FormItem {

    private static final Logger log = LoggerFactory.getLogger(FormElement.class);

    private static final String NAMESPACE = "namespace";
    private static final String PAGE_NR = "pagenr";
    private static final String TABLE_ID = "tableid";
    private static final String FIELD_CODE = "fieldCode";
    private static final String EXTRA_CODE = "extraCode";
    private static final String ART = "art";
    private static final String FILE_NAME = "filename";
    private static final String DOC_NAME = "docname";
    private static final String REG_ID = "regid";
    private static final String DOCTYPE_ID = "doctypeid";
    private static final String PERIODE = "periode";
    private static final String STEUERART = "steuerart";
    private static final String STEUERFALL = "steuerfall";
    private static final String FORM_CODE = "formcode";
    private static final String TYPE = "type";
    private static final String SORTID_BASE = "sortidbase";

    /**
     * Fallback for both regid and doctypeid.
     */
    private static final String DEFAULT_VALUE = "10";

    private String declarationType;
    private String steuerart;
    private String namespace;
    private int[] pageNumbers;
    private String[] tableIds;
    private String[] fieldCodes;
    private String[] extraCodes;
    private ElementArt art;
    private String fileName;
    private String docName;
    private String regId;
    private String doctypeId;
    private Integer periode;
    private String steuerfall;
    private String formCode;
    private FormElementType elementType;
    private long sortIdBase;

    public FormElement(XMLEventReader reader, StartElement elementNode, String declarationType, String steuerart)
            throws Exception {

        // The inherited steuerart may be replaced below by the element's own attribute.
        this.declarationType = declarationType;
        this.steuerart = steuerart;

        this.namespace = getAttribute(elementNode, NAMESPACE);

        // Comma-separated integers, e.g. "1,3" gives {1, 3}. Each part must be a plain integer
        // with no spaces, or parseInt throws. Without the attribute, pageNumbers stays null.
        String pageNrString = getAttribute(elementNode, PAGE_NR);
        if (pageNrString != null) {
            String[] pageNrParts = pageNrString.split(",");
            this.pageNumbers = new int[pageNrParts.length];
            for (int i = 0; i < pageNrParts.length; i++) {
                pageNumbers[i] = Integer.parseInt(pageNrParts[i]);
            }
        }

        String tableIdString = getAttribute(elementNode, TABLE_ID);
        if (tableIdString != null) {
            // Split on commas as given, without trimming; null when absent.
            this.tableIds = tableIdString.split(",");
        } else {
            this.tableIds = null;
        }

        String fieldCodeString = getAttribute(elementNode, FIELD_CODE);
        if (fieldCodeString != null) {
            // Field and extra codes are split on the U+00A6 character, not on commas.
            this.fieldCodes = fieldCodeString.split("\u00a6");
        } else {
            this.fieldCodes = null;
        }

        String extraCodeString = getAttribute(elementNode, EXTRA_CODE);
        if (extraCodeString != null) {
            this.extraCodes = extraCodeString.split("\u00a6");
        } else {
            this.extraCodes = null;
        }

        // null when the attribute is absent or not one of the known kinds.
        art = ElementArt.parse(getAttribute(elementNode, ART));
        fileName = getAttribute(elementNode, FILE_NAME);
        docName = getAttribute(elementNode, DOC_NAME);
        regId = getAttribute(elementNode, REG_ID);
        // Missing regid falls back to "10", so getRegId never returns null.
        if (regId == null) {
            // use default
            regId = DEFAULT_VALUE;
        }
        doctypeId = getAttribute(elementNode, DOCTYPE_ID);
        if (doctypeId == null) {
            // use default
            doctypeId = DEFAULT_VALUE;
        }
        String periodeString = getAttribute(elementNode, PERIODE);
        if (periodeString != null) {
            // Stays null when absent; the exporter then uses its own year.
            periode = Integer.valueOf(periodeString);
        }
        String steuerartString = getAttribute(elementNode, STEUERART);
        // The element's own steuerart overrides the one inherited from the descriptor.
        if (steuerartString != null) {
            this.steuerart = steuerartString;
        }

        // May be null here; TaxFormExporter.applyDefaultTaxCase fills blanks before writing.
        steuerfall = getAttribute(elementNode, STEUERFALL);

        this.formCode = getAttribute(elementNode, FORM_CODE);

        // null when the type attribute is missing or unknown.
        elementType = FormElementType.parse(getAttribute(elementNode, TYPE));

        // Must parse as a long when present. A missing value gives 0, which assignSortId can only
        // accept while the counter is still below 0.
        String sortIdBaseString = getAttribute(elementNode, SORTID_BASE);
        if (sortIdBaseString != null) {
            sortIdBase = Long.parseLong(sortIdBaseString);
        } else {
            sortIdBase = 0L;
        }

    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    /**
     * Returns the stored array itself, as do the other array getters, so changes made by callers
     * change this element.
     */
    public int[] getPageNumbers() {
        return pageNumbers;
    }

    public String[] getTableIds() {
        return tableIds;
    }

    public String[] getFieldCodes() {
        return fieldCodes;
    }

    public String[] getExtraCodes() {
        return extraCodes;
    }

    public ElementArt getArt() {
        return art;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDocName() {
        return docName;
    }

    public String getRegId() {
        return regId;
    }

    public String getDoctypeId() {
        return doctypeId;
    }

    public String getDeclarationType() {
        return declarationType;
    }

    public Integer getPeriode() {
        return periode;
    }

    public String getSteuerart() {
        return steuerart;
    }

    public String getSteuerfall() {
        return steuerfall;
    }

    public String getFormCode() {
        return formCode;
    }

    public FormElementType getElementType() {
        return elementType;
    }

    @Override
    public long getSortIdBase() {
        return sortIdBase;
    }

    /**
     * Switching on a null elementType throws NullPointerException, so this and isAttachment need a
     * type attribute that parsed.
     */
    public boolean isForm() {
        switch (this.elementType) {
        case form:
            return true;
        default:
            return false;
        }
    }

    public boolean isAttachment() {
        switch (this.elementType) {
        case attachment:
            return true;
        default:
            return false;
        }
    }

    /**
     * Replaces the tax case in place; used by TaxFormExporter to fill blank values.
     */
    public void setSteuerfall(String defaultTaxCase) {
        this.steuerfall = defaultTaxCase;
    }

}
