/*
 * Holds the attributes of one formelement start tag, all parsed eagerly in the constructor. The
 * constructor never reads from the event reader, so it consumes no further events. The page and
 * table id attributes are split at commas, while the field and extra codes are split at the '¦'
 * character. The declaration type and tax type are passed in from the enclosing descriptor.
 * Attributes that are missing remain null, except for the tax case, which falls back to a default.
 */
package com.beltavia.b.h.b.xml.form;

import com.beltavia.jtax.util2.TextUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormElement extends XmlElementBase implements FormNode {

	private static final Logger LOG = LoggerFactory.getLogger(FormElement.class);

	private static final String NAMESPACE_ATTR = "namespace";
	private static final String PAGE_ATTR = "page";
	private static final String TABLE_ID_ATTR = "tableid";
	private static final String FIELD_CODE_ATTR = "fieldCode";
	private static final String EXTRA_CODE_ATTR = "extraCode";
	private static final String FILE_NAME_ATTR = "filename";
	private static final String DOC_NAME_ATTR = "docname";
	private static final String PERIOD_ATTR = "periode";
	private static final String TAX_CASE_ATTR = "steuerfall";
	private static final String TYPE_ATTR = "type";
	private static final String CODE_VA_ATTR = "codeVA";

	private String namespace;

	private int[] pages;

	private String[] tableIds;

	private String[] fieldCodes;

	private String[] extraCodes;

	private String fileName;

	private String docName;

	private Integer period;

	private String taxCase;

	private ElementType type;

	private String codeVA;

	private String declarationType;

	private String taxType;

	public FormElement(XMLEventReader parentReader, StartElement element, String declarationType, String taxType)
			throws Exception {
		this.declarationType = declarationType;
		this.taxType = taxType;
		namespace = getAttribute(element, NAMESPACE_ATTR);

		String s = getAttribute(element, PAGE_ATTR);
		if (s != null) {
			// For example, "3,4" becomes [3, 4]. parseInt does not trim, so " 4" throws a
			// NumberFormatException. Without the attribute, pages stays null.
			String[] values = s.split(",");
			this.pages = new int[values.length];
			for (int i = 0; i < values.length; i++) {
				pages[i] = Integer.parseInt(values[i]);
			}
		}

		s = getAttribute(element, TABLE_ID_ATTR);
		if (s != null) {
			// String.split drops trailing empty strings, so "a,," gives ["a"], but ",b" gives ["",
			// "b"]. Blank entries like that are why hasTableIds checks each one.
			this.tableIds = s.split(",");
		} else {
			this.tableIds = null;
		}

		s = getAttribute(element, FIELD_CODE_ATTR);
		if (s != null) {
			this.fieldCodes = s.split("¦");
		} else {
			this.fieldCodes = null;
		}

		s = getAttribute(element, EXTRA_CODE_ATTR);
		if (s != null) {
			this.extraCodes = s.split("¦");
		} else {
			this.extraCodes = null;
		}

		fileName = getAttribute(element, FILE_NAME_ATTR);

		docName = getAttribute(element, DOC_NAME_ATTR);

		s = getAttribute(element, PERIOD_ATTR);
		if (s != null) {
			// The period stays null when the attribute is missing. A value that is not numeric
			// throws a NumberFormatException.
			period = Integer.valueOf(s);
		}

		taxCase = getAttribute(element, TAX_CASE_ATTR);
		if (taxCase == null) {
			// Defaults to "1"; setTaxCase can still replace this value later.
			taxCase = "1";
		}

		// fromValue returns null for a missing type and also for an unknown one, logging an error
		// in the unknown case.
		type = ElementType.fromValue(getAttribute(element, TYPE_ATTR));
		codeVA = getAttribute(element, CODE_VA_ATTR);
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

	public ElementType getType() {
		return type;
	}

	public boolean isForm() {
		// type must not be null here, because a switch on a null enum throws a
		// NullPointerException. The same holds for isAttachment.
		switch (type) {
		case form:
			return true;
		default:
			break;
		}
		return false;
	}

	public boolean isAttachment() {
		switch (type) {
		case mandatoryAttachment:
		case optionalAttachment:
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * True as soon as one id passes TextUtils.isNotBlank. A null array gives false, and so does an
	 * array such as ["", " "] if both entries count as blank.
	 */
	public boolean hasTableIds() {
		if (getTableIds() != null) {
			for (String tid : getTableIds()) {
				if (TextUtils.isNotBlank(tid)) {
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

	public String getCodeVA() {
		return codeVA;
	}

}
