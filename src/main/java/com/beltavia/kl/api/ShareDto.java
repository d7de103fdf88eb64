package com.beltavia.kl.api;

import java.util.List;

/**
 * DTO Objekt für "Aktien und Partizipationsscheine".
 */
public class ShareDto extends SecurityDto {

	/**
	 * @return {@link List} of {@link SharePaymentDto}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SharePaymentDto> getPayments() {
		// Unchecked cast; a payment of another type fails only when it is read as SharePaymentDto.
		return (List<SharePaymentDto>) super.getPayments();
	}
}
