/*
 * Maps the three schema codes to constants. value returns the code, and fromValue finds the
 * constant by a linear scan.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sexType: "1" male, "2" female, "3" unknown.
 */
@XmlType(name = "sexType")
@XmlEnum
public enum SexType {

    @XmlEnumValue("1")
    VALUE_1("1"),
    @XmlEnumValue("2")
    VALUE_2("2"),
    @XmlEnumValue("3")
    VALUE_3("3");
    private final String value;

    SexType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SexType fromValue(String v) {
        for (SexType c: SexType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any other string ends here, and so does null, because equals(null) is false for every
        // code.
        throw new IllegalArgumentException(v);
    }

}
