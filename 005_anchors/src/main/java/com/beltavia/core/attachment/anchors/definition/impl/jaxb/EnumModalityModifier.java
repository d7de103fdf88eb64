package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumModalityModifier.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 *
 * &lt;simpleType name="enumModalityModifier">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="first_time_only"/>
 *     &lt;enumeration value="no_buy_sale"/>
 *     &lt;enumeration value="send_as_paper"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "enumModalityModifier")
@XmlEnum
public enum EnumModalityModifier {

    @XmlEnumValue("first_time_only")
    FIRST_TIME_ONLY("first_time_only"),
    @XmlEnumValue("no_buy_sale")
    NO_BUY_SALE("no_buy_sale"),
    @XmlEnumValue("send_as_paper")
    SEND_AS_PAPER("send_as_paper");

    private final String value;

    EnumModalityModifier(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only an exact match succeeds. For example, "send_as_paper" gives SEND_AS_PAPER, while
     * "SEND_AS_PAPER" or null throws IllegalArgumentException.
     */
    public static EnumModalityModifier fromValue(String v) {
        for (EnumModalityModifier c: EnumModalityModifier.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
