package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumModalityModifier.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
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

	/**
	 * Each XML spelling appears twice, in XmlEnumValue and in the constructor argument. Both must
	 * change together, or fromValue and JAXB will disagree.
	 */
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
	 * Throws IllegalArgumentException for anything but the three exact spellings, null included.
	 */
	public static EnumModalityModifier fromValue(String v) {
		for (EnumModalityModifier c : EnumModalityModifier.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
