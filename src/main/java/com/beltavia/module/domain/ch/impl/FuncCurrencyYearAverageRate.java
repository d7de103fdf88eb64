package com.beltavia.module.domain.ch.impl;

import com.beltavia.kl.api.Currency;

import java.util.logging.Logger;

/**
 * Gibt für das Steuerjahr und den übergebenen Währungscode den Jahresdurchschnittskurs zurück
 */
public class FuncCurrencyYearAverageRate extends AbstractCurrencyRateFunction {

	private static final Logger LOGGER = Logger.getLogger(FuncCurrencyYearAverageRate.class.getName());

	/**
	 * Funktionsname in Expression
	 */
	public static final String NAME = "currencyYearAverageRate";

	@Override
	public String getFunctionName() {
		return NAME;
	}

    @Override
	protected double getRate(Currency waehrung) {
        // Null yields 0.0. evalImpl in the base class already returns null for an unknown code
        // before calling here.
        return waehrung == null ? 0.0 : waehrung.getYearAverageRate();
    }
}
