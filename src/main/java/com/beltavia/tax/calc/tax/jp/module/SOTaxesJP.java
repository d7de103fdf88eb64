/*
 * Computes the Solothurn additional tax for financial equalisation. A fixed rate from
 * getFinanzAusgleichSatz is applied to the total of the ordinary state base tax from
 * basisStaatsSteuer. The amount is rounded to 0.05 and added as a FinanzAusgleichZusatz part. A
 * missing tax year or a failed base calculation records an error and adds no part.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

/**
 * Berechnung der jurisitschen Steuern im Bereich 'Canton Solothurn'
 */
public class SOTaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.Zusatzsteuern {


	/**
	 * This static field is shared by every instance, and it selects the canton passed to
	 * basisStaatsSteuer.
	 */
	private static Module kanton = Module.SO;

	/**
	 * Konstrukor
	 * @param taxDataProvider
	 * @param locale
	 */
	public SOTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}
	//################ Satz Zusatzsteuern für den Finanzausgleich nach Steuerjahr

	/**
	 *
	 * Satz für Finanzausgleichanrechnung
	 *
	 * @param steuerJahr
	 * @return Satz für Finanzausgleichanrechnung
	 */
	public static double getFinanzAusgleichSatz(int steuerJahr) {
		// 10%
		return 0.1;
	}

	//############## STEP B: Zusatzsteuerbetrag / Finanzausgleichanrechnung

	/**
	 * <pre>
	 * Journal / Steuerkalkulation" in CPID
	 * "Zusatzsteuerbetrag / Finanzausgleichanrechnung" geführt.
	 *
	 *
	 * 010-010 Kantonsdaten: Ordentliche Basissteuer (OBS) / Feldcode: PIK/CP
	 * 011-010-010 Kantonsdaten: Finanzausgleichanrechnung / Feldcode: EIA/DA
	 * </pre>
	 *
	 * @param params
	 * @see com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator#zusatzSteuern(com.beltavia.tax.components.impl.MethodResult<ISteuerKalkulation>,
	 *      com.beltavia.tax.components.interfaces.IParameters)
	 */
	@Override
	public MethodResult<ISteuerKalkulation> zusatzSteuern(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// Without a tax year, neither the rate nor the base tax can be computed, so the missing
		// parameter is recorded and retval is returned unchanged otherwise.
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName()
							+ ".zusatzSteuern", "std.parameter.missing",
							this.getLocale(), e.getParameter().toString()));
			return retval;
		}
		double satz = getFinanzAusgleichSatz(taxYear);
		// getFinanzAusgleichSatz returns 0.1 for every year, so this branch always runs. A rate of
		// zero would skip the whole calculation.
		if (satz > 0) {
			IMethodResult<ISteuerKalkulation> basisBetrag = null;
			try {
				// Ordentliche Basissteuer (OBS)
				// Staat
				basisBetrag = basisStaatsSteuer(retval,
						kanton, taxYear, params);
			} catch (TaxCalculationException e) {
				// If the base tax cannot be computed, a CalculationError is recorded with the
				// exception message and no equalisation part is added.
				addError(
						retval,
						new CalculationError(getClass().getName()
								+ ".zusatzSteuern",
								"error.calculating.staatsteuer.basis",
								this.getLocale(), e.getMessage()));
				return retval;
			}
			double basis = basisBetrag.getResult().getTotalSteuerBetrag();
			// Worked example: a base total of 12345.50 at 0.1 gives 1234.55, which is already a
			// multiple of 0.05.
			double finanzAusgleichBetrag = Round.round05(basis * satz);
			// Any non-zero amount is added, including a negative one that comes from a negative
			// base total.
			if (finanzAusgleichBetrag != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.FinanzAusgleichZusatz,
								basis, satz, finanzAusgleichBetrag));
			}
		}
		return retval;
	}

}
