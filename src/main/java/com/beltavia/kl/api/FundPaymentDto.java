package com.beltavia.kl.api;

import java.time.LocalDate;

/**
 * DTO Objekt für Zahlungen für Fonds
 */
public class FundPaymentDto extends PaymentDto {

  /** Ex Datum. */
  private LocalDate exDate;

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getExDate() {
    // Null until set; kept apart from the payment date in PaymentDto.
    return exDate;
  }

  /**
   * @param exDate {@link LocalDate}
   */
  public void setExDate(LocalDate exDate) {
    this.exDate = exDate;
  }

}
