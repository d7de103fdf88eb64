/*
 * A mutable bean for one listed security, shared by the kinds of security. Each getter returns its
 * field and each setter replaces it, with no checks and no copies. All fields start as null except
 * payments, which starts as an empty list.
 */
package com.beltavia.kl.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * DTO Objekt für einen Titel der Kursliste; Basis der Titelarten (Aktien, Anleihen, Fonds,
 * Derivate).
 */
public class SecurityDto {

  /** Valorennummer. */
  private String valorNumber;

  /** ISIN. */
  private String isin;

  /** Wertschriftentyp, z.B. "SHARE.COMMON", "FUND.DISTRIBUTION" oder "DEVT."... */
  private String securityType;

  /** Bezeichnung des Titels. */
  private String securityName;

  /** Name des Emittenten. */
  private String institutionName;

  /** Sitz des Emittenten. */
  private String city;

  /** Land (ISO-Code). */
  private String country;

  /** Währung (ISO-Code). */
  private String currency;

  /** Nominalwert. */
  private BigDecimal nominalValue;

  /** Kotierungsart: "PIECE" (Steuerwert pro Stück) oder "PERCENT" (in % vom Nominalwert). */
  private String quotationType;

  /** Steuerwert in CHF pro Stück. */
  private BigDecimal taxValueChf;

  /** Ausschüttungen / Zinszahlungen. */
  private List<? extends PaymentDto> payments = new ArrayList<>();

  /**
   * @return {@link String}
   */
  public String getValorNumber() {
    return valorNumber;
  }

  /**
   * @param valorNumber {@link String}
   */
  public void setValorNumber(final String valorNumber) {
    this.valorNumber = valorNumber;
  }

  /**
   * @return {@link String}
   */
  public String getIsin() {
    return isin;
  }

  /**
   * @param isin {@link String}
   */
  public void setIsin(final String isin) {
    this.isin = isin;
  }

  /**
   * @return {@link String}
   */
  public String getSecurityType() {
    return securityType;
  }

  /**
   * @param securityType {@link String}
   */
  public void setSecurityType(final String securityType) {
    // Any string is stored, not only the type codes listed on the field.
    this.securityType = securityType;
  }

  /**
   * @return {@link String}
   */
  public String getSecurityName() {
    return securityName;
  }

  /**
   * @param securityName {@link String}
   */
  public void setSecurityName(final String securityName) {
    this.securityName = securityName;
  }

  /**
   * @return {@link String}
   */
  public String getInstitutionName() {
    return institutionName;
  }

  /**
   * @param institutionName {@link String}
   */
  public void setInstitutionName(final String institutionName) {
    this.institutionName = institutionName;
  }

  /**
   * @return {@link String}
   */
  public String getCity() {
    return city;
  }

  /**
   * @param city {@link String}
   */
  public void setCity(final String city) {
    this.city = city;
  }

  /**
   * @return {@link String}
   */
  public String getCountry() {
    return country;
  }

  /**
   * @param country {@link String}
   */
  public void setCountry(final String country) {
    this.country = country;
  }

  /**
   * @return {@link String}
   */
  public String getCurrency() {
    return currency;
  }

  /**
   * @param currency {@link String}
   */
  public void setCurrency(final String currency) {
    this.currency = currency;
  }

  /**
   * @return {@link BigDecimal}
   */
  public BigDecimal getNominalValue() {
    return nominalValue;
  }

  /**
   * @param nominalValue {@link BigDecimal}
   */
  public void setNominalValue(final BigDecimal nominalValue) {
    // The value is kept as given, scale included, so 1.50 and 1.5 stay unequal under
    // BigDecimal.equals.
    this.nominalValue = nominalValue;
  }

  /**
   * @return {@link String}
   */
  public String getQuotationType() {
    return quotationType;
  }

  /**
   * @param quotationType {@link String}
   */
  public void setQuotationType(final String quotationType) {
    // Any string is accepted, including values other than PIECE or PERCENT, and null.
    this.quotationType = quotationType;
  }

  /**
   * @return {@link BigDecimal}
   */
  public BigDecimal getTaxValueChf() {
    return taxValueChf;
  }

  /**
   * @param taxValueChf {@link BigDecimal}
   */
  public void setTaxValueChf(final BigDecimal taxValueChf) {
    this.taxValueChf = taxValueChf;
  }

  /**
   * @return {@link List} of {@link PaymentDto}
   */
  public List<? extends PaymentDto> getPayments() {
    // The list is returned by reference, so the caller and this object see each other's changes.
    // Because of the wildcard type, only null can be added through it; callers build a typed list
    // and pass it to setPayments.
    return payments;
  }

  /**
   * @param payments {@link List} of {@link PaymentDto}
   */
  public void setPayments(final List<? extends PaymentDto> payments) {
    // The given list is stored as is, so later changes to it show here. Passing null makes
    // getPayments return null instead of an empty list.
    this.payments = payments;
  }

}
