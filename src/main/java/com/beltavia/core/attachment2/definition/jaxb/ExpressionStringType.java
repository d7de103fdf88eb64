/*
 * Serializable JAXB holder for an expression element's text; field access binds the value field
 * directly, so an instance can be sent or stored with the rest of a serialized definition.
 */
package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for expressionStringType complex type: the element text is an expression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionStringType", propOrder = { "value" })
public class ExpressionStringType implements Serializable
{
    private static final long serialVersionUID = 1L;
    // The text is stored as written, since no whitespace adapter is applied.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
