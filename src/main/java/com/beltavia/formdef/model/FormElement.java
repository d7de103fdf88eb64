package com.beltavia.formdef.model;

import com.beltavia.jtax.util2.TextUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data class representing a form element. Instances of this are loaded from a standard XML (see
 * FormXmlBase) reader.
 * 
 *
 */
public class FormElement extends FormXmlBase implements FormNode {
    private static final Logger logger = LoggerFactory.getLogger(FormElement.class);

    private static final String NAMESPACE_KEY = "namespace";

    private static final String PAGE_KEY = "page";

    private static final String TABLE_ID_KEY = "tableid";

    private static final String FIELD_CODE_KEY = "fieldCode";

    private static final String EXTRA_CODE_KEY = "extraCode";

    private static final String FILE_NAME_KEY = "filename";

    private static final String DOC_NAME_KEY = "docname";

    private static final String PERIOD_KEY = "periode";

    private static final String TAX_CASE_KEY = "steuerfall";

    private static final String TYPE_KEY = "type";

    private static final String ENAIO_KEY = "enaio";

    private String declarationType;

    private String taxType;

    private String namespace;

    private int pages[];

    private String tableIds[];

    private String fieldCodes[];

    private String extraCodes[];

    private String fileName;

    private String docName;

    private Integer period;

    private String taxCase;

    private FormElementType type;

    private String enaio;

    /**
     * Constructor reading the element completely.
     * 
     * @param reader Reader
     * @param element Created the wrapping element
     * @param declarationType Declaration type of the descriptor
     * @param taxType Tax type of the descriptor
     * @throws Exception
     */
    public FormElement(XMLEventReader reader, StartElement element, String declarationType,
	    String taxType) throws Exception {
	// Reads only the attributes of the start element and consumes no further events, so the
	// caller's loop skips this element's end tag. Every attribute is optional, and its field stays
	// null when it is absent.
	this.declarationType = declarationType;
	this.taxType = taxType;

	namespace = readAttribute(element, NAMESPACE_KEY);

	String pagesString = readAttribute(element, PAGE_KEY);
	if (pagesString != null) {
	    // Entries must be plain integers without spaces. "1,3" gives {1, 3}, while "1, 3" or
	    // "1,,3" throws NumberFormatException and aborts the whole load.
	    String pageNumbers[] = pagesString.split(",");
	    pages = new int[pageNumbers.length];
	    for (int i = 0; i < pageNumbers.length; i++) {
		pages[i] = Integer.parseInt(pageNumbers[i]);
	    }
	}

	String tableIdsString = readAttribute(element, TABLE_ID_KEY);
	if (tableIdsString != null) {
	    // Entries are kept as written, blank ones included; hasTableIds skips the blank ones.
	    tableIds = tableIdsString.split(",");
	} else {
	    tableIds = null;
	}

	String fieldCodesString = readAttribute(element, FIELD_CODE_KEY);
	if (fieldCodesString != null) {
	    // Codes are separated by "¦" rather than a comma, so a single code may itself contain
	    // commas.
	    fieldCodes = fieldCodesString.split("¦");
	} else {
	    fieldCodes = null;
	}

	String extraCodesString = readAttribute(element, EXTRA_CODE_KEY);
	if (extraCodesString != null) {
	    extraCodes = extraCodesString.split("¦");
	} else {
	    extraCodes = null;
	}

	fileName = readAttribute(element, FILE_NAME_KEY);
	docName = readAttribute(element, DOC_NAME_KEY);
	String periodString = readAttribute(element, PERIOD_KEY);
	if (periodString != null) {
	    // Must be an integer when present, or NumberFormatException is thrown. When absent, period
	    // stays null rather than 0.
	    period = Integer.valueOf(periodString);
	}

	taxCase = readAttribute(element, TAX_CASE_KEY);
	// A missing value and an unknown value both end up as null here.
	type = FormElementType.fromString(readAttribute(element, TYPE_KEY));
	enaio = readAttribute(element, ENAIO_KEY);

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

    public int[] getPages() {
	return pages;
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

    public String getFileName() {
	return fileName;
    }

    public String getDocName() {
	return docName;
    }

    public Integer getPeriod() {
	return period;
    }

    public String getTaxCase() {
	return taxCase;
    }

    public void setTaxCase(String taxCase) {
	this.taxCase = taxCase;
    }

    public FormElementType getType() {
	return type;
    }

    public boolean isForm() {
	// Switching on a null enum throws NullPointerException, so a null type (from a missing or
	// unknown type attribute) is handled first.
	if (type == null) {
	    return false;
	}
	switch (type) {
	case form:
	    return true;
	case mandatoryAttachment:
	case optionalAttachment:
	default:
	    return false;
	}
    }

    public boolean isAttachment() {
	if (type == null) {
	    return false;
	}
	switch (type) {
	case mandatoryAttachment:
	case optionalAttachment:
	    return true;
	case form:
	default:
	    return false;
	}
    }

    /**
     * True if form element declares fields bound to tables.
     * 
     * @return true if element declares fields bound to tables. False if no element array set for
     *         tableIds or elements only blank
     */
    public boolean hasTableIds() {
	if (getTableIds() != null) {
	    for (String tableId : getTableIds()) {
		if (TextUtils.isNotBlank(tableId)) {
		    return true;
		}
	    }
	}
	return false;
    }

    public String getDeclarationType() {
	return declarationType;
    }

    public String getTaxType() {
	return taxType;
    }

    public String getEnaio() {
	return enaio;
    }
}
