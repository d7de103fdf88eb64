/*
 * Maps the lowercase XML severity words to constants and back.
 */
package com.beltavia.core.consistency.impl.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for severityType.
 * 
 * <pre>
 * &lt;simpleType name="severityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="error"/>
 *     &lt;enumeration value="warning"/>
 *     &lt;enumeration value="info"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "severityType")
@XmlEnum
public enum SeverityType {

	@XmlEnumValue("error")
	ERROR("error"),
	@XmlEnumValue("warning")
	WARNING("warning"),
	@XmlEnumValue("info")
	INFO("info");
	private final String value;

	SeverityType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive, so "Error" is rejected; an unknown value throws
	 * IllegalArgumentException with that value as the message, and null throws one with a null
	 * message.
	 */
	public static SeverityType fromValue(String v) {
		for (SeverityType c : SeverityType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
