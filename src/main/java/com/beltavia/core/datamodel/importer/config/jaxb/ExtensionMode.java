/*
 * Lists the extensionMode values of the configuration XML, each constant holding the exact
 * attribute text it is bound to.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "extensionMode")
@XmlEnum
public enum ExtensionMode {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("extend")
    EXTEND("extend"),
    @XmlEnumValue("remove")
    REMOVE("remove");
    private final String value;

    ExtensionMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match; for example, "Extend" or null throws
     * IllegalArgumentException.
     */
    public static ExtensionMode fromValue(String v) {
        for (ExtensionMode c : ExtensionMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
