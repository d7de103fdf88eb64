package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Each constant carries its lowercase XML token; value() and fromValue() convert between the two.
 */
@XmlType(name = "decimalRoundMode")
@XmlEnum
public enum DecimalRoundMode {


	@XmlEnumValue("half-up")
	HALF_UP("half-up"),

	/**
	 * rounds to the next integer if the decimal number is greater than .5, 1.5
	 * becomes 1, -1.5 also becomes -1
	 * 
	 */
	@XmlEnumValue("half-down")
	HALF_DOWN("half-down"),

	/**
	 * rounds always up: 1.5 becomes 2, -1.5 becomes -2
	 * 
	 */
	@XmlEnumValue("up")
	UP("up"),

	/**
	 * rounds always down: 1.5 becomes 1, -1.5 becomes -1
	 * 
	 */
	@XmlEnumValue("down")
	DOWN("down"),

	@XmlEnumValue("floor")
	FLOOR("floor"),

	@XmlEnumValue("ceiling")
	CEILING("ceiling"),

	@XmlEnumValue("no-rounding")
	NO_ROUNDING("no-rounding");
	private final String value;

	DecimalRoundMode(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches tokens exactly and case-sensitively, so "HALF-UP" is rejected. An unknown token or
	 * null throws IllegalArgumentException.
	 */
	public static DecimalRoundMode fromValue(String v) {
		for (DecimalRoundMode c : DecimalRoundMode.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
