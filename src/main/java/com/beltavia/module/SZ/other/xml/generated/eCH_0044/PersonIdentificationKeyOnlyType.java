/*
 * Models a person reference that carries only identifiers: a number, one local id and two lists of
 * further ids. JAXB binds them straight to the fields in propOrder sequence. The list getters
 * create an empty list on first call, so callers add to the returned list instead of passing in a
 * new one.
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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personIdentificationKeyOnlyType", propOrder = {
    "vn",
    "localPersonId",
    "otherPersonId",
    "euPersonId"
})
public class PersonIdentificationKeyOnlyType {

    // The Long is written as text through LongAdapter under the unsignedLong schema type, and an
    // unset value yields no vn element.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(LongAdapter.class)
    @XmlSchemaType(name = "unsignedLong")
    protected Long vn;
    protected NamedPersonIdType localPersonId;
    protected List<NamedPersonIdType> otherPersonId;
    protected List<NamedPersonIdType> euPersonId;

    public PersonIdentificationKeyOnlyType() {}

	// Stores the given lists by reference, so later changes to a caller's list show up in this
	// object.
	public PersonIdentificationKeyOnlyType(Long vn,
			NamedPersonIdType localPersonId,
			List<NamedPersonIdType> otherPersonId,
			List<NamedPersonIdType> euPersonId) {
		this.vn = vn;
		this.localPersonId = localPersonId;
		this.otherPersonId = otherPersonId;
		this.euPersonId = euPersonId;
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
    // On a new instance the field is null, so the first call stores a new empty ArrayList. Calling
    // add(x) on it leaves one entry, and later calls return that same list.
    public List<NamedPersonIdType> getOtherPersonId() {
        if (otherPersonId == null) {
            otherPersonId = new ArrayList<NamedPersonIdType>();
        }
        return this.otherPersonId;
    }
    public List<NamedPersonIdType> getEuPersonId() {
        if (euPersonId == null) {
            euPersonId = new ArrayList<NamedPersonIdType>();
        }
        return this.euPersonId;
    }
	public void setOtherPersonId(
			List<NamedPersonIdType> otherPersonId) {
		this.otherPersonId = otherPersonId;
	}
	public void setEuPersonId(List<NamedPersonIdType> euPersonId) {
		this.euPersonId = euPersonId;
	}

    
}
