package com.beltavia.kl.api;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * DTO Objekt für "Derivate".
 */
public class DevtDto extends SecurityDto {

  /** Ausgabedatum. */
  private LocalDate issueDate;

  /** Rückzahlungsdatum. */
  private LocalDate redemptionDate;

  /** Rückzahlungsdatum des frühest möglichen Rückzahlens. */
  private LocalDate redemptionDateEarly;

  /** Prozentsatz: Steuerwert des Derivats in % vom Nominalwert/Vertragsgrösse. */
  private BigDecimal taxValuePercent;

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
    // Stored as given. No check ties the issue date to either redemption date.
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
    // A percentage of nominal value or contract size, per its field comment; not scaled or checked
    // here.
    return taxValuePercent;
  }

  /**
   * @param taxValuePercent {@link BigDecimal}
   */
  public void setTaxValuePercent(final BigDecimal taxValuePercent) {
    this.taxValuePercent = taxValuePercent;
  }

  /**
   * @return {@link List} of {@link DevtPaymentDto}
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<DevtPaymentDto> getPayments() {
    // Unchecked cast: the element types are not verified. A mismatched payment only fails when it
    // is read as DevtPaymentDto.
    return (List<DevtPaymentDto>) super.getPayments();
  }

}
