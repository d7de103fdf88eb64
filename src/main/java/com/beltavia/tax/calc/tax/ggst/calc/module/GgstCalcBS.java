/*
 * Computes the property gain tax as one rate times the taxable gain. The rate comes from the
 * holding-duration tariff; owner-occupied property uses a fixed floor rate instead. Construction
 * investment, measured against the sale proceeds, lowers the rate but never below that floor.
 * checkParameters stores the three inputs in fields that grundSteuer reads later. grundSteuer
 * calls gewinnErmaessigung itself before it rounds the gain down.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IGgstCombinedTarif;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

public class GgstCalcBS extends GgstTarifBasedCalculator {
	/**
	 * This is the rate for owner-occupied property and also the lower bound for a rate reduced by
	 * investment.
	 */
	private static double MIN_STEUER_SATZ = 0.30;
	private boolean m_selbstbewohntenLiegenschaft; // Selbstbewohnten Liegenschaft
	private double m_bauinvestitionen;
	private double m_veraeusserungserloess;

	public GgstCalcBS(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		IGgstCombinedTarif tarif = getTarif(params);
		IBesitzdauerTarif groundTarif = tarif.getBesitzdauerGrungTarif();

		// Any gain reduction is applied here, before the gain is rounded down to hundreds.
		gewinnErmaessigung(params, retval);
		// 'steuerbarer Gewinn' wird auf 100er abgerundet
		m_steuerbarerGewinn = Round.floorAmount(m_steuerbarerGewinn / 100) * 100;

		m_grundSteuerSatz = m_selbstbewohntenLiegenschaft ? MIN_STEUER_SATZ
				: groundTarif.getSatz(m_besitzdauer, IBesitzdauerTarif.PeriodCompare.OVER);
		// Requiring positive proceeds avoids dividing by zero. A rate already at the floor, such
		// as the owner-occupied rate, is left unchanged.
		if (m_bauinvestitionen > 0 && m_veraeusserungserloess > 0 && m_grundSteuerSatz > MIN_STEUER_SATZ) {
			double invesmentValueRatio = m_bauinvestitionen / m_veraeusserungserloess;
			// For example, a rate of 0.5 with 100000 invested and 500000 proceeds gives ratio 0.2,
			// deduction 0.15 and rate 0.35. With 200000 invested the rate would be 0.2, so it is
			// raised back to 0.30.
			double invesmentDeduction = m_grundSteuerSatz * (1.5 * invesmentValueRatio);
			m_grundSteuerSatz -= invesmentDeduction;
			if (m_grundSteuerSatz < MIN_STEUER_SATZ) {
				m_grundSteuerSatz = MIN_STEUER_SATZ;
			}
		}

		m_grundSteuerSatz = roundSteuerSatz(m_grundSteuerSatz, params.getModule());
		// The amount is computed from the rounded rate, not from the raw one.
		m_grundSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn * m_grundSteuerSatz, params.getModule());

		// A zero amount adds no part to the result.
		if (m_grundSteuerBetrag > 0) {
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

		m_selbstbewohntenLiegenschaft = getSelbstbewohntenLiegenschaft(params, retval);
		m_veraeusserungserloess = getGrundstueckVeraeusserungserloess(params, retval);
		m_bauinvestitionen = getGrundstueckBauinvestitionen(params, retval);

		return retval.isSucceeded();
	}
}
