package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumModality.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enumModality">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="mandatory"/>
 *     &lt;enumeration value="optional"/>
 *     &lt;enumeration value="first_time_mandatory"/>
 *     &lt;enumeration value="no_buy_sale_mandatory"/>
 *     &lt;enumeration value="mandatory_on_paper"/>
 *     &lt;enumeration value="vd_optional_1"/>
 *     &lt;enumeration value="vd_optional_2"/>
 *     &lt;enumeration value="vd_optional_3"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumModality")
@XmlEnum
public enum EnumModality {

	/**
	 * value() returns the XML spelling, which differs from name(). For example, VD_OPTIONAL_1
	 * gives "vd_optional_1", so use value() when writing XML by hand.
	 */
	@XmlEnumValue("mandatory")
	MANDATORY("mandatory"),
	@XmlEnumValue("optional")
	OPTIONAL("optional"),
	@XmlEnumValue("first_time_mandatory")
	FIRST_TIME_MANDATORY("first_time_mandatory"),
	@XmlEnumValue("no_buy_sale_mandatory")
	NO_BUY_SALE_MANDATORY("no_buy_sale_mandatory"),
	@XmlEnumValue("mandatory_on_paper")
	MANDATORY_ON_PAPER("mandatory_on_paper"),
	@XmlEnumValue("vd_optional_1")
	VD_OPTIONAL_1("vd_optional_1"),
	@XmlEnumValue("vd_optional_2")
	VD_OPTIONAL_2("vd_optional_2"),
	@XmlEnumValue("vd_optional_3")
	VD_OPTIONAL_3("vd_optional_3");
	private final String value;

	EnumModality(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans all eight constants and needs an exact, case-sensitive match. An unknown string, a
	 * differently cased one or null throws IllegalArgumentException with the input as its message.
	 */
	public static EnumModality fromValue(String v) {
		for (EnumModality c : EnumModality.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
