/*
 * Declaration of one interface member, with a required name and an optional flag. A missing
 * optional attribute reads as false, so a member counts as non-optional unless the attribute says
 * true.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Definition of an interface member.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceItemType")
public class InterfaceItemType implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Collapsed on read, so surrounding and repeated whitespace is removed before the name is
	 * stored.
	 */
	@XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;
    @XmlAttribute(name = "optional")
    protected Boolean optional;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * A null field, meaning the attribute was absent or set to null, is reported as false.
     */
    public Boolean getOptional() {
        if (optional == null) {
            return false;
        } else {
            return optional;
        }
    }

    public void setOptional(Boolean value) {
        this.optional = value;
    }

}
