package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for formIdentificationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formIdentificationType", propOrder = { "person", "_case",
		"formKey", "formType", "otherDocumentName" })
public class FormIdentificationType {

	// All five fields are optional and any may be null. Null fields are left out when writing.
	protected PersonIdentificationType person;
	// "case" is a Java keyword, so the field is named _case while the XML element keeps the name
	// "case". propOrder must use the field name "_case".
	@XmlElement(name = "case")
	protected CaseIdentificationType _case;
	// Token values go through CollapsedStringAdapter, which drops leading and trailing whitespace
	// and turns inner runs into one space. For example, " X  1 " becomes "X 1".
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String formKey;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String formType;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String otherDocumentName;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public FormIdentificationType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public FormIdentificationType(PersonIdentificationType person,
			CaseIdentificationType _case, String formKey, String formType,
			String otherDocumentName) {
		// A person may be set both here and inside _case. Nothing keeps the two in step.
		super();
		this.person = person;
		this._case = _case;
		this.formKey = formKey;
		this.formType = formType;
		this.otherDocumentName = otherDocumentName;
	}

	/**
	 * Gets the value of the person property.
	 * 
	 * @return possible object is {@link PersonIdentificationType }
	 * 
	 */
	public PersonIdentificationType getPerson() {
		return person;
	}

	/**
	 * Sets the value of the person property.
	 * 
	 * @param value
	 *            allowed object is {@link PersonIdentificationType }
	 * 
	 */
	public void setPerson(PersonIdentificationType value) {
		this.person = value;
	}

	/**
	 * Gets the value of the case property.
	 * 
	 * @return possible object is {@link CaseIdentificationType }
	 * 
	 */
	public CaseIdentificationType getCase() {
		// The accessors use the name "case" to match the element, not the field.
		return _case;
	}

	/**
	 * Sets the value of the case property.
	 * 
	 * @param value
	 *            allowed object is {@link CaseIdentificationType }
	 * 
	 */
	public void setCase(CaseIdentificationType value) {
		this._case = value;
	}

	/**
	 * Gets the value of the formKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormKey() {
		return formKey;
	}

	/**
	 * Sets the value of the formKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormKey(String value) {
		this.formKey = value;
	}

	/**
	 * Gets the value of the formType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormType() {
		return formType;
	}

	/**
	 * Sets the value of the formType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormType(String value) {
		this.formType = value;
	}

	/**
	 * Gets the value of the otherDocumentName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOtherDocumentName() {
		return otherDocumentName;
	}

	/**
	 * Sets the value of the otherDocumentName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOtherDocumentName(String value) {
		this.otherDocumentName = value;
	}

}
