/*
 * Computes the Schaffhausen minimum tax for legal persons. The value from getGrundstueckBewertung
 * is multiplied by the SH minimum tax rate and by a combined Steuerfuss, rounded to 0.05, and
 * added to the result as a MindestSteuerStaat part. getCombinedSteuerfuss builds that Steuerfuss
 * from the cantonal rate and the community data in the split parameter. When that data is missing
 * or unknown, it records the problem in retval and throws a bare Exception. minimalSteuer catches
 * it, adds its own warning and returns without a tax part.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * This class calculates several taxes for Schaffhausen Cantonal taxes
 */
public class SHTaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.Minimalsteuer {

	/** Logger */
	private final static Logger LOGGER = Logger.getLogger(SHTaxesJP.class
			.getName());

	/**
	 * 
	 * Konstruktor
	 * 
	 * @param taxDataProvider
	 * @param locale
	 */

	public SHTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Berechne minimalsteuer - Staat Schaffhausen Wirtschaftliche Befähigung /
	 * 5 (Feldcode: JU/DC) multipliziert mit dem kantonalen und
	 * gemeindespezifischen Steuerfuss
	 * 
	 * @param retval
	 * @param params
	 * @return
	 * @see com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator#minimalSteuer(com.beltavia.tax.components.impl.MethodResult,
	 *      com.beltavia.tax.components.interfaces.IParameters)
	 */
	@Override
	public MethodResult<ISteuerKalkulation> minimalSteuer(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// Without a tax year, neither the rate table nor the Steuerfuss can be looked up, so the
		// method records the missing parameter and returns retval with no part added.
		int taxYear;
		try {
			// Steuerjahr
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName()
							+ ".minimalSteuer", "std.parameter.missing",
							this.getLocale(), e.getParameter().toString()));
			return retval;
		}
		// Wirtschaftliche Befähigung / 5
		double grundstueckBewertung = getGrundstueckBewertung(retval, params);
		try {
			// A valuation of zero or less adds nothing and records no message.
			if (grundstueckBewertung > 0) {
				// Parameter in Steuertabelle
				double satz = getTaxRates(taxYear).getSHParameters()
						.getMinimalsteuerSatz();
				// Steuerquote gesamt z.B. 1.40 -> 140%
				double fuss = getCombinedSteuerfuss(retval, params, taxYear);
				// Berechnung, auf 0.05 korrigiert
				double steuerBetrag = Round.round05(grundstueckBewertung * satz
						* fuss);
				// Falls Steuerbetrag nicht 0, füge dem result hinzu
				if (steuerBetrag > 0) {
					getResult(retval).addTeil(
							new SteuerKalkulationTeil(
									Cpid.MindestSteuerStaat,
									grundstueckBewertung, satz, steuerBetrag));
				}
			}
		} catch (Exception e) {
			// Every failure is caught here, including the bare Exceptions from
			// getCombinedSteuerfuss. Each one is reported with the same key,
			// std.taxrates.missing.year, on top of any message getCombinedSteuerfuss has already
			// added.
			addError(
					retval,
					new MissingDataWarning(getClass().getName()
							+ ".minimalSteuer", "std.taxrates.missing.year",
							this.getLocale(), taxYear));
		}
		return retval;
	}

	/**
	 * Berechne kombinierten Steuerfuss
	 * 
	 * @param retval
	 * @param params
	 * @param taxYear
	 * @return kombinierter Steuerfuss
	 * @throws Exception
	 */
	private double getCombinedSteuerfuss(MethodResult<ISteuerKalkulation> retval,
			IParameters params, int taxYear) throws Exception {
		// The canton is fixed to SH for both the cantonal Steuerfuss and the community module
		// data.
		Module kanton = Module.SH;
		// Bestimme Besteuerungsart
		Besteuerungsart art = getBestuerungsArt(retval, params);
		// Bestimme Parameter in Steuertabelle
		ITaxRates rates = getTaxRates(taxYear);

		// A null rate table is recorded here, and the throw hands control back to the catch in
		// minimalSteuer.
		if (rates == null) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName()
							+ ".SHTaxesJP", "std.taxrates.missing.year", this.getLocale(),
							taxYear));
			throw new Exception(); // go out
		}

		// Bestimme kantonaler Steuerfuss
		double fussKanton = rates.getModuleSteuerfussJP(kanton, art);
		// tax Gemeinde
		CHGemeindeSteuerJP gemeindeSteuer = new CHGemeindeSteuerJP(
				getTaxDataProvider());
		// isSignleFuss decides in Step 1 whether gf.fuss is used directly or the first community's
		// Steuerfuss is looked up.
		GemeindeFuss gf = gemeindeSteuer.getGemeindeFuss(params);
		boolean signleFuss = gf.isSignleFuss;
		double fussGemeindeSingle = gf.fuss;

		// This runs before the split parameter is read from params; its return value is not used.
		getGemeindeSplit(params);

		JPGemeindeSplitParameter param = params.get(Gp.VGemeindeSplitJP,
				JPGemeindeSplitParameter.class);
		// Without the community split, neither the validation loop nor the first-community lookup
		// can run, so the calculation is aborted.
		if (param == null) {
			addError(retval,
					new MissingDataWarning(getClass().getName()
							+ ".SHTaxesJP", "std.parameter.missing",
							this.getLocale(), Gp.VGemeindeSplitJP.toString()));
			throw new Exception(); // go out
		}
		IJPGemeindeSplit gemeinden = param.getValue();

		IModuleData moduleData = rates.getModuleData(kanton);
		// Check Boolean Error
		boolean isError = false;

		// Every community id in the split is checked before any Steuerfuss is computed. Each
		// unknown id gets its own warning, so all of them are reported in one pass before the
		// status is set to error.
		for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			if (vGemeinde == null) {
				// Warning hinzufügen
				addWarning(
						retval,
						new WrongDataWarning(getClass().getName()
								+ ".SHTaxesJP", "tax.community.not.exists",
								this.getLocale(), cId));
				isError = true;
			}
		}
		// If error
		if (isError) {
			retval.setStatusError();
			throw new Exception(); // go out
		}
		// Step 1: Gemeindesteuerfuss bestimmen
		// EinfacherSteuerfuss:
		double fussGemeinde = 0.0;
			// With a single Steuerfuss, gf.fuss is used as is. Otherwise only the first part of
			// the split (index 0) decides the community rate, and the other parts do not affect
			// the result.
			if (signleFuss) {
				fussGemeinde += fussGemeindeSingle;

			} else {
				// sonst Steuerfuss der ersten Gemeinde
				SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, false);
				IJPGemeindeSplit.IJPTeil part = gemeinden.getTeil(0);
				int cId = part.getGemeindeId();
				IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				if (vGemeinde == null) {
					// Warning hinzufügen
					addWarning(
							retval,
							new WrongDataWarning(getClass().getName()
									+ ".SHTaxesJP", "tax.community.not.exists",
									this.getLocale(), cId));
					throw new Exception(); // go out
				}
				// The community Steuerfuss is scaled by fussFaktor for the same canton, year and
				// type. For example, a cantonal 0.90 plus a scaled community 0.50 gives 1.40,
				// which is 140%.
				fussGemeinde = vGemeinde.getSteuerfuss(fussType)
						* fussFaktor(kanton, taxYear, fussType);
			}


		// Step2: Calculate sum of kanton and gemeinde
		return (fussKanton + fussGemeinde);
	}

}
