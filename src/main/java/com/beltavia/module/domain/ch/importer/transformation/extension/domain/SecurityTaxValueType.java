/*
 * Binds the tax value element of a security: reference date, quantity, balance with its currency,
 * unit price, exchange rate and the value. Every amount is a BigDecimal that is null when its
 * attribute is missing. value is the one field that can be changed.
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
 * JAXB binding for securityTaxValueType: the position and its tax value in CHF at the reference
 * date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityTaxValueType")
public class SecurityTaxValueType {

    /**
     * The one required attribute, bound as a date without a time part.
     */
    @XmlAttribute(name = "referenceDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar referenceDate;
    @XmlAttribute(name = "quantity")
    protected BigDecimal quantity;
    /**
     * Currency of balance; value is held separately and is the amount in CHF.
     */
    @XmlAttribute(name = "balanceCurrency")
    protected String balanceCurrency;
    @XmlAttribute(name = "unitPrice")
    protected BigDecimal unitPrice;
    @XmlAttribute(name = "balance")
    protected BigDecimal balance;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    // TaxUnit sums this value; null when the attribute is missing.
    @XmlAttribute(name = "value")
    protected BigDecimal value;

    public XMLGregorianCalendar getReferenceDate() {
        return referenceDate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * Overwrites the stored value; callers reading getValue afterwards see the new amount.
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }

}
