/*
 * Binds one payment on a bank account to XML with JAXB. Each field maps to an XML attribute of the
 * same name. Child elements and attributes the class does not name are kept in any and
 * otherAttributes, so unmarshalling accepts extra content. The class only holds values and has no
 * logic besides the lazily created list.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * FIELD access makes JAXB read and write the fields directly; the getters and setters play no part
 * in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountPaymentType", propOrder = {
    "any"
})
public class BankAccountPaymentType {

    // With lax, child elements known to the JAXBContext become bound objects and the rest stay DOM
    // Elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // required only marks the attribute in the schema; without schema validation, a missing
    // attribute leaves the field null.
    @XmlAttribute(name = "paymentDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "amountCurrency", required = true)
    protected String amountCurrency;
    // Optional, so it is null when the attribute is absent.
    @XmlAttribute(name = "amount")
    protected BigDecimal amount;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    // The revenue and claim figures are BigDecimal, so they keep the exact decimal digits written
    // in the XML.
    @XmlAttribute(name = "grossRevenueA", required = true)
    protected BigDecimal grossRevenueA;
    @XmlAttribute(name = "grossRevenueB", required = true)
    protected BigDecimal grossRevenueB;
    @XmlAttribute(name = "withHoldingTaxClaim", required = true)
    protected BigDecimal withHoldingTaxClaim;
    // Collects attributes not mapped above, keyed by QName. It is created eagerly, so
    // getOtherAttributes never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Created on first call and returned as the live list, so callers can add to it directly and
    // never get null.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String value) {
        this.amountCurrency = value;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal value) {
        this.exchangeRate = value;
    }

    public BigDecimal getGrossRevenueA() {
        return grossRevenueA;
    }

    public void setGrossRevenueA(BigDecimal value) {
        this.grossRevenueA = value;
    }

    public BigDecimal getGrossRevenueB() {
        return grossRevenueB;
    }

    public void setGrossRevenueB(BigDecimal value) {
        this.grossRevenueB = value;
    }

    public BigDecimal getWithHoldingTaxClaim() {
        return withHoldingTaxClaim;
    }

    public void setWithHoldingTaxClaim(BigDecimal value) {
        this.withHoldingTaxClaim = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
