package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import com.beltavia.jtax.xml.adapter.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Structure for holding a UID: organisation category + ID.
 * 
 * <p>
 * Java class for uidStructureType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uidStructureType", propOrder = { "uidOrganisationIdCategorie",
		"uidOrganisationId" })
public class UidStructureType {

	// Output order follows propOrder, category first and then ID. Each propOrder entry must match
	// a field name, or the JAXB context fails to build.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected UidOrganisationIdCategorieType uidOrganisationIdCategorie;
	// Read and written as text through LongAdapter. The schema allows any non-negative integer,
	// but a Long holds at most 9223372036854775807, so larger IDs do not fit. Negative values are
	// not rejected by this class.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(LongAdapter.class)
	@XmlSchemaType(name = "nonNegativeInteger")
	protected Long uidOrganisationId;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public UidStructureType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public UidStructureType(
			UidOrganisationIdCategorieType uidOrganisationIdCategorie,
			Long uidOrganisationId) {
		super();
		// No checks here, so either argument may be null.
		this.uidOrganisationIdCategorie = uidOrganisationIdCategorie;
		this.uidOrganisationId = uidOrganisationId;
	}

	/**
	 * Gets the value of the uidOrganisationIdCategorie property.
	 * 
	 * @return possible object is {@link UidOrganisationIdCategorieType }
	 * 
	 */
	public UidOrganisationIdCategorieType getUidOrganisationIdCategorie() {
		return uidOrganisationIdCategorie;
	}

	/**
	 * Sets the value of the uidOrganisationIdCategorie property.
	 * 
	 * @param value
	 *            allowed object is {@link UidOrganisationIdCategorieType }
	 * 
	 */
	public void setUidOrganisationIdCategorie(
			UidOrganisationIdCategorieType value) {
		this.uidOrganisationIdCategorie = value;
	}

	/**
	 * Gets the value of the uidOrganisationId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUidOrganisationId() {
		return uidOrganisationId;
	}

	/**
	 * Sets the value of the uidOrganisationId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setUidOrganisationId(Long value) {
		this.uidOrganisationId = value;
	}

}
