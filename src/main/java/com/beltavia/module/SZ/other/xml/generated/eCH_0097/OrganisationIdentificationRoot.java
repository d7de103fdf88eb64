package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "organisationIdentification" })
@XmlRootElement(name = "organisationIdentificationRoot")
public class OrganisationIdentificationRoot {

	// Marked required only for schema purposes: JAXB does not reject a missing element unless a
	// schema is set on the unmarshaller, so this may be null after reading. With FIELD access the
	// field itself is bound, not the getter.
	@XmlElement(required = true)
	protected OrganisationIdentificationType organisationIdentification;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public OrganisationIdentificationRoot() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public OrganisationIdentificationRoot(
			OrganisationIdentificationType organisationIdentification) {
		super();
		this.organisationIdentification = organisationIdentification;
	}

	/**
	 * Gets the value of the organisationIdentification property.
	 * 
	 * @return possible object is {@link OrganisationIdentificationType }
	 * 
	 */
	public OrganisationIdentificationType getOrganisationIdentification() {
		return organisationIdentification;
	}

	/**
	 * Sets the value of the organisationIdentification property.
	 * 
	 * @param value
	 *            allowed object is {@link OrganisationIdentificationType }
	 * 
	 */
	public void setOrganisationIdentification(
			OrganisationIdentificationType value) {
		this.organisationIdentification = value;
	}

}
