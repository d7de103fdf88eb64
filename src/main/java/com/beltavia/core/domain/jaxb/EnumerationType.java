/*
 * Enumeration definition made of a required id attribute and an ordered list of value elements,
 * each unmarshalled as an EnumerationValue.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.EnumerationValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of an enumeration.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationType", propOrder = {"value"})
public class EnumerationType implements Serializable {

	private static final long serialVersionUID = 1L;
	// Holds every value element in document order. With no setter, contents change only through
	// getValue.
	@XmlElement(type = EnumerationValue.class)
    protected List<EnumerationValue> value;
    // Typed anySimpleType with no adapter, so the id is kept exactly as written.
    @XmlAttribute(name = "id", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String id;

    // Creates an empty list on first call, so an enumeration with no values yields an empty list
    // rather than null.
    public List<EnumerationValue> getValue() {
        if (value == null) {
            value = new ArrayList<EnumerationValue>();
        }
        return this.value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
