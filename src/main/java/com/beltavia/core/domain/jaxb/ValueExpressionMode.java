/*
 * Lists the allowed values of a "valueExpressionMode" XML attribute, each constant paired with its
 * XML spelling; value() and fromValue convert between the constant and that text.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "valueExpressionMode")
@XmlEnum
public enum ValueExpressionMode {

    @XmlEnumValue("standard")
    STANDARD("standard"),
    @XmlEnumValue("carry-over")
    CARRY_OVER("carry-over");
    
    private final String value;

    ValueExpressionMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants and compares their XML spelling exactly and case-sensitively:
     * "carry-over" gives CARRY_OVER, but "CARRY_OVER" or null throws IllegalArgumentException with
     * the input as the message.
     */
    public static ValueExpressionMode fromValue(String v) {
        for (ValueExpressionMode c: ValueExpressionMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
