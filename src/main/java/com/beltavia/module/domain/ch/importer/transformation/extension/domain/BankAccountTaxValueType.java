/*
 * Binds a bank account's tax value to XML with JAXB: a reference date, a balance in some currency,
 * an optional exchange rate and the value itself. Each field maps to an XML attribute of the same
 * name, and unnamed child elements and attributes land in any and otherAttributes.
 * TaxUnit.addTax(BankAccountType) adds value to its tax total.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountTaxValueType", propOrder = {
    "any"
})
public class BankAccountTaxValueType {

    // Lax: child elements known to the JAXBContext become objects, and the others stay DOM
    // Elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Bound as xs:date, so the XMLGregorianCalendar carries a date with no time part. required is
    // enforced only if the unmarshaller validates against a schema.
    @XmlAttribute(name = "referenceDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar referenceDate;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "balanceCurrency", required = true)
    protected String balanceCurrency;
    // Optional, so it is null when the attribute is absent, unlike value, which is declared
    // required.
    @XmlAttribute(name = "balance")
    protected BigDecimal balance;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    // This figure is what TaxUnit.addTax(BankAccountType) adds to the tax total.
    @XmlAttribute(name = "value", required = true)
    protected BigDecimal value;
    // Keeps unmapped attributes keyed by QName; it is initialised eagerly, so it is never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Created on first access and returned as the live list.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public XMLGregorianCalendar getReferenceDate() {
        return referenceDate;
    }

    public void setReferenceDate(XMLGregorianCalendar value) {
        this.referenceDate = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public void setBalanceCurrency(String value) {
        this.balanceCurrency = value;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal value) {
        this.balance = value;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal value) {
        this.exchangeRate = value;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
