package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Each constant maps to a lowercase XML token through value() and fromValue().
 */
@XmlType(name = "enumDiscipline")
@XmlEnum
public enum EnumDiscipline {


    /**
     * Allows to enter arbitrary values
     * 
     */
    @XmlEnumValue("lenient")
    LENIENT("lenient"),

    /**
     * Values must match a valueFilter, values with undefined valueFilter are accepted
     * 
     */
    @XmlEnumValue("strict")
    STRICT("strict"),

    /**
     * The allowed values must be valid according a valueFilter
     * 
     */
    @XmlEnumValue("rigid")
    RIGID("rigid");
    private final String value;

    EnumDiscipline(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match, so "Strict" or null throws IllegalArgumentException.
     */
    public static EnumDiscipline fromValue(String v) {
        for (EnumDiscipline c: EnumDiscipline.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
