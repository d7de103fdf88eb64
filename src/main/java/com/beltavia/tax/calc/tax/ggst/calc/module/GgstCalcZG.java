/*
 * For the ZG module, computes the base tax with a rate equal to gain divided by investment costs,
 * held between the tariff's minimal and maximal rates. checkParameters reads the investment costs
 * into a field, and grundSteuer relies on that, so checkParameters must run first. The rounded
 * rate times the taxable gain gives the amount, which is recorded only when positive.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.tarif.module.GgstTarifZG;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;

/**
 * Zug: Der Steuersatz ist das Verhaeltnis des Gewinns zu den Anlagekosten, begrenzt durch den
 * minimalen und maximalen Satz des Tarifs. Gewinn 50000 auf Anlagekosten 200000 gibt 0.25.
 */
public class GgstCalcZG extends GgstTarifBasedCalculator {
	/**
	 * Filled by checkParameters; zero or negative values make grundSteuer use the maximal rate.
	 */
	private double m_anlagekosten;

	public GgstCalcZG(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		GgstTarifZG tarif = (GgstTarifZG) getTarif(params);

		// Without investment costs the gain is all return, so the maximal rate applies.
		double satz = m_anlagekosten > 0 ? m_satzbestimmenderGewinn / m_anlagekosten : tarif.getMaximalSteuersatz();
		// Example: gain 50000 on costs 200000 gives 0.25; with a minimum of 0.1 and a maximum of
		// 0.2 it becomes 0.2. A negative gain gives a negative ratio, which is raised to the
		// minimum.
		satz = Math.max(tarif.getMinimalSteuersatz(), Math.min(tarif.getMaximalSteuersatz(), satz));

		m_grundSteuerSatz = roundSteuerSatz(satz, params.getModule());
		// The rate comes from the rate-determining gain, while the tax is charged on the taxable
		// gain.
		m_grundSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn * m_grundSteuerSatz, params.getModule());

		if (m_grundSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuer, m_steuerbarerGewinn, m_grundSteuerSatz,
							m_grundSteuerBetrag));
		}
		return retval.isSucceeded();
	}

	@Override
	protected boolean checkParameters(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		super.checkParameters(params, retval);

		m_anlagekosten = getGrundstueckAnlagekosten(params, retval);

		return retval.isSucceeded();
	}
}
