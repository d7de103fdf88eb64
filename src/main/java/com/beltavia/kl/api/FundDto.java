package com.beltavia.kl.api;

import java.util.List;

/**
 * DTO Objekt für "Anteile (Fonds)".
 * 
 */
public class FundDto extends SecurityDto {

  /**
   * @return {@link List} of {@link FundPaymentDto}
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<FundPaymentDto> getPayments() {
    // Unchecked cast; a non-fund payment in the list fails only when it is read as FundPaymentDto.
    return (List<FundPaymentDto>) super.getPayments();
  }

}
