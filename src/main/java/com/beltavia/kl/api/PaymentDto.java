package com.beltavia.kl.api;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * DTO Objekt für Zahlungen
 */
public class PaymentDto {

  /** Ausbezahlt oder zahlbar bis. */
  private LocalDate date;

  /** Betrag CHF. */
  private BigDecimal valueChf;

  /** Falls true, Verrechnungssteuer. */
  private boolean withholdingTax;

  /** Bemerkung. */
  private String sign;

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getDate() {
    return date;
  }

  /**
   * @param date {@link LocalDate}
   */
  public void setDate(LocalDate date) {
    this.date = date;
  }

  /**
   * @return {@link BigDecimal}
   */
  public BigDecimal getValueChf() {
    // Null until set; no scale or rounding is applied.
    return valueChf;
  }

  /**
   * @param valueChf {@link BigDecimal}
   */
  public void setValueChf(BigDecimal valueChf) {
    this.valueChf = valueChf;
  }

  /**
   * @return {@link Boolean}
   */
  public boolean isWithholdingTax() {
    // Primitive, so it defaults to false and cannot express an unknown state.
    return withholdingTax;
  }

  /**
   * @param withholdingTax {@link Boolean}
   */
  public void setWithholdingTax(boolean withholdingTax) {
    this.withholdingTax = withholdingTax;
  }

  /**
   * @return {@link String}
   */
  public String getSign() {
    return sign;
  }

  /**
   * @param sign {@link String}
   */
  public void setSign(String sign) {
    this.sign = sign;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Includes only date and valueChf, leaving out withholdingTax and sign. The name comes from
    // the runtime class, so subclasses print their own name.
    return new StringBuilder(getClass().getSimpleName()).append("date=").append(date)
        .append(", valueChf=").append(valueChf).append("]").toString();
  }

}
