/*
 * Models the full person identification: a number, a local id, lists of other and EU ids, three
 * names, sex and date of birth. JAXB writes these through field access in exactly the propOrder
 * sequence. It matches the light type plus the euPersonId list, and it is the child that the root
 * element class wraps. Both list getters create their list lazily, and the list setters let a
 * caller swap in a whole list.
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
@XmlType(name = "personIdentificationType", propOrder = {
    "vn",
    "localPersonId",
    "otherPersonId",
    "euPersonId",
    "officialName",
    "firstName",
    "originalName",
    "sex",
    "dateOfBirth"
})
public class PersonIdentificationType {

    // Held as a Long but written as text through LongAdapter with the schema type unsignedLong.
    // When left null, the element is omitted.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(LongAdapter.class)
    @XmlSchemaType(name = "unsignedLong")
    protected Long vn;
    protected NamedPersonIdType localPersonId;
    // Both lists stay null until a getter, a setter or the constructor fills them. JAXB writes one
    // element per entry, and none for a null or empty list.
    protected List<NamedPersonIdType> otherPersonId;
    protected List<NamedPersonIdType> euPersonId;
    // The three name fields share CollapsedStringAdapter, which on reading trims the ends and
    // turns inner whitespace runs into one space.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String officialName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String firstName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String originalName;
    @XmlSchemaType(name = "string")
    protected SexType sex;
    protected DatePartiallyKnownType dateOfBirth;

    public PersonIdentificationType() {
    }

	// Stores every argument as given, with the lists kept by reference, so the object shares them
	// with the caller.
	public PersonIdentificationType(Long vn,
			NamedPersonIdType localPersonId,
			List<NamedPersonIdType> otherPersonId,
			List<NamedPersonIdType> euPersonId, String officialName,
			String firstName, String originalName, SexType sex,
			DatePartiallyKnownType dateOfBirth) {
		this.vn = vn;
		this.localPersonId = localPersonId;
		this.otherPersonId = otherPersonId;
		this.euPersonId = euPersonId;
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
    // Returns the live list. After getEuPersonId().add(id) on a fresh object, the field holds one
    // entry and the next call returns that same list.
    public List<NamedPersonIdType> getEuPersonId() {
        if (euPersonId == null) {
            euPersonId = new ArrayList<NamedPersonIdType>();
        }
        return this.euPersonId;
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
	// Replaces the list reference. Passing null resets it, so the next getter call creates a new
	// empty list.
	public void setOtherPersonId(
			List<NamedPersonIdType> otherPersonId) {
		this.otherPersonId = otherPersonId;
	}
	public void setEuPersonId(List<NamedPersonIdType> euPersonId) {
		this.euPersonId = euPersonId;
	}
    
}
