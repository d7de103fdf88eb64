package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumFieldCodeModifier.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enumFieldCodeModifier">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="none"/>
 *     &lt;enumeration value="index"/>
 *     &lt;enumeration value="scopeId"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "enumFieldCodeModifier")
@XmlEnum
public enum EnumFieldCodeModifier {

	/**
	 * Each XmlEnumValue must equal its constructor argument, because fromValue matches on the
	 * argument. For example, SCOPE_ID is written as scopeId.
	 */
	@XmlEnumValue("none")
	NONE("none"), @XmlEnumValue("index")
	INDEX("index"), @XmlEnumValue("scopeId")
	SCOPE_ID("scopeId");
	private final String value;

	EnumFieldCodeModifier(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * An exact, case-sensitive match. "Index" or null throws IllegalArgumentException.
	 */
	public static EnumFieldCodeModifier fromValue(String v) {
		for (EnumFieldCodeModifier c : EnumFieldCodeModifier.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
