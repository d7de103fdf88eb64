/*
 * Enumerates the security type codes the XML binding accepts. Each constant pairs with a
 * dot-separated GROUP.SUBTYPE string that serves as both its XML text and its stored value. JAXB
 * maps text to constants through the XmlEnumValue annotations, while value() and fromValue give
 * code outside the binding the same mapping in both directions.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML schema type name is securityTypeType, so JAXB reads and writes these constants wherever
 * that schema type appears.
 */
@XmlType(name = "securityTypeType")
@XmlEnum
public enum SecurityTypeType {

    @XmlEnumValue("BOND.BOND")
    BOND_BOND("BOND.BOND"),
    @XmlEnumValue("BOND.OPTION")
    BOND_OPTION("BOND.OPTION"),
    @XmlEnumValue("BOND.CONVERTIBLE")
    BOND_CONVERTIBLE("BOND.CONVERTIBLE"),
    @XmlEnumValue("COINBULL.COINGOLD")
    COINBULL_COINGOLD("COINBULL.COINGOLD"),
    @XmlEnumValue("COINBULL.GOLD")
    COINBULL_GOLD("COINBULL.GOLD"),
    @XmlEnumValue("COINBULL.PALLADIUM")
    COINBULL_PALLADIUM("COINBULL.PALLADIUM"),
    @XmlEnumValue("COINBULL.PLATINUM")
    COINBULL_PLATINUM("COINBULL.PLATINUM"),
    @XmlEnumValue("COINBULL.SILVER")
    COINBULL_SILVER("COINBULL.SILVER"),
    @XmlEnumValue("CURRNOTE.CURRENCY")
    CURRNOTE_CURRENCY("CURRNOTE.CURRENCY"),
    @XmlEnumValue("CURRNOTE.CURRYEAR")
    CURRNOTE_CURRYEAR("CURRNOTE.CURRYEAR"),
    @XmlEnumValue("DEVT.COMBINEDPRODUCT")
    DEVT_COMBINEDPRODUCT("DEVT.COMBINEDPRODUCT"),
    @XmlEnumValue("DEVT.FUNDSIMILARASSET")
    DEVT_FUNDSIMILARASSET("DEVT.FUNDSIMILARASSET"),
    @XmlEnumValue("DEVT.INDEXBASKET")
    DEVT_INDEXBASKET("DEVT.INDEXBASKET"),
    @XmlEnumValue("FUND.ACCUMULATION")
    FUND_ACCUMULATION("FUND.ACCUMULATION"),
    @XmlEnumValue("FUND.DISTRIBUTION")
    FUND_DISTRIBUTION("FUND.DISTRIBUTION"),
    @XmlEnumValue("FUND.REALESTATE")
    FUND_REALESTATE("FUND.REALESTATE"),
    @XmlEnumValue("LIBOSWAP.LIBOR")
    LIBOSWAP_LIBOR("LIBOSWAP.LIBOR"),
    @XmlEnumValue("LIBOSWAP.SWAP")
    LIBOSWAP_SWAP("LIBOSWAP.SWAP"),
    @XmlEnumValue("OPTION.CALL")
    OPTION_CALL("OPTION.CALL"),
    @XmlEnumValue("OPTION.PHANTOM")
    OPTION_PHANTOM("OPTION.PHANTOM"),
    @XmlEnumValue("OPTION.PUT")
    OPTION_PUT("OPTION.PUT"),
    @XmlEnumValue("SHARE.BEARERCERT")
    SHARE_BEARERCERT("SHARE.BEARERCERT"),
    @XmlEnumValue("SHARE.BONUS")
    SHARE_BONUS("SHARE.BONUS"),
    @XmlEnumValue("SHARE.COMMON")
    SHARE_COMMON("SHARE.COMMON"),
    @XmlEnumValue("SHARE.COOP")
    SHARE_COOP("SHARE.COOP"),
    @XmlEnumValue("SHARE.LIMITED")
    SHARE_LIMITED("SHARE.LIMITED"),
    @XmlEnumValue("SHARE.NOMINAL")
    SHARE_NOMINAL("SHARE.NOMINAL"),
    @XmlEnumValue("SHARE.PARTCERT")
    SHARE_PARTCERT("SHARE.PARTCERT"),
    @XmlEnumValue("SHARE.PREFERRED")
    SHARE_PREFERRED("SHARE.PREFERRED"),
    @XmlEnumValue("SHARE.TRANSFERABLE")
    SHARE_TRANSFERABLE("SHARE.TRANSFERABLE");
    /**
     * Holds the exact code string, which always equals the constant's XmlEnumValue text, so
     * value() and fromValue agree with what JAXB reads and writes.
     */
    private final String value;

    SecurityTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Finds a constant by scanning values() in declaration order and comparing case-sensitively,
     * so "bond.bond" does not match BOND_BOND. Because equals is called on the constant's own
     * field, a null argument matches nothing rather than throwing NullPointerException.
     */
    public static SecurityTypeType fromValue(String v) {
        for (SecurityTypeType c : SecurityTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown codes, including null, end here, with the rejected text as the exception
        // message.
        throw new IllegalArgumentException(v);
    }

}
