/*
 * Fixes the two UID prefixes as an enum whose XML value is the constant name, so CHE in a document
 * maps to CHE and back.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for uidOrganisationIdCategorieType: the prefix of a UID, "CHE" for enterprises and
 * "ADM" for administrative units.
 */
@XmlType(name = "uidOrganisationIdCategorieType")
@XmlEnum
public enum UidOrganisationIdCategorieType {

	CHE, ADM;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf, so an unknown prefix throws IllegalArgumentException and null throws
	 * NullPointerException.
	 */
	public static UidOrganisationIdCategorieType fromValue(String v) {
		return valueOf(v);
	}

}
