package com.beltavia.kl.api;

import java.time.LocalDate;

/**
 * DTO Objekt für Zahlungen für Aktien
 *
 */
public class SharePaymentDto extends PaymentDto {
	/** Ex Datum. */
	private LocalDate exDate;

	/** Gratis. */
	private boolean gratis;

	public LocalDate getExDate() {
		return exDate;
	}

	public void setExDate(LocalDate exDate) {
		this.exDate = exDate;
	}

	/**
	 * Defaults to false and is true only after setGratis(true).
	 */
	public boolean isGratis() {
		return gratis;
	}

	public void setGratis(boolean gratis) {
		this.gratis = gratis;
	}

}
