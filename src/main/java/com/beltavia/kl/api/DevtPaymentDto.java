package com.beltavia.kl.api;

import java.time.LocalDate;

/**
 * DTO Objekt für Zahlungen für Derivate
 */
public class DevtPaymentDto extends PaymentDto {

  /** Ex Datum. */
  private LocalDate exDate;

  /**
   * @return {@link LocalDate}
   */
  public LocalDate getExDate() {
    // Null until set; independent of the date held in PaymentDto.
    return exDate;
  }

  /**
   * @param exDate {@link LocalDate}
   */
  public void setExDate(LocalDate exDate) {
    this.exDate = exDate;
  }

}
