/*
 * Computes the commune profit and capital taxes of legal entities for module UR, split across the
 * communes listed in the VGemeindeSplitJP parameter, and adds a flat state minimum tax entry.
 * gemeindeSteuerOldWay applies each commune's rate to the taxable net profit, while gemeindeSteuer
 * applies it to a simple profit tax that CHStaatssteuerJP recomputes from the same params. Both
 * routes first check the split, the tax rates and every commune id, and only then post one profit
 * part and one capital part per commune. They finish by writing the summed amounts back into
 * params. Errors are recorded on retval rather than thrown.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class URTaxesJP extends AbstractJPSteuerKalkulator {
	private static final Logger LOGGER = Logger.getLogger(URTaxesJP.class.getName());

	/**
	 * Selects the rounding rules, rate factors and commune data used throughout this class.
	 */
	private static final Module kanton = Module.UR;

	/**
	 * Flat capital rate used for holding and domicile companies in place of the commune rates. For
	 * example, 10,000,000 of capital times 1e-05 gives 100 before roundStaatssteuer, which is then
	 * raised to the 500 minimum.
	 */
	private static final double kapitalSteuerFussHodingDomizill = 1e-05;

	/**
	 * Floor for the shared holding/domicile capital tax; when it applies, the capital parts are
	 * tagged MinKapitalsteuerGemeinde instead of KapitalsteuerGemeinde.
	 */
	private static final double minKapitalSteuerHoldingDomizill = 500.0;

	/**
	 * Used as both the base and the amount of the minimum tax entry, with a rate of 1.0.
	 */
	private static final double minimalSteuerBetrag = 500.0;

	public URTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * The commune base here is the taxable net profit after the participation deduction rate,
	 * amounts are rounded with round05, and the profit rate is the commune's Ertrag_JP rate.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerOldWay(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
		try {

			int taxYear = params.getSteuerjahr();

			Besteuerungsart art = getBestuerungsArt(retval, params);
			// The profit is rounded by the module's rules before the participation deduction is
			// applied.
			double steuerbaresReingewinn = roundGewinn(kanton, taxYear, getSteuerbarerReingewinnStaat(retval, params));

			double steuerbaresKapital = roundKapital(kanton, taxYear, getSteuerbaresEigenkapital(retval, params));

			double beteiligungGewinn = getBeteiligungsabzugSatzGewinn(retval, params);
			// The deduction works as a rate on the profit, for example 100,000 with a rate of 0.25
			// leaves 75,000.
			steuerbaresReingewinn = Round.round01(steuerbaresReingewinn * (1.0 - beteiligungGewinn));

			JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			// Without a split there are no communes to tax, so the method returns with no parts
			// and leaves params unchanged.
			if (splitParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString()));
				return retval;
			}
			IJPGemeindeSplit gemeinden = splitParam.getValue();
			ITaxRates rates = getTaxRates(taxYear);
			if (rates == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
				return retval;
			}
			IModuleData moduleData = rates.getModuleData(kanton);

			// check first if all gemeinden exist
			boolean isError = false;
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				if (vGemeinde == null) {
					addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuer", "tax.community.not.exists", getLocale(), new Integer(cId)));
					isError = true;
				}
			}
			// All commune ids are checked before any part is posted, so an unknown id never leaves
			// a partial result; each unknown id gets its own warning and the status becomes error.
			if (isError) {
				retval.setStatusError();
				return retval;
			}

			double commonKapitalSteuer = 0.0;
			boolean useCommonKapitalSteuer = false;
			Cpid cpidKapital = Cpid.KapitalsteuerGemeinde;
			// Holding and domicile companies get one capital tax computed on the whole capital,
			// which is then shared out by each commune's factor. All other types use each
			// commune's own Kapital_JP rate on its share of the capital.
			if (art == Besteuerungsart.Holdinggesellschaft || art == Besteuerungsart.Domizilgesellschaft) {
				useCommonKapitalSteuer = true;
				commonKapitalSteuer = roundStaatssteuer(kanton, taxYear, art, (steuerbaresKapital * kapitalSteuerFussHodingDomizill));
				if (commonKapitalSteuer < minKapitalSteuerHoldingDomizill) {
					commonKapitalSteuer = minKapitalSteuerHoldingDomizill;
					cpidKapital = Cpid.MinKapitalsteuerGemeinde;
				}
			}
			double gewinnSteuerSum = 0.0;
			double kapitalSteuerSum = 0.0;

			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				double factorGewinn = getGemeindeFactorGewinn(retval, params, part);
				double factorKapital = getGemeindeFactorKapital(retval, params, part);

				// The factors split the bases between communes; for example, a profit of 75,000
				// with a factor of 0.4 gives a base of 30,000.
				double basisGewinn = Round.round01(steuerbaresReingewinn * factorGewinn);
				double basisKapital = Round.round01(steuerbaresKapital * factorKapital);
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);

				double fussGemeinde = 0.0;
				SteuerfussTyp fussType = SteuerfussTyp.Ertrag_JP;
				// If the rate lookup fails, the rate stays 0, so this commune gets no profit part
				// and the failure is only logged.
				try {
					fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
				} catch (Throwable e) {
					LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
				}
				double steuerBetrag = Round.round05(basisGewinn * fussGemeinde);
				// Zero amounts are neither posted nor summed, so communes with a zero factor or a
				// zero rate leave no entry.
				if (steuerBetrag > 0.0) {
					getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerGemeinde, cId, basisGewinn, fussGemeinde, steuerBetrag));
					gewinnSteuerSum += steuerBetrag;
				}
				if (useCommonKapitalSteuer) {
					// The part records the fixed holding rate, not the commune's rate, and its
					// amount is the shared tax times the factor; for example, 500 × 0.4 = 200.
					double baseCommonKapitalSteuer = Round.round01(steuerbaresKapital * factorKapital);
					double kapitalSteuer = Round.round01(commonKapitalSteuer * factorKapital);
					if (kapitalSteuer > 0.0) {
						// Cpid, commune ID, base, Steuerfuss, steuerbetrag
						getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(cpidKapital, cId, baseCommonKapitalSteuer, kapitalSteuerFussHodingDomizill, kapitalSteuer));
						kapitalSteuerSum += kapitalSteuer;
					}
				} else {
					fussType = SteuerfussTyp.Kapital_JP;
					fussGemeinde = 0.0;
					try {
						fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
					} catch (Throwable e) {
						LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
					}
					steuerBetrag = Round.round05(basisKapital * fussGemeinde);
					if (steuerBetrag > 0.0) {
						getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.KapitalsteuerGemeinde, cId, basisKapital, fussGemeinde, steuerBetrag));
						kapitalSteuerSum += steuerBetrag;
					}
				}
			}
			// assure that the sums are not negative
			if (gewinnSteuerSum < 0.0) {
				gewinnSteuerSum = 0.0;
			}
			if (kapitalSteuerSum < 0.0) {
				kapitalSteuerSum = 0.0;
			}

			// Publishes the results in params for later steps. Gemeindesteuer takes the total of
			// the whole result object, so it covers every part held there, not only the two sums.
			params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
			params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
			params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));

		} catch (Exception e) {
			// Any exception turns into a calculation error; parts posted before the failure stay
			// in the result, and params may lack the sums.
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
		}
		return retval;
	}

	/**
	 * The commune base here is the simple state profit tax plus the participation deduction
	 * amount, the profit rate is the commune's Gemeinde_NP rate, and amounts are rounded with
	 * round01 instead of round05.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
		try {

			int taxYear = params.getSteuerjahr();

			Besteuerungsart art = getBestuerungsArt(retval, params);
			CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			// The state simple tax is recomputed here from params by a separate calculator; only
			// its detail parts are used.
			List<ISteuerKalkulationTeil> einfacheSteuerDetails = staatssteuerCalc.einfacheGewinnsteuerStaat(params).getResult().getKalkulationsDetails();
			double einfacheGewinnSteuer = einfacheGewinnSteuer(einfacheSteuerDetails, params);

			double steuerbaresKapital = roundKapital(kanton, taxYear, getSteuerbaresEigenkapital(retval, params));
			// starting with jahr 2020 vereine bezahlen keine kapitalteuer wenn das steuerbare eigenkapital unter 100000 liegt
			if (taxYear >= 2020) {
				Betriebstyp bt = getBetriebsTyp(retval, params);
				if ((bt == Betriebstyp.VereinOderStiftung) && steuerbaresKapital < 100000.0) {
					steuerbaresKapital = 0.0;
				}
			}
			// The steuerBetrag of the first BeteiligungsAbzug detail is added to the simple tax,
			// or 0 when there is no such detail.
			double beteiligungsAbzugGewinn = getBeteiligungsAbzugGewinn(einfacheSteuerDetails);
			einfacheGewinnSteuer = Round.round01(einfacheGewinnSteuer + beteiligungsAbzugGewinn);

			JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if (splitParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString()));
				return retval;
			}
			IJPGemeindeSplit gemeinden = splitParam.getValue();
			ITaxRates rates = getTaxRates(taxYear);
			if (rates == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
				return retval;
			}
			IModuleData moduleData = rates.getModuleData(kanton);

			// check first if all gemeinden exist
			boolean isError = false;
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				if (vGemeinde == null) {
					addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuer", "tax.community.not.exists", getLocale(), new Integer(cId)));
					isError = true;
				}
			}
			if (isError) {
				retval.setStatusError();
				return retval;
			}

			double commonKapitalSteuer = 0.0;
			boolean useCommonKapitalSteuer = false;
			Cpid cpidKapital = Cpid.KapitalsteuerGemeinde;
			if (art == Besteuerungsart.Holdinggesellschaft || art == Besteuerungsart.Domizilgesellschaft) {
				useCommonKapitalSteuer = true;
				commonKapitalSteuer = roundStaatssteuer(kanton, taxYear, art, (steuerbaresKapital * kapitalSteuerFussHodingDomizill));
				if (commonKapitalSteuer < minKapitalSteuerHoldingDomizill) {
					commonKapitalSteuer = minKapitalSteuerHoldingDomizill;
					cpidKapital = Cpid.MinKapitalsteuerGemeinde;
				}
			}
			double gewinnSteuerSum = 0.0;
			double kapitalSteuerSum = 0.0;

			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				double factorGewinn = getGemeindeFactorGewinn(retval, params, part);
				double factorKapital = getGemeindeFactorKapital(retval, params, part);

				// For example, a simple tax of 10,000 with a factor of 0.5 and a rate of 1.2 gives
				// a base of 5,000 and a tax of 6,000.
				double basisGewinn = Round.round01(einfacheGewinnSteuer * factorGewinn);
				double basisKapital = Round.round01(steuerbaresKapital * factorKapital);
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);

				double fussGemeinde = 0.0;
				// Unlike the old route, the profit part uses the commune's Gemeinde_NP rate.
				SteuerfussTyp fussType = SteuerfussTyp.Gemeinde_NP;
				try {
					fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
				} catch (Throwable e) {
					LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
				}
				double steuerBetrag = Round.round01(basisGewinn * fussGemeinde);
				if (steuerBetrag > 0.0) {
					getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerGemeinde, cId, basisGewinn, fussGemeinde, steuerBetrag));
					gewinnSteuerSum += steuerBetrag;
				}
				if (useCommonKapitalSteuer) {
					double baseCommonKapitalSteuer = Round.round01(steuerbaresKapital * factorKapital);
					double kapitalSteuer = Round.round01(commonKapitalSteuer * factorKapital);
					if (kapitalSteuer > 0.0) {
						// Cpid, commune ID, base, Steuerfuss, steuerbetrag
						getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(cpidKapital, cId, baseCommonKapitalSteuer, kapitalSteuerFussHodingDomizill, kapitalSteuer));
						kapitalSteuerSum += kapitalSteuer;
					}
				} else {
					fussType = SteuerfussTyp.Kapital_JP;
					fussGemeinde = 0.0;
					try {
						fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
					} catch (Throwable e) {
						LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
					}
					steuerBetrag = Round.round01(basisKapital * fussGemeinde);
					if (steuerBetrag > 0.0) {
						getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.KapitalsteuerGemeinde, cId, basisKapital, fussGemeinde, steuerBetrag));
						kapitalSteuerSum += steuerBetrag;
					}
				}
			}
			// assure that the sums are not negative
			if (gewinnSteuerSum < 0.0) {
				gewinnSteuerSum = 0.0;
			}
			if (kapitalSteuerSum < 0.0) {
				kapitalSteuerSum = 0.0;
			}

			params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
			params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
			params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));

		} catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
		}
		return retval;
	}

	/**
	 * Sums the detail amounts that count toward the commune profit base. State profit,
	 * reduced-rate and minimum tax ids are first mapped to their commune ids, and only the mapped
	 * ids in the second switch, plus AnrechnungMindestSteuer, are added. Capital and boxing
	 * entries are mapped but never added.
	 */
	private double einfacheGewinnSteuer(List<ISteuerKalkulationTeil> steuerTeilen, IParameters params) {
		double retval = 0.0;
		for (ISteuerKalkulationTeil steuerTeil : steuerTeilen) {
			boolean isAnrechnung = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;

			// of the anrechnung parts only AnrechnungMindestSteuer is taken into account
			if (isAnrechnung && steuerTeil.getId() != Cpid.AnrechnungMindestSteuer) {
				continue;
			}
			double basisBetrag = steuerTeil.getSteuerBetrag();
			Cpid cpid = steuerTeil.getId();
			switch (cpid) {
				case GewinnsteuerStaat:
				case EinfacheGewinnsteuerStaat:
					cpid = Cpid.GewinnsteuerGemeinde;
					break;
				case GewinnsteuerStaatReducedRate:
				case EinfacheGewinnsteuerStaatReducedRate:
					cpid = Cpid.GewinnsteuerGemeindeReducedRate;
					break;
				case GewinnsteuerStaatBoxingEntry:
				case EinfacheGewinnsteuerStaatBoxingEntry:
					cpid = Cpid.GewinnsteuerGemeindeBoxingEntry;
					break;
				case KapitalsteuerStaat:
				case EinfacheKapitalsteuerStaat:
					cpid = Cpid.KapitalsteuerGemeinde;
					break;
				case KapitalsteuerStaatReducedRate:
				case EinfacheKapitalsteuerStaatReducedRate:
					cpid = Cpid.KapitalsteuerGemeindeReducedRate;
					break;
				case MindestSteuerStaat:
					cpid = Cpid.MindestSteuerGemeinde;
					break;
				case AnrechnungGewinnsteuer:
				case AnrechnungKapitalSteuer:
				case AnrechnungMindestSteuer:
				case BeteiligungsAbzug:
					break;
				default:
					// An id without a mapping keeps its state id, so it falls to the default of
					// the second switch and is not added.
					LOGGER.info("Cpid not converted in GemeindeSteuer JP: " + cpid.toString());
					break;
			}
			// isAccountableAmmount decides from the amount and the credit flag whether the part
			// counts at all.
			if (isAccountableAmmount(basisBetrag, isAnrechnung, params)) {
				switch (cpid) {
					case AnrechnungMindestSteuer:
					case GewinnsteuerGemeinde:
					case GewinnsteuerGemeindeReducedRate:
					case MindestSteuerGemeinde:
						retval += basisBetrag;
						break;
					default:
						break;
				}
			}

		}
		return retval;
	}

	/**
	 * Only the first BeteiligungsAbzug detail is read; any later ones are ignored.
	 */
	private double getBeteiligungsAbzugGewinn(List<ISteuerKalkulationTeil> steuerTeile) {
		double retval = 0.0;
		for (ISteuerKalkulationTeil steuerTeil : steuerTeile) {
			if (steuerTeil.getId() == Cpid.BeteiligungsAbzug) {
				retval = steuerTeil.getSteuerBetrag();
				break;
			}
		}
		return retval;
	}

	public MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		Betriebstyp bt = getBetriebsTyp(retval, params);
		// Only capital companies or cooperatives without an ideal purpose can owe the minimum tax;
		// for all others the result is returned unchanged.
		if (bt != Betriebstyp.KapitalgesellschaftOderGenossenschaft || isIdeellerZweck(retval, params)) {
			return retval;
		}
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		// Before 2020 no minimum tax entry is added.
		if (taxYear >= 2020) {
			DateParameter gruendungsDatum = params.get(Gp.Gruendungsdatum, DateParameter.class);
			double minimalsteuer = minimalSteuerBetrag;
			// The entry is added when the company was founded in taxYear - 4 or earlier; for
			// example, for 2022 a founding in 2018 qualifies but 2019 does not. Without a founding
			// date the entry is always added.
			if (gruendungsDatum != null && gruendungsDatum.getValue() != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(gruendungsDatum.getValue());
				if (cal.get(Calendar.YEAR) <= (taxYear - 4)) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, minimalSteuerBetrag, 1.0, minimalsteuer));
				}
			} else {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, minimalSteuerBetrag, 1.0, minimalsteuer));
			}
		}
		return retval;
	}

	/**
	 * If the flag is missing, a warning is added and false is stored in params, so later calls
	 * find the value and do not warn again.
	 */
	protected boolean isIdeellerZweck(IMethodResult<?> retval, IParameters params) {
		// IZW-Check
		BooleanParameter izwParam = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
		if (izwParam == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(), Gp.MitIdeelemZweck.toString()));
			izwParam = new BooleanParameter(Gp.MitIdeelemZweck, false);
			params.add(izwParam);
		}
		return izwParam.getValue();
	}

}
