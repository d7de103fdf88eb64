/*
 * Computes the Thurgau minimum property tax for legal persons, from tax year 2020 on. The value
 * from getGrundstueckBewertung is multiplied by the "jp.minPropertyTaxRate" entry of the "tg"
 * parameters and by the ratio of taxable days to days in the year. That base is then multiplied
 * once by the cantonal Steuerfuss and once by a weighted community Steuerfuss. The sum is rounded
 * to 0.05 and added as a MindestSteuerStaat part. Most helpers record their own errors in result
 * and return 0 or a default instead of throwing, so the calculation can go on with partial
 * amounts.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class calculates several taxes for Thurgau
 */
public class TGTaxesJP extends AbstractJPSteuerKalkulator {


	/**
	 * Logs failures of the community Steuerfuss lookup, together with the exception.
	 */
	final static Logger LOGGER = Logger.getLogger(TGTaxesJP.class
			.getName());


	/**
	 * Konstruktor
	 */
	public TGTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}


	/**
	 * <pre>
	 *                <ul><li><b>Thurgau</b> ab 2020</li>
	 *                </ul>
	 * </pre>
	 *
	 * Berechne minimalsteuer - Staat Thurgau Wirtschaftliche Befähigung / 11
	 * (Feldcode: JU/DL) multipliziert mit dem kantonalen und
	 * gemeindespezifischen Steuerfuss.
	 * Der Satz "jp.minPropertyTaxRate" wird anteilig nach Steuerpflichttagen
	 * angewendet.
	 *
	 * @param result
	 * @param params
	 * @return
	 */
	public MethodResult<ISteuerKalkulation> minimalSteuerGrundstuecke(
			MethodResult<ISteuerKalkulation> result, IParameters params) {
		int taxYear;
		try {
			// Steuerjahr
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".minimalSteuerGrundstuecke",
							"std.parameter.missing", this.getLocale(), e
									.getParameter().toString()));
			return result;
		}
		// Years before 2020 return the result untouched, with no message.
		if (taxYear < 2020 ) {
			return result;
		}

		double grundstueckBewertung = getGrundstueckBewertung(result, params);
		// Wirtschaftliche Befähigung / 11
		try {
			// A valuation of zero or less adds nothing and records no message.
			if (grundstueckBewertung > 0) {
				// Parameter in Steuertabelle
				Map<String, Object> tgParams = getTaxRates(taxYear).getParameters("tg");
				// The rate must be stored as a Double. A missing entry or a value of any other
				// type is reported as missing tax rates.
				if (tgParams != null
						&& tgParams.get("jp.minPropertyTaxRate") instanceof Double) {
					// If no taxable-day count is set, getAnzahlSteuerpflichTagen stores the days
					// in the year in params, which makes the multiplier 1.
					int taxDays = getAnzahlSteuerpflichTagen(result,params);
					int yearDays = getTageimJahr(result,params);
					// The cast to double keeps the fraction. For example, 180 of 360 days gives
					// 0.5, not the integer 0.
					double proRataMultiplier = (double) taxDays / yearDays;
					double satz = (Double) tgParams.get("jp.minPropertyTaxRate");
					double steuerBetrag;
					// Worked example: a valuation of 200000, a rate of 0.001 and a multiplier of
					// 0.5 give a baseAmount of 100.
					double baseAmount = grundstueckBewertung * satz * proRataMultiplier;
					// The community helper subtracts the cantonal Steuerfuss per part. When the
					// part factors total 1, the sum equals baseAmount times the community
					// Steuerfuss.
					double baseAmountMultipliedWithFuss =
							getGrundstueckSteuerMultipliedWithCantonFuss(result, taxYear, baseAmount, params) +
							getGrundstueckSteuerMultipliedWithGemeindeFuss(result, taxYear, baseAmount, params);
					// Berechnung, auf 0.05 korrigiert
					steuerBetrag = Round.round05(baseAmountMultipliedWithFuss);
					// Falls Steuerbetrag nicht 0, füge dem result hinzu
					if (steuerBetrag > 0) {
						getResult(result).addTeil(
								new SteuerKalkulationTeil(
										Cpid.MindestSteuerStaat,
										grundstueckBewertung, satz,
										steuerBetrag));
					}
				} else {
					addError(
							result,
							new MissingDataWarning(getClass().getName()
									+ ".minimalSteuerGrundstuecke",
									"std.taxrates.missing.year", this.getLocale(),
									taxYear));
				}
			}
		} catch (Exception e) {
			// This also catches the MissingDataException that the community helper may throw, and
			// any failure from getTaxRates or the rate lookups.
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".minimalSteuerGrundstuecke", "error.calculating.minimalSteuerGrundstuecke",
							this.getLocale(), taxYear));
		}
		return result;
	}


	/**
	 * @param params
	 * @return
	 */
	private int getAnzahlSteuerpflichTagen(MethodResult<?> result, IParameters params) {
		// A missing taxable-day count gives a warning and defaults to the days in the year. The
		// default is added to params, so later reads find the same value.
		IntegerParameter param = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
		if (param == null) {
			addWarning(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".getAnzahlSteuerpflichTagen",
							"std.missing.taxable.days.count", this.getLocale()));
			param = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, getTageimJahr(result, params));
			params.add(param);
		}
		return param.getValue();
	}


	/**
	 * @param params
	 * @return
	 */
	private int getTageimJahr(MethodResult<?> result, IParameters params) {
		// The default of 360 is returned when the module or year is missing, or when the rate
		// table lookup throws.
		int tageimJahr = 360;
		Module kanton;
		int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".getTageimJahr", "std.parameter.missing", this.getLocale(),
							e.getParameter().toString()));
			return tageimJahr;
		}

		try {
			// Bestimme Parameter in Steuertabelle
			ITaxRates rates = getTaxRates(taxYear);
			// The year length comes from the rate table for the canton in params, using the JP
			// calculation type.
			tageimJahr = rates.getTageimJahr(kanton, Berechnungsart.JP);
			return tageimJahr;
		} catch (TaxCalculationException e) {
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".getTagenInJahr",
							"std.taxrates.missing.year", this.getLocale(), taxYear));
		}
		return tageimJahr;
	}


	/**
	 * @param result
	 * @param taxYear
	 * @param baseAmount
	 * @param params
	 * @return
	 */
	private double getGrundstueckSteuerMultipliedWithCantonFuss(
			MethodResult<?> result, int taxYear, double baseAmount, IParameters params) {
		double resultAmount = 0;
		try {
			// Bestimme Parameter in Steuertabelle
			ITaxRates rates = getTaxRates(taxYear);
			// The cantonal Steuerfuss is always read for OrdentlicheGesellschaft, whatever the
			// actual taxation type. A failed lookup records an error and returns 0.
			double fuss = rates.getModuleSteuerfussJP(Module.TG, Besteuerungsart.OrdentlicheGesellschaft);
			resultAmount = baseAmount * fuss;
		} catch (TaxCalculationException e) {
			addError(
					result,
					new CalculationError(getClass().getName()
							+ ".getGrundstueckSteuerMultipliedWithCantonFuss",
							"error.calculating.zusatzsteuern", this.getLocale(), e
									.getMessage()));
		}
		return resultAmount;
	}

	/**
	 * @param result
	 * @param taxYear
	 * @param baseAmount
	 * @param params
	 * @return
	 */
	private double getGrundstueckSteuerMultipliedWithGemeindeFuss(
			MethodResult<?> result, int taxYear, double baseAmount, IParameters params)
			throws MissingDataException {
		double resultAmount = 0;

		ITaxRates rates = null;
		IModuleData moduleData = null;

		JPGemeindeSplitParameter jpParam = params.get(
				Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);

		// Without the community split, no community share can be computed, so 0 is returned.
		if (jpParam == null) {
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
							"std.parameter.missing", this.getLocale(),
							Gp.VGemeindeSplitJP.toString()));
			return resultAmount;
		}
		IJPGemeindeSplit gemeinden = jpParam.getValue();


		// If getTaxRates throws, rates stays null, so the check below also records a missing-rates
		// warning.
		try {
			rates = getTaxRates(taxYear);
			moduleData = rates.getModuleData(Module.TG);
		} catch (TaxCalculationException e) {
			addError(
					result,
					new CalculationError(getClass().getName()
							+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
							"error.calculating.zusatzsteuern", this.getLocale(), e
									.getMessage()));
		}
		if (rates == null) {
			addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
							"std.taxrates.missing.year", this.getLocale(), taxYear));
			return resultAmount;
		}
		// moduleData is needed to resolve each community id, so its absence aborts with 0.
		if (moduleData == null) {
			addError(
					result,
					new CalculationError(getClass().getName()
							+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
							"error.calculating.zusatzsteuern", this.getLocale(),
							"Module data could not be obtained."));
			return resultAmount;
		}
		// Check Boolean Error
		boolean isError = false;


		// The first pass checks every community id and warns for each unknown one. The status is
		// set to error only after all of them have been checked.
		for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			if (vGemeinde == null) {
				// Warning hinzufügen
				addWarning(
						result,
						new com.beltavia.tax.calc.resources.WrongDataWarning(getClass()
								.getName()
								+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
								"tax.community.not.exists", this.getLocale(), cId));
				isError = true;
			}
		}
		// If error
		if (isError) {
			result.setStatusError();
			return resultAmount;
		}

		// The second pass runs only when all ids are known, so vgemeinde is not null here.
		for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			// Bestimme Gemeinde Steuerfuss
			double fussGemeinde = 0;
			// This overload of fussTypGemeindeJur also takes the tax year, unlike the call in the
			// SH module.
			SteuerfussTyp fussType = fussTypGemeindeJur(Module.TG, Besteuerungsart.OrdentlicheGesellschaft, false,taxYear);
			try {
				double fussKanton = rates.getModuleSteuerfussJP(Module.TG, Besteuerungsart.OrdentlicheGesellschaft);
				// Example: a scaled community Steuerfuss of 2.50 and a cantonal one of 1.00 give
				// 1.50 for this part.
				fussGemeinde = vgemeinde.getSteuerfuss(fussType)
						* fussFaktor(Module.TG, taxYear, fussType) - fussKanton;
			} catch (Throwable e) {
				// Steuerfuss konnte nicht ermittelt werden
				LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss "
						+ fussType.toString(), e);
				addError(
						result,
						new CalculationError(getClass().getName()
								+ ".getGrundstueckSteuerMultipliedWithGemeindeFuss",
								"error.calculating.zusatzsteuern", this.getLocale(), e
										.getMessage()));
			}
			// The weight is this part's share of the taxable state profit; without any profit
			// every part gets the same factor.
			double factor = getGemeindeFactorGewinn(result, params, part);
			double baseAmountPart = baseAmount * factor;
			// If the Fuss lookup threw, fussGemeinde is still 0. That part then adds nothing and
			// an error is added to result.
			resultAmount += baseAmountPart * fussGemeinde;
		}
		// The sum is baseAmount × factor × (community Steuerfuss − cantonal Steuerfuss) over all
		// parts. It is 0 when the split has no parts.
		return resultAmount;
	}
}
