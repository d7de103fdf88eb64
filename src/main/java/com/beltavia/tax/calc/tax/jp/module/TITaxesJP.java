/*
 * Computes the municipal share of legal-person tax for the TI module and, from 2020 on, a minimum
 * tax on property. gemeindeSteuer takes the detail lines of the state simple tax and spreads each
 * one across the municipalities of a split, weighting each part by its share of taxable equity or
 * profit and applying that municipality's multiplier. It then adds a capital-tax credit for each
 * municipality where chGemeindeSteuerJP reports one, and writes the profit, capital and overall
 * totals back into the shared parameters. minimalSteuerGrundstuecke works out the property minimum
 * tax pro rata, using the day-count helpers, which can write a default day count into the
 * parameters.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.calc.tools.ResultUtils;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit.IJPTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TITaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.GemeindesteuerMitRechner, IJPModul.Anrechnung {

	/**
	 * Module key used for every multiplier, credit check, module-data and day-count lookup in this
	 * class.
	 */
	private static final Module kanton = Module.TI;
	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger
			.getLogger(TITaxesJP.class.getName());
	
	
	
	public TITaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}
	
	
	/**
	 * Returns retval early, with nothing added, when the split, the rates or any municipality id
	 * is missing. Otherwise it adds one part per detail line and municipality, then the credits,
	 * then the totals. An exception in the main body is recorded as a CalculationError, and any
	 * parts already added stay in retval.
	 */
	@Override
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
			MethodResult<IGemeindesteuerKalkulation> retval, IParameters params, CHGemeindeSteuerJP chGemeindeSteuerJP) {
		try {
			int taxYear = params.getSteuerjahr();
			Besteuerungsart art = getBestuerungsArt(retval, params);
			
			/* Get Staatssteuer */
			CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			boolean ignoreMinKapitalsteuer = false;
			// Each detail line of the state simple tax is the full basis that the loop below
			// divides among the municipalities.
			List<ISteuerKalkulationTeil> einfacheSteuerDetails = staatssteuerCalc.totalEinfacheSteuerStaat(params, ignoreMinKapitalsteuer).getResult().getKalkulationsDetails();

			/* Get Gemeinde split */
			JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if(splitParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", 
						"std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString()));
				return retval;
			}
			
			// check if gemeinde ids are ok
			IJPGemeindeSplit gemeinden = splitParam.getValue();
			ITaxRates rates = getTaxRates(taxYear);
			
			if(rates == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", 
						"std.taxrates.missing.year", getLocale(), 
						taxYear));
				return retval;
			}
			
			IModuleData moduleData = rates.getModuleData(kanton);
			boolean isError = false;
			// Every id is checked before any part is added, so each unknown municipality gets its
			// own warning and the result stays free of partial municipal parts.
			for (IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				if(vGemeinde == null) {
					addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuer", 
							"tax.community.not.exists", getLocale(), new Integer(cId)));
					isError = true;
				}
			}
			if(isError) {
				retval.setStatusError();
				return retval;
			}
			
			double gewinnSteuerSum = 0;
			double kapitalSteuerSum = 0;
			
			for (ISteuerKalkulationTeil steuerTeil : einfacheSteuerDetails) {
				boolean isKapital = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Kapital;
				boolean isAnrechnung = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
				// Credit lines are skipped, except AnrechnungMindestSteuer, which is carried over
				// unchanged to every municipality.
				if(isAnrechnung && steuerTeil.getId() != Cpid.AnrechnungMindestSteuer) {
					continue; /* skip all Anrechnungen except the one on the Mindeststeuer */
				}
				for (IJPTeil part : gemeinden.getTeilen()) {
					int cId = part.getGemeindeId();
					/* basis betrag */
					double basisBetrag = steuerTeil.getSteuerBetrag();
					IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
					
					/* get fuss for this part */
					double fussGemeinde = 0;
					// The multiplier type depends on the module, the taxation type and whether the
					// line is a capital line. The raw rate is scaled by fussFaktor for the tax
					// year.
					SteuerfussTyp fussType = fussTypGemeindeJur(kanton, art, isKapital);
					// Any failure is recorded as an error and leaves the multiplier at 0, so this
					// part yields zero tax and the loop carries on with the next part.
					try {
						fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
					} catch (Throwable e) {
						LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
						addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", 
								"error.calculating.staatsteuer.basis", getLocale(), 
								e.getMessage()));
					}
					
					/* calculate part of staatsteuer for this part
					 * based on the eigenkapital or the reingewinn
					 */
					double factor = 0;
					// Example: taxable equity of 1,000,000 with 250,000 belonging to this part
					// gives a factor of 0.25. A total of zero falls back to the simple weight from
					// JPSteuerrechner, so a zero total never causes a division.
					if(isKapital ) {
						// calculate as quotient EKgemteil / EKtotal
						double total = getSteuerbaresEigenkapital(retval, params);
						double gemeindePart = getSteuerbaresEigenkapital(retval, params,part);
						if(total != 0) {
							factor = gemeindePart / total;
						} else {
							factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
						}
					} else {
						// calculate as quotient REGgemteil / REGtotal
						double total = getSteuerbarerReingewinnStaat(retval, params);
						double gemeindePart = getSteuerbarerReingewinnStaat(retval, params,part);
						if(total != 0) {
							factor = gemeindePart / total;
						} else {
							factor = JPSteuerrechner.getSimpleGemeindeWeight(params);
						}
					}
					
					// Example: a basis of 10,000 with factor 0.25 gives a part basis of 2,500, and
					// a multiplier of 0.8 gives 2,000 before Round.round05. The effective rate is
					// taken from the rounded amount, and it stays 0 when the part basis is 0.
					double teilBasis = basisBetrag * factor;
					double steuerBetrag = Round.round05(teilBasis * fussGemeinde);
					double effectiveSatz = 0;
					if(teilBasis != 0) {
						effectiveSatz = steuerBetrag / teilBasis;
					}
					Cpid cpid = steuerTeil.getId();
					// Maps state ids to their municipal counterparts, while the three credit ids
					// keep their own id. Any other id is logged and stored under its state id.
					switch(cpid) {
						case MindestSteuerStaat:
							cpid = Cpid.MindestSteuerGemeinde;
							break;
						case AnrechnungMindestSteuer:
							break;
						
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
						case AnrechnungGewinnsteuer:
							break;
						
						case KapitalsteuerStaat:
						case EinfacheKapitalsteuerStaat:
							cpid = Cpid.KapitalsteuerGemeinde;
							break;
						case KapitalsteuerStaatReducedRate:
						case EinfacheKapitalsteuerStaatReducedRate:
							cpid = Cpid.KapitalsteuerGemeindeReducedRate;
							break;
						case AnrechnungKapitalSteuer:
							break;
						default:
							LOGGER.info("Cpid not converted in GemeindeSteuer JP: " + cpid.toString());
							break;
					}
					
					// Only amounts accepted by isAccountableAmmount are stored or summed.
					// BoxingEntry parts are stored but counted in neither sum, and
					// AnrechnungMindestSteuer counts toward the profit sum.
					if(isAccountableAmmount(steuerBetrag, isAnrechnung, params)) {
						getGemeindeResult(retval)
							.addTeil(new GemeindesteuerKalkulationTeil(cpid, cId, teilBasis, effectiveSatz, steuerBetrag));
						switch(cpid) {
							case GewinnsteuerGemeinde: 
							case GewinnsteuerGemeindeReducedRate:
							case MindestSteuerGemeinde: 
							case AnrechnungMindestSteuer:
								gewinnSteuerSum += steuerBetrag;
								break;
							case KapitalsteuerGemeinde: 
							case KapitalsteuerGemeindeReducedRate:
								kapitalSteuerSum += steuerBetrag;
								break;
							default:
						}
					}
				}
				
			}
			
			// TI Spezialität: Anrechnungsberechtigte Gemeinden haben eine Kapitalsteuer Anrechnung
			Betriebstyp betriebstyp = getBetriebsTyp(retval, params);
			// Incremented for every part, including parts without a credit, so the minimum tax
			// enters the cap only when the first part in split order has a credit.
			int gemeindeCount = 0;
			for (IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				
				if(chGemeindeSteuerJP.hasAnrechnung(kanton, vgemeinde, taxYear, betriebstyp)) {
					// Reads back the parts that the loop above added for this municipality. Parts
					// that isAccountableAmmount filtered out therefore add nothing to the cap.
					List<IGemeindesteuerKalkulationTeil> gemParts = getGemeindeResult(retval).getGemeindeDetails(cId);
					double gemGewinnSteuer = ResultUtils.getTotalSteuerBetrag(
							ResultUtils.getKalkulationDetails(gemParts, Cpid.GewinnsteuerGemeinde));
					gemGewinnSteuer += ResultUtils.getTotalSteuerBetrag(
							ResultUtils.getKalkulationDetails(gemParts, Cpid.GewinnsteuerGemeindeReducedRate));
					
					if(gemeindeCount == 0) {
						// Mindeststeuer nur in erster Gemeinde beachten
						gemGewinnSteuer += ResultUtils.getTotalSteuerBetrag(
								ResultUtils.getKalkulationDetails(gemParts, Cpid.MindestSteuerGemeinde));
					}
					
					double maxAnrechenbarerGewinnsteuerTeil = 0;
					// A profit tax of zero or less leaves the cap at 0. In that case only a zero
					// capital tax falls into the first branch, and anything larger falls into the
					// second with a credit of -0.
					if(gemGewinnSteuer > 0) {
						// muss positiv sein, sonst keine Anrechnung
						maxAnrechenbarerGewinnsteuerTeil = gemGewinnSteuer * 0.1;	
					}
					
					double gemKapitalSteuer = ResultUtils.getTotalSteuerBetrag(
							ResultUtils.getKalkulationDetails(gemParts, Cpid.KapitalsteuerGemeinde));
					gemKapitalSteuer += ResultUtils.getTotalSteuerBetrag(
							ResultUtils.getKalkulationDetails(gemParts, Cpid.KapitalsteuerGemeindeReducedRate));
					
					// The credit is capped at 10 % of the community's profit tax. Example: profit
					// tax 5,000 gives a cap of 500; capital tax 300 gives a credit of -300,
					// capital tax 800 gives -500. When cap and capital tax are equal, the full
					// capital tax is credited.
					if(maxAnrechenbarerGewinnsteuerTeil >= gemKapitalSteuer ) {
						// Anrechnung ist gleich gross wie Kapitalsteuer
						double basisBetrag = -gemKapitalSteuer;
						double anrechnungBetrag = -gemKapitalSteuer;
						// Credits are stored as negative amounts at rate 1. They are added after
						// the sums were built, so they reduce only the overall total set below,
						// not the profit or capital sums.
						if(isAccountableAmmount(anrechnungBetrag, true, params)) {
							getGemeindeResult(retval)
								.addTeil(new GemeindesteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, 
									((IJPTeil) part).getGemeindeId(), basisBetrag, 1, anrechnungBetrag));
						}
					} else if(maxAnrechenbarerGewinnsteuerTeil < gemKapitalSteuer ) {
						// Anrechnung ist kleiner
						double basisBetrag = -maxAnrechenbarerGewinnsteuerTeil;
						double anrechnungBetrag = -maxAnrechenbarerGewinnsteuerTeil;
						if(isAccountableAmmount(anrechnungBetrag, true, params)) {
							getGemeindeResult(retval)
								.addTeil(new GemeindesteuerKalkulationTeil(Cpid.AnrechnungKapitalSteuer, 
									((IJPTeil) part).getGemeindeId(), basisBetrag, 1, anrechnungBetrag));
						}
					}
				}
				gemeindeCount++;
			}
			
			
			// set the parameters
			if(gewinnSteuerSum < 0) gewinnSteuerSum = 0;
			if(kapitalSteuerSum < 0) kapitalSteuerSum = 0;
			params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
			params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
			// Uses the result's running total, which includes the negative capital-tax credits and
			// is not clamped.
			params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
			
		} catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", 
					"error.calculating.staatsteuer.basis", getLocale(), 
					e.getMessage()));
		}
		return retval;
	}
	
	
	/**
	 * Example: a valuation of 1,000,000 at rate 0.001 with 180 taxable days out of 360 gives 500
	 * before Round.round05. The amount is stored as a MindestSteuerStaat part only when it is
	 * greater than zero.
	 */
	public MethodResult<ISteuerKalkulation> minimalSteuerGrundstuecke(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, 
					new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", 
							"std.parameter.missing", 
							getLocale(), e.getParameter().toString()));
			return retval;
		}
		
		// Years before 2020 return retval unchanged, with no warning.
		if(taxYear < 2020) {
			return retval;
		}
		
		// A valuation of zero or less skips the calculation entirely, with no rate lookup and no
		// warning.
		double grundstueckBewertung = getGrundstueckBewertung(retval, params);
		try {
			if(grundstueckBewertung > 0) {
				Map<String, Object> tiParams = getTaxRates(taxYear).getParameters("ti");
				// The rate is used only when it is present under the "ti" parameters as a Double.
				// Otherwise a missing-rates warning is added for the year.
				if(tiParams != null && tiParams.get("jp.minPropertyTaxRate") instanceof Double) {
					int taxDays = getAnzahlSteuerpflichTagen(retval, params);
					int yearDays = getTageimJahr(retval, params);
					double proRataMultiplier = (double)taxDays / (double)yearDays;
					
					double satz = (Double) tiParams.get("jp.minPropertyTaxRate");
					double steuerBetrag = Round.round05(grundstueckBewertung * satz * proRataMultiplier);
					
					if(steuerBetrag > 0) {
						getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, 
															grundstueckBewertung, satz, steuerBetrag));
					}
				} else {
					addError(retval,
							new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", 
									"std.taxrates.missing.year", getLocale(),
									taxYear));
					return retval;
				}
			}
		} catch (Exception e) {
			addError(retval,
					new MissingDataWarning(getClass().getName() + ".minimalSteuerGrundstuecke", 
							"error.calculating.minimalSteuerGrundstuecke", getLocale(),
							taxYear));
			return retval;
		}
		
		return retval;
	}

	
	/**
	 * When the count is missing, it defaults to the full number of days in the year and is stored
	 * in params. Later calls then read that value without adding another warning.
	 */
	private int getAnzahlSteuerpflichTagen(MethodResult<?> retval, IParameters params) {
		IntegerParameter atParam = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
		if(atParam == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".getAnzahlSteuerpflichTagen", 
					"std.missing.taxable.days.count", getLocale()));
			// uses default
			atParam = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, getTageimJahr(retval, params));
			params.add(atParam);
		}
		return atParam.getValue();
	}
	
	/**
	 * Returns 360 when the tax year is missing or the rate lookup throws TaxCalculationException.
	 * Otherwise it returns the module's JP day count for the year.
	 */
	private int getTageimJahr(MethodResult<?> retval, IParameters params) {
		int tageimJahr = 360;
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, 
					new MissingDataWarning(getClass().getName() + ".getTageimJahr", 
							"std.parameter.missing", 
							getLocale(), e.getParameter().toString()));
			return tageimJahr;
		}
		try {
			ITaxRates rates = getTaxRates(taxYear);
			return rates.getTageimJahr(kanton, Berechnungsart.JP);
		} catch (TaxCalculationException e) {
			addError(retval,
					new MissingDataWarning(getClass().getName() + ".getTagenInJahr", 
								"std.taxrates.missing.year", getLocale(), 
								taxYear));
		}
		return tageimJahr;
	}


	// 10 % des Gewinnsteuertotal
	@Override
	public double getMaxAnrechnungAnteil() {
		// The same 0.1 factor is written inline in gemeindeSteuer, which does not call this
		// method, so changing one value does not change the other.
		return 0.1;
	}
}
