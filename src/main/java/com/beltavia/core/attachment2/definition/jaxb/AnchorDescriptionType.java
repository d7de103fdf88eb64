/*
 * Serializable JAXB binding of an anchor description: a key attribute and an ordered list of param
 * element texts. Field access means JAXB fills the fields directly, and the param list is created
 * lazily by its getter.
 */
package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anchorDescriptionType complex type: a text key and, in document order, the
 * expressions whose values fill its placeholders.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anchorDescriptionType", propOrder = {
    "params"
})
public class AnchorDescriptionType implements Serializable
{
    private static final long serialVersionUID = 1L;
    // Each param element's text becomes one string, in document order, so the order must match the
    // placeholders the key's text expects.
    @XmlElement(name = "param")
    protected List<String> params;
    // The key is collapsed like an XML token: trimmed, with inner whitespace runs reduced to
    // single spaces.
    @XmlAttribute(name = "key", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String key;

    // The list handed out is the live field, never null, so callers add params to it rather than
    // replacing it.
    public List<String> getParams() {
        if (params == null) {
            params = new ArrayList<String>();
        }
        return this.params;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
