/*
 * Lists the "viewStrategy" XML values with their spellings; value() gives the text and fromValue
 * maps text back to a constant.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "viewStrategy")
@XmlEnum
public enum ViewStrategy {

    @XmlEnumValue("removeUnused")
    REMOVE_UNUSED("removeUnused"),
    @XmlEnumValue("freezeUsed")
    FREEZE_USED("freezeUsed");
    private final String value;

    ViewStrategy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match against each spelling: "freezeUsed" gives FREEZE_USED, any other
     * text or null throws IllegalArgumentException.
     */
    public static ViewStrategy fromValue(String v) {
        for (ViewStrategy c: ViewStrategy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
