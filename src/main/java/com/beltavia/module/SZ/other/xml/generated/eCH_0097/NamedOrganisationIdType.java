/*
 * A JAXB bean that pairs an organisation id with its category, both required token elements
 * written category first. Field access means JAXB reads and writes the fields directly, bypassing
 * the getters and setters.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for namedOrganisationIdType complex type: an organisation id with the category
 * that issued it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "namedOrganisationIdType", propOrder = { "organisationIdCategory",
		"organisationId" })
public class NamedOrganisationIdType {

	// CollapsedStringAdapter collapses runs of whitespace only when reading XML; values set in
	// code are written as they are.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String organisationIdCategory;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String organisationId;

	// JAXB creates instances through this public no-argument constructor before filling in the
	// fields.
	public NamedOrganisationIdType() {
		super();
	}

	public NamedOrganisationIdType(String organisationIdCategory, String organisationId) {
		super();
		this.organisationIdCategory = organisationIdCategory;
		this.organisationId = organisationId;
	}

	public String getOrganisationIdCategory() {
		return organisationIdCategory;
	}

	public void setOrganisationIdCategory(String value) {
		this.organisationIdCategory = value;
	}

	public String getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(String value) {
		this.organisationId = value;
	}

}
