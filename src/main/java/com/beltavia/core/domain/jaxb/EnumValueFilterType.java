/*
 * Expression string tagged with the enumeration value it codifies, taken from the required
 * enumValue attribute.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Conditional codification of data entities with an enumeration value.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumValueFilterType")
public class EnumValueFilterType extends ExpressionString implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as written, with no whitespace adapter, unlike the Name-typed attributes elsewhere in
	 * this package. It is null until unmarshalled or set.
	 */
	@XmlAttribute(name = "enumValue", required = true)
    protected String enumValue;

    /**
     * Enumeration value codifier for this condition
     * 
     */
    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String value) {
        this.enumValue = value;
    }

}
