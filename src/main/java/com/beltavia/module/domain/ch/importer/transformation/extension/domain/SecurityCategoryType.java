/*
 * Enumerates the security categories as they appear in the securityCategory attribute; each
 * constant's XML value is its own name.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The category part of a security type, e.g. SHARE for SHARE.COMMON (see SecurityTypeType).
 */
@XmlType(name = "securityCategoryType")
@XmlEnum
public enum SecurityCategoryType {

    BOND,
    COINBULL,
    CURRNOTE,
    DEVT,
    FUND,
    LIBOSWAP,
    OPTION,
    SHARE,
    OTHER;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for a name not listed here.
     */
    public static SecurityCategoryType fromValue(String v) {
        return valueOf(v);
    }

}
