/*
 * JAXB binding for an expression template element. The element text becomes value, the id
 * attribute is required, and the optional extends attribute maps to _extends. Unmarshalling fills
 * the fields through field access, and the setters serve code that builds templates by hand.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for ExpressionTemplate complex type: an expression (element text) that conditions
 * refer to by its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpressionTemplate", propOrder = {
    "value"
})
public class ExpressionTemplate {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Named _extends because extends is a Java keyword; null means the attribute was absent, and
    // no default is applied.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Boolean getExtends() {
        return _extends;
    }

    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
