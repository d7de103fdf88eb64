/*
 * Models a person by identifiers plus name, sex and date of birth, without the euPersonId list of
 * PersonIdentificationType. JAXB reads and writes the fields directly in propOrder sequence, so
 * the getters and setters serve only Java callers. The otherPersonId getter creates its list
 * lazily, and the three name fields are whitespace-collapsed when read from XML.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import com.beltavia.jtax.xml.adapter.LongAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personIdentificationLightType", propOrder = {
    "vn",
    "localPersonId",
    "otherPersonId",
    "officialName",
    "firstName",
    "originalName",
    "sex",
    "dateOfBirth"
})
public class PersonIdentificationLightType {

    // Carried as a Long but marshalled as text through LongAdapter, under the schema type
    // unsignedLong.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(LongAdapter.class)
    @XmlSchemaType(name = "unsignedLong")
    protected Long vn;
    protected NamedPersonIdType localPersonId;
    // Stays null until getOtherPersonId, the setter or the constructor supplies a list, and a null
    // field produces no otherPersonId elements.
    protected List<NamedPersonIdType> otherPersonId;
    // When reading XML, CollapsedStringAdapter trims leading and trailing whitespace and squeezes
    // inner runs to one space, so "  Anna   Maria " becomes "Anna Maria". Values set from Java are
    // written unchanged.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String officialName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String firstName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String originalName;
    // Marked with the schema type string; how SexType values map to text is decided by that type,
    // not here.
    @XmlSchemaType(name = "string")
    protected SexType sex;
    protected DatePartiallyKnownType dateOfBirth;

    public PersonIdentificationLightType() {}

	// Takes the list by reference without copying it. Passing null leaves the lazy getter to
	// create the list later.
	public PersonIdentificationLightType(Long vn,
			NamedPersonIdType localPersonId,
			List<NamedPersonIdType> otherPersonId, String officialName,
			String firstName, String originalName, SexType sex,
			DatePartiallyKnownType dateOfBirth) {
		this.vn = vn;
		this.localPersonId = localPersonId;
		this.otherPersonId = otherPersonId;
		this.officialName = officialName;
		this.firstName = firstName;
		this.originalName = originalName;
		this.sex = sex;
		this.dateOfBirth = dateOfBirth;
	}
	
	public Long getVn() {
        return vn;
    }
	public void setVn(Long value) {
        this.vn = value;
    }
	public NamedPersonIdType getLocalPersonId() {
        return localPersonId;
    }
    public void setLocalPersonId(NamedPersonIdType value) {
        this.localPersonId = value;
    }
    public List<NamedPersonIdType> getOtherPersonId() {
        if (otherPersonId == null) {
            otherPersonId = new ArrayList<NamedPersonIdType>();
        }
        return this.otherPersonId;
    }
	public void setOtherPersonId(
			List<NamedPersonIdType> otherPersonId) {
		this.otherPersonId = otherPersonId;
	}

	public String getOfficialName() {
        return officialName;
    }
    public void setOfficialName(String value) {
        this.officialName = value;
    }
	public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String value) {
        this.firstName = value;
    }
	public String getOriginalName() {
        return originalName;
    }
    public void setOriginalName(String value) {
        this.originalName = value;
    }
	public SexType getSex() {
        return sex;
    }
    public void setSex(SexType value) {
        this.sex = value;
    }
	public DatePartiallyKnownType getDateOfBirth() {
        return dateOfBirth;
    }
    public void setDateOfBirth(DatePartiallyKnownType value) {
        this.dateOfBirth = value;
    }
}
