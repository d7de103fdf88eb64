/*
 * Computes the federal profit tax for legal entities. gewinnSteuer reads the tax year and module,
 * fetches the taxable and rate-determining profits, rounds each per module with roundGewinn,
 * clamps them at zero and writes both back into the parameters. It then asks gewinnsteuersatz for
 * the rate, which it derives from the rate-determining profit. That rate is applied to the taxable
 * profit, reduced by the participation deduction rate, and the result is stored as
 * Gp.GewinnsteuerBund. gewinnsteuersatz picks the tariff by business type and forces the rate to
 * zero for entities flagged with an ideal purpose whose profit is within the module's limit.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

public class CHDirekteBundessteuerJP extends AbstractJPSteuerKalkulator {

	/**
	 * Konstruktor für Klasse CHDirekteBundessteuerJP
	 * 
	 * @param taxDataProvider
	 */
	public CHDirekteBundessteuerJP(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	/**
	 * Konstruktor für Klasse CHDirekteBundessteuerJP
	 * 
	 * @param taxDataProvider
	 * @param locale
	 */
	public CHDirekteBundessteuerJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Calculates the federal profit tax (Gewinnsteuer Bund).
	 * 
	 * Puts the rounded steuerbarer and satzbestimmender Reingewinn Bund and
	 * Gp.GewinnsteuerBund into the parameters.
	 * 
	 * @param params
	 *            the calculation parameters
	 * 
	 * @return IMethodResult<ISteuerKalkulation>
	 */
	public IMethodResult<ISteuerKalkulation> gewinnSteuer(IParameters params) {
		// The result starts with an empty SteuerKalkulation, so every early return still hands
		// back a result object that carries the errors.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		// validate parameters, errors are stored in the result
		validateCallContext(retval, params);

		int taxYear;
		Module kanton;
		// Year and module are both needed for rounding, so if either is missing the method stops
		// with a warning and adds no tax parts.
		try {
			taxYear = params.getSteuerjahr();
			kanton = params.getModule();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".gewinnSteuer", "std.parameter.missing",
					getLocale(), e.getParameter().toString()));
			return retval;
		}

		double steuerbarerGewinn = getSteuerbarerReingewinnBund(retval, params);
		// Rounding happens before clamping, so a negative profit is first rounded and then set to
		// 0. This keeps the stored parameters and the computed tax from going negative.
		steuerbarerGewinn = roundGewinn(taxYear, kanton, steuerbarerGewinn);
		if (steuerbarerGewinn < 0)
			steuerbarerGewinn = 0.0;

		double satzbestimmendesGewinn = getSatzbestimmenderReingewinnBund(retval, params);
		satzbestimmendesGewinn = roundGewinn(taxYear, kanton, satzbestimmendesGewinn);
		if (satzbestimmendesGewinn < 0)
			satzbestimmendesGewinn = 0.0;

		// Both rounded profits are written into the parameters before the rate is computed, so
		// they stay stored even when the rate calculation fails below.
		setSteuerbarerGewinnBundParam(retval, params, steuerbarerGewinn);
		setSatzbestimmendesGewinnBundParam(retval, params, satzbestimmendesGewinn);

		// The rate comes from the rate-determining profit but is applied to the taxable profit.
		// Warnings from the rate call are merged whether or not it succeeded.
		IMethodResult<Double> gewinnsteuersatzResult = gewinnsteuersatz(params, satzbestimmendesGewinn);
		retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
		if (!gewinnsteuersatzResult.isSucceeded()) {
			addError(retval, new CalculationError(this.getClass().getName() + ".gewinnSteuer",
					"std.state.tax.error.calculating.profit.rate", getLocale()));
			return retval;
		}
		double involvementDeductionRate = getBeteiligungsabzugSatzBund(retval, params);

		double steuersatz = gewinnsteuersatzResult.getResult().doubleValue();
		// Worked example: rate 0.08 on 100000 with a deduction rate of 0.4 gives
		// taxAmountWithoutAbzug 8000 and taxAmount 4800, so abzugAmount is -3200.
		double taxAmount = Round.round05(steuersatz * steuerbarerGewinn * (1 - involvementDeductionRate));
		double taxAmountWithoutAbzug = Round.round05(steuersatz * steuerbarerGewinn);
		double abzugAmount = taxAmount - taxAmountWithoutAbzug;

		// The main part records the full tax before deduction. The deduction part is added only
		// when abzugAmount is negative, with a negated rate, so together the parts total
		// taxAmount.
		getResult(retval).addTeil(
				new SteuerKalkulationTeil(Cpid.GewinnsteuerBund, steuerbarerGewinn, steuersatz, taxAmountWithoutAbzug));
		if (abzugAmount < 0)
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug, taxAmountWithoutAbzug, -involvementDeductionRate,
							abzugAmount));
		// The amount stored for later steps is the tax after the participation deduction.
		params.add(new AmountParameter(Gp.GewinnsteuerBund, taxAmount));

		return retval;
	}

	/**
	 * Module-specific rounding used for both profit figures. AG passes through unchanged, BL is
	 * floored (12345.67 becomes 12345.0), and every other module goes through Round.trim100.
	 */
	public static double roundGewinn(int taxYear, Module kanton, double steuerbarerGewinn) {
		switch (kanton) {
		case AG: // no rounding
			break;
		case BL: // no rounding of part of hundret, only down rounding
			return Math.floor(steuerbarerGewinn);
		default:
			// this is typical rounding for all modules
			return Round.trim100(steuerbarerGewinn);
		}
		return steuerbarerGewinn;
	}

	/**
	 * Calculates the federal profit tax rate (Gewinnsteuersatz) for the
	 * amount <code>betrag</code>.
	 * 
	 * @param params
	 * @param betrag
	 * @return IMethodResult<Double>.
	 */
	public IMethodResult<Double> gewinnsteuersatz(IParameters params, double betrag) {
		// The rate defaults to 0.0, so each early error return yields a zero rate and callers must
		// check isSucceeded.
		MethodResult<Double> retval = new MethodResult<Double>();
		retval.setResult(0.0);

		// validate parameters, errors are stored in the result
		validateCallContext(retval, params);

		// taxYear is set before getTaxRates runs, so when the rates lookup fails the warning
		// reports the requested year.
		int taxYear = 0;
		ITaxRates rates = null;
		Module kanton;
		try {
			taxYear = params.getSteuerjahr();
			rates = getTaxRates(taxYear);
			kanton = params.getModule();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".gewinnsteuersatz",
					"std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		} catch (TaxCalculationException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".gewinnsteuersatz", "std.taxrates.missing.year",
					getLocale(), taxYear));
			return retval;
		}

		Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
		// Any business type other than KapitalgesellschaftOderGenossenschaft, including a null
		// return, falls back to the association tariff.
		Tarif trf = Tarif.Reingewinn_Verein;
		if (betriebsTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
			trf = Tarif.Reingewinn_Kapitalgesellschaft;
		}

		double satz = calculateSteuersatzBund(rates, trf, betrag);
		IModulParam moduleParam = getTaxDataProvider().getTaxData(taxYear).getModuleConstants(kanton);
		// Only modules whose constants implement IModulParam2 can apply the zero rate for entities
		// with an ideal purpose.
		if (moduleParam instanceof IModulParam2) {
			IModulParam2 moduleParam2 = (IModulParam2) moduleParam;

			BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
			// An absent flag parameter counts as false, so the zero-rate rule then does not apply.
			Boolean mitideellemZweck = param != null ? param.getValue() : Boolean.FALSE;
			// The amount passed in is the default, and a dedicated rate-determining amount for the
			// ideal-purpose case replaces it when present.
			double satzbestimmend = betrag;
			AmountParameter satzbestParam = params.get(Gp.SatzbestimmenderReingewinnBundIdeellerZweck,
					AmountParameter.class);
			if (satzbestParam != null) {
				satzbestimmend = satzbestParam.getValue();
			}
			// The limit is inclusive: with a limit of 20000, an amount of exactly 20000 gets rate
			// 0.
			if (mitideellemZweck && (satzbestimmend <= moduleParam2.getGewinnsteuerGrenzeBundFuerJPMitIdeellemZweck()))
				satz = 0.0;
		}
		retval.setResult(satz);
		return retval;

	}

}
