/*
 * Maps the catalog's numeric control-type strings to enum constants, both for JAXB and for code
 * that works with the raw string. @XmlEnumValue gives the XML form, and the value field keeps the
 * same string for value() and fromValue, so the two must change together.
 */
package com.beltavia.forms.catalog.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Control types of the forms catalog, stored as "1" … "9" (FormsCatalogBuilder: 1 text, 2 number,
 * 4 date, 6 check box, 9 table …).
 */
@XmlType(name = "controlType")
@XmlEnum
public enum EnumControlType {

    @XmlEnumValue("1") VALUE_1("1"),
    @XmlEnumValue("2") VALUE_2("2"),
    @XmlEnumValue("3") VALUE_3("3"),
    @XmlEnumValue("4") VALUE_4("4"),
    @XmlEnumValue("5") VALUE_5("5"),
    @XmlEnumValue("6") VALUE_6("6"),
    @XmlEnumValue("7") VALUE_7("7"),
    @XmlEnumValue("8") VALUE_8("8"),
    @XmlEnumValue("9") VALUE_9("9"),
    @XmlEnumValue("10") VALUE_10("10");

    private final String value;

    EnumControlType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * E.g. "6" gives VALUE_6; an unknown value throws IllegalArgumentException.
     */
    public static EnumControlType fromValue(String v) {
        // Runs a linear search over all ten constants and compares the stored string exactly, so
        // "06" or " 6" do not match. A null argument equals no value and also ends in the
        // exception.
        for (EnumControlType c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
