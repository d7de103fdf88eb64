/*
 * For the VS module, picks the base tariff by whole years of holding period and computes the base
 * tax from it. It skips the holding-period reduction for 25 years or more, because that tariff
 * already includes it. The selection works with the base class's flow: grundSteuer sets
 * m_grundSteuerSatz and m_grundSteuerBetrag, and steuerErmaessigung then decides whether the base
 * reduction runs.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifVS;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITarif;

import java.util.Locale;

/**
 * Wallis: Unter 5 Jahren Besitzdauer gilt je Jahr ein erhoehter Tarif, ab 25 Jahren ein eigener
 * tiefer Tarif. Dazwischen gilt der Grundtarif mit der Ermaessigung nach Besitzdauer.
 */
public class GgstCalcVS extends GgstTarifBasedCalculator {

	public GgstCalcVS(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		// The tariff from getTarif is cast to GgstTarifVS, so it must be that class for this
		// module; any other class throws ClassCastException.
		ITarif grundTarif = getGrundTarif((GgstTarifVS) getTarif(params));

		// The rate comes from the rate-determining gain but is applied to the taxable gain, and
		// both rate and amount are rounded per module.
		m_grundSteuerSatz = roundSteuerSatz(grundTarif.getSatz(m_satzbestimmenderGewinn), params.getModule());
		m_grundSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn * m_grundSteuerSatz, params.getModule());

		// A zero or negative tax adds no part to the result, but the rate and amount fields are
		// still set.
		if (m_grundSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuer, m_steuerbarerGewinn, m_grundSteuerSatz,
							m_grundSteuerBetrag));
		}
		return retval.isSucceeded();
	}

	@Override
	protected boolean steuerErmaessigung(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		// From 25 years on the own tariff already holds the reduction.
		if (m_besitzdauer.getYears() >= 25) {
			return retval.isSucceeded();
		}
		return super.steuerErmaessigung(params, retval);
	}

	/**
	 * Example: 3 years gives the under-4-years tariff, 10 years the base tariff, 30 years the
	 * over-25 tariff; negative years fall to default and get the base tariff.
	 */
	private ITarif getGrundTarif(GgstTarifVS tarif) {
		switch (m_besitzdauer.getYears()) {
		case 0:
			return tarif.getUnder1YearTarif();
		case 1:
			return tarif.getUnder2YearsTarif();
		case 2:
			return tarif.getUnder3YearsTarif();
		case 3:
			return tarif.getUnder4YearsTarif();
		case 4:
			return tarif.getUnder5YearsTarif();
		default:
			return m_besitzdauer.getYears() >= 25 ? tarif.getOver25YearsTarif() : tarif.getGrundTarif();
		}
	}
}
