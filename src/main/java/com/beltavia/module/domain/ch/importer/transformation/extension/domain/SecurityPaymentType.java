/*
 * Binds one payment of a security from attributes only. Amounts come as BigDecimal and flags as
 * Boolean, each null when its attribute is missing. The is methods read a missing flag as false,
 * while the get methods keep the difference between missing and false. Only paymentDate is marked
 * required.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binding for securityPaymentType: one revenue payment of a security. The flags are optional
 * attributes, so their get methods may return null; the is methods read them as set/not set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityPaymentType")
public class SecurityPaymentType {

    /**
     * The one required attribute; it is bound as a date without a time part.
     */
    @XmlAttribute(name = "paymentDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "quantity")
    protected BigDecimal quantity;
    @XmlAttribute(name = "amountCurrency")
    protected String amountCurrency;
    @XmlAttribute(name = "amount")
    protected BigDecimal amount;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    /**
     * The A and B revenue amounts are separate attributes; either or both may be null.
     */
    @XmlAttribute(name = "grossRevenueA")
    protected BigDecimal grossRevenueA;
    @XmlAttribute(name = "grossRevenueB")
    protected BigDecimal grossRevenueB;
    /**
     * Null when absent, so sums over payments must skip or treat null explicitly.
     */
    @XmlAttribute(name = "withHoldingTaxClaim")
    protected BigDecimal withHoldingTaxClaim;
    /**
     * Has only a get method, so callers see null, TRUE or FALSE and must handle null themselves.
     */
    @XmlAttribute(name = "lumpSumTaxCredit")
    protected Boolean lumpSumTaxCredit;
    @XmlAttribute(name = "nonRecoverableTaxAmount")
    protected BigDecimal nonRecoverableTaxAmount;
    @XmlAttribute(name = "additionalWithHoldingTaxUSA")
    protected BigDecimal additionalWithHoldingTaxUSA;
    @XmlAttribute(name = "iup")
    protected Boolean iup;
    @XmlAttribute(name = "securitiesLending")
    protected Boolean securitiesLending;
    @XmlAttribute(name = "lendingFee")
    protected Boolean lendingFee;
    /**
     * Like lumpSumTaxCredit, read only through getRetrocession, which may return null.
     */
    @XmlAttribute(name = "retrocession")
    protected Boolean retrocession;

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getGrossRevenueA() {
        return grossRevenueA;
    }

    public BigDecimal getGrossRevenueB() {
        return grossRevenueB;
    }

    public BigDecimal getWithHoldingTaxClaim() {
        return withHoldingTaxClaim;
    }

    public Boolean getLumpSumTaxCredit() {
        return lumpSumTaxCredit;
    }

    public BigDecimal getNonRecoverableTaxAmount() {
        return nonRecoverableTaxAmount;
    }

    public BigDecimal getAdditionalWithHoldingTaxUSA() {
        return additionalWithHoldingTaxUSA;
    }

    public Boolean getIup() {
        return iup;
    }

    /**
     * Boolean.TRUE.equals turns null into false, e.g. a payment without the iup attribute gives
     * false here and null from getIup.
     */
    public boolean isIup() {
        return Boolean.TRUE.equals(iup);
    }

    public Boolean getSecuritiesLending() {
        return securitiesLending;
    }

    /**
     * A missing securitiesLending attribute reads as false.
     */
    public boolean isSecuritiesLending() {
        return Boolean.TRUE.equals(securitiesLending);
    }

    public Boolean getLendingFee() {
        return lendingFee;
    }

    /**
     * A missing lendingFee attribute reads as false.
     */
    public boolean isLendingFee() {
        return Boolean.TRUE.equals(lendingFee);
    }

    public Boolean getRetrocession() {
        return retrocession;
    }

}
