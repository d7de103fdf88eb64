/*
 * A JAXB bean for a person id and its category. Field access maps both fields to required
 * elements, written in category-then-id order as propOrder sets. CollapsedStringAdapter trims and
 * collapses whitespace when reading, so "  A   B " is read as "A B"; values set in code are
 * written unchanged.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for namedPersonIdType complex type: a person id together with the category
 * (issuer) that gives it its meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "namedPersonIdType", propOrder = {
    "personIdCategory",
    "personId"
})
public class NamedPersonIdType {

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String personIdCategory;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String personId;

    // JAXB needs this no-argument constructor to create instances while reading. The two-argument
    // constructor sets both values in one step.
    public NamedPersonIdType() {}

	public NamedPersonIdType(String personIdCategory, String personId) {
		this.personIdCategory = personIdCategory;
		this.personId = personId;
	}

    public String getPersonIdCategory() {
        return personIdCategory;
    }

    public void setPersonIdCategory(String value) {
        this.personIdCategory = value;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String value) {
        this.personId = value;
    }

}
