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

import java.util.Hashtable;
import java.util.Locale;

/**
 * Module for the calculation of canton taxes for canton Aargau (AG).
 */
public class AGTaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.Zusatzsteuern {
	/**
	 * Rates are keyed by tax year. Only 2008 is filled, so every other year gets rate 0.0 and no
	 * surcharge.
	 */
	private static Hashtable<Integer, Double> finanzAusgleichSatz = new Hashtable<Integer, Double>();

	static {
		finanzAusgleichSatz.put(2008, 0.150);
	}

	private static Module kanton = Module.AG;

	/**
	 * Returns the rate of the financial balance surcharge for the given tax
	 * year.
	 * 
	 * @param steuerJahr
	 *            tax year
	 * @return rate, or 0.0 if no rate is known for the year
	 */
	public static double getFinanzAusgleichSatz(int steuerJahr) {
		Double dblSatz = finanzAusgleichSatz.get(steuerJahr);
		if (dblSatz != null) {
			return dblSatz.doubleValue();
		}
		return 0.0;
	}

	/**
	 * Creates the calculation module.
	 * 
	 * @param taxDataProvider
	 *            source of tax rates and etc.
	 * @param locale
	 *            locale for internationalization
	 */
	public AGTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Calculates the additional taxes for jurisdictional people.
	 * 
	 * <p>
	 * If a financial balance rate exists for the tax year, the financial
	 * balance surcharge on the basic state tax is added to the result as
	 * FinanzAusgleichZusatz.
	 * </p>
	 */
	@Override
	public MethodResult<ISteuerKalkulation> zusatzSteuern(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			// Without a tax year no rate can be looked up, so only a warning is recorded and the
			// result is returned without a surcharge part.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".zusatzSteuern", "std.parameter.missing", getLocale(), e
					.getParameter().toString()));
			return retval;
		}

		double satz = getFinanzAusgleichSatz(taxYear);
		// The basic state tax is only calculated when a rate exists, so years without a rate skip
		// that work entirely.
		if (satz > 0.0) {
			IMethodResult<ISteuerKalkulation> basisBetrag = null;
			try {
				basisBetrag = basisStaatsSteuer(retval, kanton, taxYear, params);
			} catch (TaxCalculationException e) {
				addError(retval, new CalculationError(getClass().getName()
						+ ".zusatzSteuern", "error.calculating.staatsteuer.basis",
						getLocale(), e.getMessage()));
				// On failure the error is recorded and no surcharge part is added.
				return retval;
			}
			double basis = basisBetrag.getResult().getTotalSteuerBetrag();
			// Example: a basis of 1000.00 at rate 0.150 gives 150.00 before rounding.
			double finanzAusgleichBetrag = Round.round05(basis * satz);
			// A surcharge that rounds to zero adds no part.
			if (finanzAusgleichBetrag != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.FinanzAusgleichZusatz, basis,
								satz, finanzAusgleichBetrag));
			}
		}

		return retval;
	}
}
