package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import com.beltavia.jtax.xml.adapter.DateAdapter;
import com.beltavia.jtax.xml.adapter.IntegerValueAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for caseIdentificationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "caseIdentificationType", propOrder = { "person", "taxType",
		"taxPeriod", "taxProceeding", "periodFrom", "periodTo" })
public class CaseIdentificationType {

	// propOrder fixes the output order: person, taxType, taxPeriod, taxProceeding, periodFrom,
	// periodTo. Each name must match a field.
	@XmlElement(required = true)
	protected PersonIdentificationType person;
	// CollapsedStringAdapter trims both ends and folds inner whitespace runs to one space, so "  A
	// B " reads back as "A B". Optional: a null value leaves the element out.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String taxType;
	// The gYear text passes through IntegerValueAdapter into an Integer. It is marked required,
	// yet it can still be null after unmarshalling without schema validation.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(IntegerValueAdapter.class)
	@XmlSchemaType(name = "gYear")
	protected Integer taxPeriod;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String taxProceeding;
	// Both dates are optional and converted by DateAdapter. Nothing here checks that periodFrom
	// lies before periodTo.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(DateAdapter.class)
	@XmlSchemaType(name = "date")
	protected Date periodFrom;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(DateAdapter.class)
	@XmlSchemaType(name = "date")
	protected Date periodTo;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public CaseIdentificationType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public CaseIdentificationType(PersonIdentificationType person,
			String taxType, Integer taxPeriod, String taxProceeding,
			Date periodFrom, Date periodTo) {
		// Stores the arguments as given. Required fields may be null, and the Date objects are
		// kept rather than copied.
		super();
		this.person = person;
		this.taxType = taxType;
		this.taxPeriod = taxPeriod;
		this.taxProceeding = taxProceeding;
		this.periodFrom = periodFrom;
		this.periodTo = periodTo;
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
	 * Gets the value of the taxType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxType() {
		return taxType;
	}

	/**
	 * Sets the value of the taxType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxType(String value) {
		this.taxType = value;
	}

	/**
	 * Gets the value of the taxPeriod property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTaxPeriod() {
		return taxPeriod;
	}

	/**
	 * Sets the value of the taxPeriod property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTaxPeriod(Integer value) {
		this.taxPeriod = value;
	}

	/**
	 * Gets the value of the taxProceeding property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxProceeding() {
		return taxProceeding;
	}

	/**
	 * Sets the value of the taxProceeding property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxProceeding(String value) {
		this.taxProceeding = value;
	}

	/**
	 * Gets the value of the periodFrom property.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getPeriodFrom() {
		// Returns the stored Date itself, so changing it changes this object.
		return periodFrom;
	}

	/**
	 * Sets the value of the periodFrom property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setPeriodFrom(Date value) {
		this.periodFrom = value;
	}

	/**
	 * Gets the value of the periodTo property.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getPeriodTo() {
		return periodTo;
	}

	/**
	 * Sets the value of the periodTo property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setPeriodTo(Date value) {
		this.periodTo = value;
	}

}
