/*
 * A JAXB bean for an organisation's identification, written in propOrder order. It holds an
 * optional uid, the required local id, any number of other ids, the required name, and three
 * optional strings for the legal name, additional name and legal form. Field access lets JAXB fill
 * the other-id list itself when reading, so the list has no setter.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for organisationIdentificationType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "organisationIdentificationType", propOrder = { "uid", "localOrganisationId",
		"otherOrganisationId", "organisationName", "organisationLegalName",
		"organisationAdditionalName", "legalForm" })
public class OrganisationIdentificationType {

	// With no annotation, the element takes the field's name and is optional.
	protected UidStructureType uid;
	@XmlElement(required = true)
	protected NamedOrganisationIdType localOrganisationId;
	// The element name starts with a capital letter, unlike the field, so documents must use
	// OtherOrganisationId.
	@XmlElement(name = "OtherOrganisationId")
	protected List<NamedOrganisationIdType> otherOrganisationId;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String organisationName;
	// These optional token elements collapse whitespace when read, like organisationName.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String organisationLegalName;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String organisationAdditionalName;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String legalForm;

	public OrganisationIdentificationType() {
		super();
	}

	public UidStructureType getUid() {
		return uid;
	}

	public void setUid(UidStructureType value) {
		this.uid = value;
	}

	public NamedOrganisationIdType getLocalOrganisationId() {
		return localOrganisationId;
	}

	public void setLocalOrganisationId(NamedOrganisationIdType value) {
		this.localOrganisationId = value;
	}

	// Creates an empty list on the first call and returns the live list.
	public List<NamedOrganisationIdType> getOtherOrganisationId() {
		// Callers add and remove ids through the returned list. A new instance with an untouched
		// list writes no OtherOrganisationId elements.
		if (otherOrganisationId == null) {
			otherOrganisationId = new ArrayList<NamedOrganisationIdType>();
		}
		return this.otherOrganisationId;
	}

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String value) {
		this.organisationName = value;
	}

	public String getOrganisationLegalName() {
		return organisationLegalName;
	}

	public void setOrganisationLegalName(String value) {
		this.organisationLegalName = value;
	}

	public String getOrganisationAdditionalName() {
		return organisationAdditionalName;
	}

	public void setOrganisationAdditionalName(String value) {
		this.organisationAdditionalName = value;
	}

	public String getLegalForm() {
		return legalForm;
	}

	public void setLegalForm(String value) {
		this.legalForm = value;
	}

}
