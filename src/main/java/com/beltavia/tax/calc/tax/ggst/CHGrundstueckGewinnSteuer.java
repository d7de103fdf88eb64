/*
 * Computes real-estate gain tax (Grundstückgewinnsteuer) for the NP and JP calculation types. Each
 * public entry point reads the canton module and tax year from params, picks a canton calculator
 * in getCalculator and lets it fill a shared MethodResult. The total-tax path also writes the
 * total back into params. Missing inputs, cantons not supported for JP and calculator failures
 * become errors on the result rather than exceptions. Static helpers report which input parameters
 * a canton needs and whether it uses the monistic or dualistic system.
 */
package com.beltavia.tax.calc.tax.ggst;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.ggst.calc.AbstractGgstCalculator;
import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcBL;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcBS;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcFR;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcJU;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcLU;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcSG;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcVD;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcVS;
import com.beltavia.tax.calc.tax.ggst.calc.module.GgstCalcZG;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.GgstBesteuerungsSystem;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Grundstückgewinnsteuer (GGST)
 */
public class CHGrundstueckGewinnSteuer extends AbstractSteuerKalkulator
{
	/**
	 * Logs failures in isEinfacheSteuerGrundTarif, which returns false in place of throwing.
	 */
	private static final Logger LOGGER = Logger.getLogger(CHGrundstueckGewinnSteuer.class.getName());

	public CHGrundstueckGewinnSteuer(final ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}

	public CHGrundstueckGewinnSteuer(final ITaxDataProvider taxDataProvider, final Locale locale)
	{
		super(taxDataProvider, locale);
	}

	public IMethodResult<ISteuerKalkulation> totalSteuerBetragNP(IParameters params)
	{
		return totalSteuerBetrag(Berechnungsart.NP, params);
	}

	public IMethodResult<ISteuerKalkulation> totalSteuerBetragJP(IParameters params)
	{
		return totalSteuerBetrag(Berechnungsart.JP, params);
	}

	private IMethodResult<ISteuerKalkulation> totalSteuerBetrag(final Berechnungsart berechnungsart, final IParameters params)
	{
		Module kanton;
		int taxYear;
		// The result starts with an empty SteuerKalkulation, so every return path, including error
		// returns, carries a non-null result for the calculator to fill.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		// Both module and tax year are required. If either is missing, the exception's parameter
		// is named in an error and no calculation runs.
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();

		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing",
					getLocale(), e.getParameter().toString()));

			return retval;
		}

		try {
			// Throws TaxCalculationException for a JP calculation in an unsupported canton, which
			// the catch below turns into an error.
			AbstractGgstCalculator kalk = getCalculator(berechnungsart, kanton, taxYear);

			// The calculator writes into retval; a false return ends here without storing a total
			// in params.
			if (!kalk.calculate(berechnungsart, params, retval))
				return retval;

			// Runs only after a successful calculate, publishing the total under
			// Gp.TotalSteuerGrundstueckGewinn for later steps that read params.
			params.add(new AmountParameter(Gp.TotalSteuerGrundstueckGewinn, retval.getResult().getTotalSteuerBetrag()));

		} catch (TaxCalculationException e) {
			// The exception message becomes a CalculationError, and the status is set to error
			// explicitly, so the caller always gets a result object back.
			retval.addWarning(new CalculationError(getClass().getName() + ".totalSteuerBetrag", "error.calculating.grundstueckgewinnsteuer.text",
					getLocale(), e.getMessage()));
			retval.setStatusError();
		}

		return retval;
	}

	public IMethodResult<ISteuerKalkulation> einfacheSteuerNP(IParameters params)
	{
		return einfacheSteuer(Berechnungsart.NP, params);
	}

	public IMethodResult<ISteuerKalkulation> einfacheSteuerJP(IParameters params)
	{
		return einfacheSteuer(Berechnungsart.JP, params);
	}

	/**
	 * Same flow as totalSteuerBetrag, but it delegates to calculateEinfacheSteuer and writes
	 * nothing back into params.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheSteuer(final Berechnungsart berechnungsart, final IParameters params)
	{
		Module kanton;
		int taxYear;
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();

		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing",
					getLocale(), e.getParameter().toString()));

			return retval;
		}

		try {
			AbstractGgstCalculator kalk = getCalculator(berechnungsart, kanton, taxYear);

			// Whether true or false, the filled retval is returned; false only skips the rest of
			// the try block.
			if (!kalk.calculateEinfacheSteuer(berechnungsart, params, retval))
				return retval;

		} catch (TaxCalculationException e) {
			retval.addWarning(new CalculationError(getClass().getName() + ".einfacheSteuerBetrag", "error.calculating.grundstueckgewinnsteuer.text",
					getLocale(), e.getMessage()));
			retval.setStatusError();
		}

		return retval;
	}

	public boolean isEinfacheSteuerGrundTarifNP(final IParameters params)
	{
		return isEinfacheSteuerGrundTarif(Berechnungsart.NP, params);
	}

	public boolean isEinfacheSteuerGrundTarifJP(final IParameters params)
	{
		return isEinfacheSteuerGrundTarif(Berechnungsart.JP, params);
	}

	/**
	 * Every failure is logged and reported as false: a missing module or year, an unsupported JP
	 * canton, or a failing tariff lookup. So false does not tell "not the basic tariff" apart from
	 * "could not determine".
	 */
	private boolean isEinfacheSteuerGrundTarif(final Berechnungsart berechnungsart, final IParameters params)
	{
		try {
			Module kanton = params.getModule();
			int taxYear = params.getSteuerjahr();

			AbstractGgstCalculator kalk = getCalculator(berechnungsart, kanton, taxYear);

			return kalk.getTarif(params).isEinfacheSteuerGrundTarif();

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Failed to retrieve if it is einfache steuer grund tarif.", e);
		}

		return false;
	}

	/**
	 * Return calculator.
	 */
	private AbstractGgstCalculator getCalculator(final Berechnungsart berechnungsart, Module kanton,
			int taxYear) throws TaxCalculationException
	{
		// JP is allowed only for the nine listed cantons; any other throws before a calculator is
		// built. Example: JP with FR throws even though FR has its own module, while JP with ZH
		// passes and later falls to GgstTarifBasedCalculator.
		if (Berechnungsart.JP.equals(berechnungsart)) {
			switch (kanton) {
				case BE:
				case BL:
				case BS:
				case JU:
				case NW:
				case SZ:
				case TI:
				case UR:
				case ZH:
					// these cantons are supported
					break;
				default:
					throw new TaxCalculationException(getString("ggst.not.supported.for.module", kanton));
			}
		}

		// Grundstückgewinnsteuer
		switch (kanton) {
			// Nine cantons get dedicated modules. BE, NW, SZ, TI, UR, ZH and every other module
			// reach the tariff-based default.
			case BL:
				return new GgstCalcBL(getTaxDataProvider(), getLocale());
			case BS:
				return new GgstCalcBS(getTaxDataProvider(), getLocale());
			case JU:
				return new GgstCalcJU(getTaxDataProvider(), getLocale());
			case FR:
				return new GgstCalcFR(getTaxDataProvider(), getLocale());
			case LU:
				return new GgstCalcLU(getTaxDataProvider(), getLocale());
			case SG:
				return new GgstCalcSG(getTaxDataProvider(), getLocale());
			case VD:
				return new GgstCalcVD(getTaxDataProvider(), getLocale());
			case VS:
				return new GgstCalcVS(getTaxDataProvider(), getLocale());
			case ZG:
				return new GgstCalcZG(getTaxDataProvider(), getLocale());
			default:
				// Generic calculator used for any canton without its own module.
				return new GgstTarifBasedCalculator(getTaxDataProvider(), getLocale());
		}
	}

	/**
	 * Like the other needsGp checks, this returns false for a null or unlisted canton; only BS
	 * needs the Veraeusserungserloess input.
	 */
	public static boolean needsGpVeraeusserungserloess(Module kanton)
	{
		if (kanton != null)
			switch(kanton) {
				case BS: return true;

				default:
					return false;
			}
		else
			return false;
	}

	/**
	 * Only BS needs the Bauinvestitionen input.
	 */
	public static boolean needsGpBauinvestitionen(Module kanton)
	{
		if (kanton != null)
			switch(kanton) {

				case BS:

					return true;

				default:
					return false;
			}
		else
			return false;
	}

	/**
	 * Only ZG needs the Anlagekosten input.
	 */
	public static boolean needsGpAnlagekosten(Module kanton)
	{
		if (kanton != null)
			switch(kanton) {

				case ZG:

					return true;

				default:
					return false;
			}
		else
			return false;
	}

	/**
	 * BL, SG and VD need the holding period in years; every other canton does not.
	 */
	public static boolean needsGpSelbstBesitzesdauerJahre(Module kanton)
	{
		if (kanton != null)
			switch(kanton) {
				case BL:
				case SG:
				case VD:

					return true;

				default:
					return false;
			}
		else
			return false;
	}

	/**
	 * Only BS needs the owner-occupied property input.
	 */
	public static boolean needsGpSelbstbewohntenLiegenschaft(Module kanton)
	{
		if (kanton != null)
			switch(kanton) {

				case BS:

					return true;

				default:
					return false;
			}
		else
			return false;
	}

	/**
	 * TG is the only canton whose system depends on the calculation type: NP gives Monistisch,
	 * while JP or a null type gives Dualistisch. A null canton, or one not listed below, gives
	 * null, so callers must handle a null system.
	 */
	public static GgstBesteuerungsSystem getBesteuerungsSystem(final Berechnungsart art, Module kanton, int taxYear)
	{
		if (kanton != null)
			switch (kanton) {
				case TG:
					return Berechnungsart.NP.equals(art)
							? GgstBesteuerungsSystem.Monistisch
							: GgstBesteuerungsSystem.Dualistisch;

				// These are the same nine cantons that getCalculator accepts for JP.
				case BE:
				case BL:
				case BS:
				case JU:
				case NW:
				case SZ:
				case UR:
				case TI:
				case ZH:
					// for all mono system the monistic system is returned
					return GgstBesteuerungsSystem.Monistisch;

				// The two groups of cantons, FR to ZG and AG to SO, share this dualistic branch.
				case FR:
				case LU:
				case NE:
				case SG:
				case VD:
				case VS:
				case ZG:

				case AG:
				case AI:
				case AR:
				case GE:
				case GL:
				case GR:
				case OW:
				case SH:
				case SO:
					// for all dual system the dualistic system is returned
					return GgstBesteuerungsSystem.Dualistisch;

				// Any module not listed above has no known system and yields null.
				default:
					return null;
			}
		else
			return null;
	}
}
