/*
 * Declares the calculation steps that a canton module for legal persons can take over from the
 * general calculators. Each nested interface is implicitly public and static, so a module class
 * can implement any combination of them independently. The methods receive the MethodResult to
 * fill and return a result, and most take the parameters only; the tax year and the general
 * municipal calculator are passed where a step needs them.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;

/**
 * The parts of the taxes of legal persons a canton module calculates in its own way. The general
 * calculators (CHStaatssteuerJP, CHGemeindeSteuerJP, CHZusatzsteuerJP) hand these over to the module.
 */
public interface IJPModul {

	/** State profit and capital tax of the canton. */
	interface Staatssteuer {
		/**
		 * Profit tax and capital tax are separate calls, and each gets the tax year as well as the
		 * parameters.
		 */
		IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, int steuerJahr, IParameters params);

		IMethodResult<ISteuerKalkulation> kapitalSteuerStaat(MethodResult<ISteuerKalkulation> retval, int steuerJahr, IParameters params);
	}

	/** Municipal tax of the canton. */
	interface Gemeindesteuer {
		IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params);
	}

	/** Municipal tax of the canton, based on the general municipal tax calculator. */
	interface GemeindesteuerMitRechner {
		/**
		 * Variant of gemeindeSteuer that also receives the general CHGemeindeSteuerJP calculator
		 * and may throw MissingDataException or TaxCalculationException; the other methods here
		 * declare no checked exceptions.
		 */
		IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params,
				CHGemeindeSteuerJP chGemeindeSteuerJP) throws MissingDataException, TaxCalculationException;
	}

	/** Tax on real estate (Grundstueck- or Liegenschaftssteuer) of the canton. */
	interface Grundstuecksteuer {
		/**
		 * Returns the concrete MethodResult type rather than IMethodResult, as do the other
		 * methods below.
		 */
		MethodResult<ISteuerKalkulation> grundstuekSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params);
	}

	/** Additional taxes of the canton. */
	interface Zusatzsteuern {
		MethodResult<ISteuerKalkulation> zusatzSteuern(MethodResult<ISteuerKalkulation> retval, IParameters params);
	}

	/** Minimal tax of the canton. */
	interface Minimalsteuer {
		MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params);
	}

	/** Credit of the profit tax against the capital tax. */
	interface Anrechnung {
		/**
		 * @return The largest share of the capital tax the profit tax may be credited against.
		 */
		double getMaxAnrechnungAnteil();
	}
}
