/*
 * Binds a bank account to XML with JAXB. It holds an optional taxValue child, a list of payment
 * children and any other elements, in that order, plus attributes for identity, country, currency,
 * dates and four totals. TaxUnit.addTax(BankAccountType) reads taxValue.value from it. Unnamed
 * attributes are kept in otherAttributes, and the lists are created on first access.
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * propOrder fixes the order of child elements when marshalling: taxValue first, then payment, then
 * any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountType", propOrder = {
    "taxValue",
    "payment",
    "any"
})
public class BankAccountType {

    // Has no annotation, so FIELD access maps it to a child element named "taxValue". It is null
    // when absent, which is the case TaxUnit.addTax checks for.
    protected BankAccountTaxValueType taxValue;
    // Each repeated payment child element becomes one entry.
    protected List<BankAccountPaymentType> payment;
    // Lax: child elements known to the JAXBContext become objects, and the others stay DOM
    // Elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // required only shows in the schema; without validation, a missing iban leaves the field null.
    @XmlAttribute(name = "iban", required = true)
    protected String iban;
    @XmlAttribute(name = "bankAccountNumber")
    protected String bankAccountNumber;
    @XmlAttribute(name = "bankAccountName", required = true)
    protected String bankAccountName;
    // CollapsedStringAdapter trims the value and collapses inner whitespace runs to one space, so
    // "  C   H " becomes "C H".
    @XmlAttribute(name = "bankAccountCountry", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String bankAccountCountry;
    @XmlAttribute(name = "bankAccountCurrency", required = true)
    protected String bankAccountCurrency;
    // Optional xs:date values, null when the attribute is absent.
    @XmlAttribute(name = "openingDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar openingDate;
    @XmlAttribute(name = "closingDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar closingDate;
    // The totals are BigDecimal, so they keep their exact decimal digits.
    @XmlAttribute(name = "totalTaxValue", required = true)
    protected BigDecimal totalTaxValue;
    @XmlAttribute(name = "totalGrossRevenueA", required = true)
    protected BigDecimal totalGrossRevenueA;
    @XmlAttribute(name = "totalGrossRevenueB", required = true)
    protected BigDecimal totalGrossRevenueB;
    @XmlAttribute(name = "totalWithHoldingTaxClaim", required = true)
    protected BigDecimal totalWithHoldingTaxClaim;
    // Keeps attributes not mapped above, keyed by QName. It is initialised eagerly, so it is never
    // null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public BankAccountTaxValueType getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(BankAccountTaxValueType value) {
        this.taxValue = value;
    }

    // Created on first call and returned as the live list, so callers never get null and their
    // additions stay on the object.
    public List<BankAccountPaymentType> getPayment() {
        if (payment == null) {
            payment = new ArrayList<BankAccountPaymentType>();
        }
        return this.payment;
    }

    // Same lazy pattern as getPayment.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String value) {
        this.iban = value;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String value) {
        this.bankAccountNumber = value;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String value) {
        this.bankAccountName = value;
    }

    public String getBankAccountCountry() {
        return bankAccountCountry;
    }

    public void setBankAccountCountry(String value) {
        this.bankAccountCountry = value;
    }

    public String getBankAccountCurrency() {
        return bankAccountCurrency;
    }

    public void setBankAccountCurrency(String value) {
        this.bankAccountCurrency = value;
    }

    public XMLGregorianCalendar getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(XMLGregorianCalendar value) {
        this.openingDate = value;
    }

    public XMLGregorianCalendar getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(XMLGregorianCalendar value) {
        this.closingDate = value;
    }

    public BigDecimal getTotalTaxValue() {
        return totalTaxValue;
    }

    public void setTotalTaxValue(BigDecimal value) {
        this.totalTaxValue = value;
    }

    public BigDecimal getTotalGrossRevenueA() {
        return totalGrossRevenueA;
    }

    public void setTotalGrossRevenueA(BigDecimal value) {
        this.totalGrossRevenueA = value;
    }

    public BigDecimal getTotalGrossRevenueB() {
        return totalGrossRevenueB;
    }

    public void setTotalGrossRevenueB(BigDecimal value) {
        this.totalGrossRevenueB = value;
    }

    public BigDecimal getTotalWithHoldingTaxClaim() {
        return totalWithHoldingTaxClaim;
    }

    public void setTotalWithHoldingTaxClaim(BigDecimal value) {
        this.totalWithHoldingTaxClaim = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
