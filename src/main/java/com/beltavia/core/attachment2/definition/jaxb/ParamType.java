/*
 * Serializable JAXB binding of a key and value pair: the key comes from a required attribute and
 * the value from the element text. Field access means JAXB sets both fields without calling the
 * setters.
 */
package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for paramType complex type: a key attribute and the value as element text,
 * e.g. &lt;param key="k"&gt;value&lt;/param&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramType", propOrder = { "value" })
public class ParamType implements Serializable
{
    private static final long serialVersionUID = 1L;
    // Element text only; a param with child elements has nothing to bind here.
    @XmlValue
    protected String value;
    // Unlike the key in AnchorDescriptionType, no collapsing adapter is applied, so the whitespace
    // in the key is kept as written.
    @XmlAttribute(name = "key", required = true)
    protected String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
