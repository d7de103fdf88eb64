/*
 * For the VD module, reads the own holding period after the base checks and clamps it to the
 * overall holding period. A clamped value triggers a warning and is written back into the
 * parameters. The result depends on retval collecting every problem, because the return value of
 * the base check is ignored.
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

/**
 * Waadt: Der Satz haengt allein von der Besitzdauer ab (Besitzdauer-Grundtarif). Die eigene
 * Besitzdauer wird wie in BL und SG gelesen und auf die Besitzdauer begrenzt.
 */
public class GgstCalcVD extends GgstTarifBasedCalculator {
	/**
	 * Set in checkParameters; it is never larger than m_besitzdauer's years once that method has
	 * run.
	 */
	private int m_selbstBesitzesdauerJahre; // Besitzesdauer

	public GgstCalcVD(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean checkParameters(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		// The boolean result is discarded; success is read from retval at the end, so errors from
		// the base check still count.
		super.checkParameters(params, retval);

		m_selbstBesitzesdauerJahre = getSelbstBesitzesdauerJahre(params, retval);
		// Example: an own holding period of 12 years with a holding period of 8 gives a warning
		// with "12" and "8", and the value becomes 8.
		if (m_selbstBesitzesdauerJahre > m_besitzdauer.getYears()) {
			retval.addWarning(
					new MissingDataWarning(
							getClass().getName() + ".checkParameters",
							"ggst.parameter.SelbstBesitzesdauerJahre.greater.than.Besitzesdauer",
							getLocale(), String.valueOf(m_selbstBesitzesdauerJahre),
							String.valueOf(m_besitzdauer.getYears())));
			m_selbstBesitzesdauerJahre = m_besitzdauer.getYears();

			// The clamped value is added to params under Gp.GrundstueckSelbstBesitzesdauerJahre,
			// so the parameters carry 8 rather than the original 12.
			IntegerParameter p = new IntegerParameter(Gp.GrundstueckSelbstBesitzesdauerJahre,
					m_besitzdauer.getYears());
			params.add(p);
		}

		return retval.isSucceeded();
	}
}
