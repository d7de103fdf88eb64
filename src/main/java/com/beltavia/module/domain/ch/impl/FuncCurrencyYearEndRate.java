package com.beltavia.module.domain.ch.impl;

import com.beltavia.kl.api.Currency;

import java.util.logging.Logger;

/**
 * Gibt für das Steuerjahr und den übergebenen Währungscode den YEAR-END Kurs zurück
 */
public class FuncCurrencyYearEndRate extends AbstractCurrencyRateFunction {

	private static final Logger LOGGER = Logger.getLogger(FuncCurrencyYearEndRate.class.getName());

	/**
	 * Funktionsname in Expression
	 */
	public static final String NAME = "currencyYearEndRate";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected double getRate(Currency waehrung) {
        // Same contract as the average-rate variant, but reads the year-end rate; null yields 0.0.
        return waehrung == null ? 0.0 : waehrung.getYearEndRate();
    }
}
