/*
 * Binds the two program versions for JAXB; with no @XmlEnumValue, the XML holds the constant names
 * themselves, CANTON or PROFESSIONAL.
 */
package com.beltavia.forms.catalog.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The program version a control is active in: the canton's own version or the professional one.
 */
@XmlType(name = "versionType")
@XmlEnum
public enum EnumVersionType {
    CANTON,
    PROFESSIONAL
}
