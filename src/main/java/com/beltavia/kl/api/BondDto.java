package com.beltavia.kl.api;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * DTO Objekt für "Anleihen". 
 */
public class BondDto extends SecurityDto {

  /** Zinssatz. */
  private BigDecimal interestRate;

  /** Ausgabedatum. */
  private LocalDate issueDate;

  /** Rückzahlungsdatum. */
  private LocalDate redemptionDate;

  /** Rückzahlungsdatum des frühest möglichen Rückzahlens. */
  private LocalDate redemptionDateEarly;

  /**
   * Prozentsatz: Steuerwert der Anleihe/Obligation in % vom Nominalwert.
   */
  private BigDecimal taxValuePercent;

  /**
   * @return {@link BigDecimal}
   */
  public BigDecimal getInterestRate() {
    return interestRate;
  }

  /**
   * @param interestRate {@link BigDecimal}
   */
  public void setInterestRate(final BigDecimal interestRate) {
    this.interestRate = interestRate;
  }

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getIssueDate() {
    return issueDate;
  }

  /**
   * @param issueDate {@link LocalDate}
   */
  public void setIssueDate(final LocalDate issueDate) {
    // Setters store values as given. Nothing checks for null or that the issue date comes before
    // the redemption date.
    this.issueDate = issueDate;
  }

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getRedemptionDate() {
    return redemptionDate;
  }

  /**
   * @param redemptionDate {@link LocalDate}
   */
  public void setRedemptionDate(final LocalDate redemptionDate) {
    this.redemptionDate = redemptionDate;
  }

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getRedemptionDateEarly() {
    return redemptionDateEarly;
  }

  /**
   * @param redemptionDateEarly {@link LocalDate}
   */
  public void setRedemptionDateEarly(final LocalDate redemptionDateEarly) {
    this.redemptionDateEarly = redemptionDateEarly;
  }

  /**
   * @return {@link BigDecimal}
   */
  public BigDecimal getTaxValuePercent() {
    // A percentage of the nominal value, per its field comment; nothing here scales or
    // range-checks it.
    return taxValuePercent;
  }

  /**
   * @param taxValuePercent {@link BigDecimal}
   */
  public void setTaxValuePercent(final BigDecimal taxValuePercent) {
    this.taxValuePercent = taxValuePercent;
  }

  /**
   * @return {@link List} of {@link BondPaymentDto}
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<BondPaymentDto> getPayments() {
    // Unchecked cast: the elements are not inspected here. A payment of another type fails with
    // ClassCastException only when it is read as BondPaymentDto.
    return (List<BondPaymentDto>) super.getPayments();
  }

}
