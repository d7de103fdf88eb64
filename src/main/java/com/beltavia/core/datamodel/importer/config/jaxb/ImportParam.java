/*
 * JAXB binding for an import parameter. The element text is the raw value, the name attribute is
 * required, and type and extends are optional attributes. The value always stays a string, and the
 * ParamType tells readers how to interpret that text.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for ImportParam complex type: a named, typed value (element text) that import
 * expressions read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportParam", propOrder = {
    "value"
})
public class ImportParam {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Holds null when the attribute is missing; getType hides that by reporting STRING.
    @XmlAttribute(name = "type")
    protected ParamType type;
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Because the default is applied here and not on the field, an absent attribute stays absent
    // if the object is marshalled again.
    public ParamType getType() {
        if (type == null) {
            return ParamType.STRING;
        } else {
            return type;
        }
    }

    public void setType(ParamType value) {
        this.type = value;
    }

    public Boolean getExtends() {
        return _extends;
    }

    public void setExtends(Boolean value) {
        this._extends = value;
    }

    /**
     * The value types of an import param.
     */
    @XmlType(name = "paramType")
    @XmlEnum
    public enum ParamType {

        /**
         * The XmlEnumValue strings are the lowercase attribute values used in the XML; the
         * constant names exist only on the Java side.
         */
        @XmlEnumValue("string")
        STRING,
        @XmlEnumValue("boolean")
        BOOLEAN,
        @XmlEnumValue("date")
        DATE,
        @XmlEnumValue("decimal")
        DECIMAL;

    }

}
