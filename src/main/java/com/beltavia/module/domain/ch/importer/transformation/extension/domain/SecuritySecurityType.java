/*
 * Binds one security of a depot: identifying attributes, an optional taxValue element and the
 * payment elements in document order. taxValue and the payment list are the parts callers may
 * change, through setTaxValue and the live list. The remaining attributes are read only.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for securitySecurityType: one security of a depot with its tax value and payments.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securitySecurityType", propOrder = {
    "taxValue",
    "payment"
})
public class SecuritySecurityType {

    // null when the security has no taxValue element
    protected SecurityTaxValueType taxValue;
    // Each payment element becomes one entry, in document order; the handlers remove entries.
    protected List<SecurityPaymentType> payment;
    // Required by the binding; bound as Integer, so it is null only if the attribute is missing.
    @XmlAttribute(name = "positionId", required = true)
    protected Integer positionId;
    // Optional; together with isin it identifies the security, and either may be null.
    @XmlAttribute(name = "valorNumber")
    protected Integer valorNumber;
    @XmlAttribute(name = "isin")
    protected String isin;
    @XmlAttribute(name = "securityName", required = true)
    protected String securityName;
    // Bound to the SecurityCategoryType constants by name.
    @XmlAttribute(name = "securityCategory", required = true)
    protected SecurityCategoryType securityCategory;
    @XmlAttribute(name = "securityType")
    protected SecurityTypeType securityType;
    // Required country of the security as the document states it.
    @XmlAttribute(name = "country", required = true)
    protected String country;
    @XmlAttribute(name = "currency", required = true)
    protected String currency;
    // Optional nominal value; null when absent.
    @XmlAttribute(name = "nominalValue")
    protected BigDecimal nominalValue;

    public SecurityTaxValueType getTaxValue() {
        return taxValue;
    }

    // Replaces the tax value element; null removes it from the security.
    public void setTaxValue(SecurityTaxValueType value) {
        this.taxValue = value;
    }

    // Created on first call and returned live.
    public List<SecurityPaymentType> getPayment() {
        // Returned live, so removing entries here changes the security itself.
        if (payment == null) {
            payment = new ArrayList<SecurityPaymentType>();
        }
        return this.payment;
    }

    public Integer getPositionId() {
        return positionId;
    }

    public Integer getValorNumber() {
        return valorNumber;
    }

    public String getIsin() {
        return isin;
    }

    public String getSecurityName() {
        return securityName;
    }

    public SecurityCategoryType getSecurityCategory() {
        return securityCategory;
    }

    public SecurityTypeType getSecurityType() {
        return securityType;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getNominalValue() {
        return nominalValue;
    }

}
