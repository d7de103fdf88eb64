/*
 * Adds module-specific supplementary taxes for legal entities. zusatzSteuern reads the module and
 * tax year, builds the matching module calculator and passes the shared result through one or two
 * of its methods. Each method returns the result object that the next step continues with. Several
 * modules are gated by tax year, and modules without a case add nothing. On success, the result's
 * total is stored as Gp.Zusatzsteuern.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.module.AGTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.ARTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.BSTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.FRTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJP;
import com.beltavia.tax.calc.tax.jp.module.GETaxesJPFactory;
import com.beltavia.tax.calc.tax.jp.module.GRTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.LUTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.NWTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.OWTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.SHTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.SOTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.TGTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.TITaxesJP;
import com.beltavia.tax.calc.tax.jp.module.URTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.VDTaxesJP;
import com.beltavia.tax.calc.tax.jp.module.VSTaxesJP;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Klasse mit verschiedene Methoden für die Zusatzsteuern für juristische
 * Personen
 * 
 * 
 */
public class CHZusatzsteuerJP extends AbstractJPSteuerKalkulator {

	/**
	 * The logger is registered under CHStaatssteuerJP's class name, so any output appears under
	 * that logger.
	 */
	static final Logger LOGGER = Logger.getLogger(CHStaatssteuerJP.class.getName());

	/**
	 * Konstruktor für Klasse CHZusatzsteuerJP
	 * 
	 * @param taxDataProvider
	 */
	public CHZusatzsteuerJP(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	/**
	 * Konstruktor für Klasse CHZusatzsteuerJP
	 * 
	 * @param taxDataProvider
	 * @param locale
	 */
	public CHZusatzsteuerJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * CHZusatzsteuerJP
	 * 
	 * Checks if there are special taxes for the user's kanton and calls this
	 * taxes for calculation
	 * 
	 * Gp.Zusatzsteuern = Summe der CHZusatzsteuerJP's
	 * 
	 * @param params
	 * @return MethodResult<ISteuerKalkulation>
	 */
	public IMethodResult<ISteuerKalkulation> zusatzSteuern(IParameters params) {

		// This result is handed to each module calculator, which adds its tax parts to it.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		// validate parameters, errors are stored in the result
		validateCallContext(retval, params);

		Module kanton;
		int taxYear;
		// The module selects the branch, and the tax year gates several branches and the GE
		// factory, so the method stops with a warning if either is missing.
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".zusatzSteuern", "std.parameter.missing",
					getLocale(), e.getParameter().toString()));
			return retval;
		}

		switch (kanton) {
		case AG:
			AGTaxesJP calcAG = new AGTaxesJP(getTaxDataProvider(), getLocale());
			// Every calculator receives the current result and returns one; assigning it back
			// keeps whatever the calculator returned.
			retval = calcAG.zusatzSteuern(retval, params);
			break;
		case AR:
			ARTaxesJP calcAR = new ARTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcAR.grundstuekSteuer(retval, params);
			break;
		case BS:
			BSTaxesJP calcBS = new BSTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcBS.grundstuekSteuer(retval, params);
			break;
		case FR:
			FRTaxesJP calcFR = new FRTaxesJP(getTaxDataProvider(), getLocale());
			// FR runs two calculations in sequence, and the second receives the output of the
			// first, so both sets of parts end up in one result.
			retval = calcFR.minimalSteuer(retval, params);
			retval = calcFR.sozialSteuer(retval, params);
			break;
		case GE:
			// For GE, the calculator instance comes from a factory keyed by tax year instead of a
			// direct constructor.
			GETaxesJP calcGE = GETaxesJPFactory.getGECalculator(taxYear, getTaxDataProvider(), getLocale());
			retval = calcGE.liegenschaftSteuer(retval, params);
			break;
		case GR:
			GRTaxesJP calcGR = new GRTaxesJP(getTaxDataProvider(), getLocale());
			// GR first computes the property tax, then the minimum tax on the result that already
			// holds the property tax.
			retval = calcGR.grundstueckSteuer(retval, params);
			retval = calcGR.minimalSteuer(retval, params);
			break;
		case LU:
			LUTaxesJP calcLU = new LUTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcLU.minimalSteuer(retval, params);
			break;
		case OW:
			// OW applies only from 2019. For 2018, for example, no calculator runs and the result
			// stays as created.
			if (taxYear >= 2019) {
				OWTaxesJP calcOW = new OWTaxesJP(getTaxDataProvider(), getLocale());
				retval = calcOW.minimalSteuer(retval, params);
			}
			break;
		case NW:
			// NW, TG, TI and UR each apply only from 2020, and earlier years add nothing.
			if (taxYear >= 2020) {
				NWTaxesJP calcNw = new NWTaxesJP(getTaxDataProvider(), getLocale());
				retval = calcNw.minimalSteuerGrundstuecke(retval, params);
			}
			break;
		case SH:
			SHTaxesJP calcSH = new SHTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcSH.minimalSteuer(retval, params);
			break;
		case SO:
			SOTaxesJP calcSO = new SOTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcSO.zusatzSteuern(retval, params);
			break;
		case TG:
			if (taxYear >= 2020) {
				TGTaxesJP calcTg = new TGTaxesJP(getTaxDataProvider(), getLocale());
				retval = calcTg.minimalSteuerGrundstuecke(retval, params);
			}
			break;
		case TI:
			if (taxYear >= 2020) {
				TITaxesJP calcTi = new TITaxesJP(getTaxDataProvider(), getLocale());
				retval = calcTi.minimalSteuerGrundstuecke(retval, params);
			}
			break;
		case UR:
			if (taxYear >= 2020) {
				URTaxesJP calcUR = new URTaxesJP(getTaxDataProvider(), getLocale());
				retval = calcUR.minimalSteuer(retval, params);
			}
			break;
		case VD:
			VDTaxesJP calcVD = new VDTaxesJP(getTaxDataProvider(), getLocale());
			// VD does not add a separate tax here; it calls belastungsObergrenze on the result.
			retval = calcVD.belastungsObergrenze(retval, params);
			break;
		case VS:
			VSTaxesJP calcVS = new VSTaxesJP(getTaxDataProvider(), getLocale());
			retval = calcVS.minimalSteuer(retval, params);
			// VS runs the minimum tax first, then the property tax on the returned result.
			retval = calcVS.grundstuekSteuer(retval, params);
			break;
		default:
			break;
		}

		// Gp.Zusatzsteuern is written only when no errors were recorded, including errors set by
		// the module calculators.
		if (retval.isSucceeded())
			params.add(new AmountParameter(Gp.Zusatzsteuern, retval.getResult().getTotalSteuerBetrag()));

		return retval;
	}

}
