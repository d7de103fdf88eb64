package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import com.beltavia.jtax.xml.adapter.DateAdapter;
import com.beltavia.jtax.xml.adapter.LongAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for contentType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contentType", propOrder = { "uniqueFormIdentifier", "form",
		"receivingDate" })
public class ContentType {

	// Optional integer ID held as a Long, so values outside the Long range cannot be represented.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(LongAdapter.class)
	@XmlSchemaType(name = "integer")
	protected Long uniqueFormIdentifier;
	// Has no annotation, but FIELD access still binds it as the optional element "form".
	protected FormIdentificationType form;
	// The only required element in this type, though only schema validation enforces it.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(DateAdapter.class)
	@XmlSchemaType(name = "date")
	protected Date receivingDate;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public ContentType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public ContentType(Long uniqueFormIdentifier, FormIdentificationType form,
			Date receivingDate) {
		// Fields are assigned as given with no null checks. receivingDate keeps the caller's Date
		// instance.
		super();
		this.uniqueFormIdentifier = uniqueFormIdentifier;
		this.form = form;
		this.receivingDate = receivingDate;
	}

	/**
	 * Gets the value of the uniqueFormIdentifier property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUniqueFormIdentifier() {
		return uniqueFormIdentifier;
	}

	/**
	 * Sets the value of the uniqueFormIdentifier property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setUniqueFormIdentifier(Long value) {
		this.uniqueFormIdentifier = value;
	}

	/**
	 * Gets the value of the form property.
	 * 
	 * @return possible object is {@link FormIdentificationType }
	 * 
	 */
	public FormIdentificationType getForm() {
		return form;
	}

	/**
	 * Sets the value of the form property.
	 * 
	 * @param value
	 *            allowed object is {@link FormIdentificationType }
	 * 
	 */
	public void setForm(FormIdentificationType value) {
		this.form = value;
	}

	/**
	 * Gets the value of the receivingDate property.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getReceivingDate() {
		// Returns the stored Date, not a copy.
		return receivingDate;
	}

	/**
	 * Sets the value of the receivingDate property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setReceivingDate(Date value) {
		this.receivingDate = value;
	}

}
