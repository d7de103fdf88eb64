/*
 * Lowers the taxable and the rate-determining gain when the owner's own holding period exceeds 20
 * years, on top of the base tariff calculation. checkParameters reads the self-holding years, caps
 * them at the total holding duration, and writes the capped value back into the parameters.
 * gewinnErmaessigung reads the stored field, so checkParameters must run first for the same
 * calculation.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.IntegerParameter;

import java.util.Locale;

public class GgstCalcBL extends GgstTarifBasedCalculator {

	/**
	 * Years read in checkParameters and capped at m_besitzdauer years; read by gewinnErmaessigung.
	 */
	private int m_selbstBesitzesdauerJahre; // Besitzesdauer

	public GgstCalcBL(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean gewinnErmaessigung(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		if (m_selbstBesitzesdauerJahre >= 20 && m_besitzdauer.getYears() >= 20) {
			// Adds 5000 per year beyond 20, up to 50000. For example, 20 years gives 0, 24 years
			// gives 20000, and 30 or more years give 50000.
			double reduction = Math.min(50000, (m_selbstBesitzesdauerJahre - 20) * 5000);
			if (reduction > 0) {
				// The same reduction is applied to both gains, and each is floored at zero so
				// neither can go negative.
				m_steuerbarerGewinn = Math.max(0, m_steuerbarerGewinn - reduction);
				m_satzbestimmenderGewinn = Math.max(0, m_satzbestimmenderGewinn - reduction);
			}
		}
		return true;
	}

	@Override
	protected boolean checkParameters(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		super.checkParameters(params, retval);

		m_selbstBesitzesdauerJahre = getSelbstBesitzesdauerJahre(params, retval);
		if (m_selbstBesitzesdauerJahre > m_besitzdauer.getYears()) {
			retval.addWarning(
					new MissingDataWarning(
							getClass().getName() + ".checkParameters",
							"ggst.parameter.SelbstBesitzesdauerJahre.greater.than.Besitzesdauer",
							getLocale(), String.valueOf(m_selbstBesitzesdauerJahre),
							String.valueOf(m_besitzdauer.getYears())));
			// Clamps to the holding duration and stores the clamped value as a parameter, so later
			// reads of the parameter agree with the field.
			m_selbstBesitzesdauerJahre = m_besitzdauer.getYears();

			IntegerParameter p = new IntegerParameter(Gp.GrundstueckSelbstBesitzesdauerJahre,
					m_besitzdauer.getYears());
			params.add(p);
		}

		return retval.isSucceeded();
	}
}
