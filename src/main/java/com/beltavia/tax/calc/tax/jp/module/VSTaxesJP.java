/*
 * Computes legal-entity taxes for the VS module: property tax on land value, commune profit and
 * capital taxes for each commune share, the simple state capital tax with its minimum, and a
 * minimum tax on gross receipts. gemeindeSteuer and einfacheKapitalsteuerStaat first call
 * initialiseParamVS, which sets the tiered rate fields that the rest of the calculation reads.
 * Each method fills the MethodResult it is given or creates. Most also add their totals back into
 * params as AmountParameters so that later steps can read them. Missing data becomes warnings or
 * errors on the result and is not thrown to the caller.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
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
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVSParameters;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the property-tax and commune-tax hooks for VS on top of the shared legal-entity
 * calculator. Instances hold per-year rate state, so one instance should not run two tax years at
 * once.
 */
public class VSTaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.Grundstuecksteuer, IJPModul.GemeindesteuerMitRechner {
	private static final Logger LOGGER = Logger.getLogger(BLTaxesJP.class.getName());

	/**
	 * Fixed to VS and used for rounding and data lookups in gemeindeSteuer;
	 * einfacheKapitalsteuerStaat uses its own local taken from params instead.
	 */
	private static final Module kanton = Module.VS;
	/**
	 * These limits and rates stay 0 until initialiseParamVS runs, and each call of it overwrites
	 * them for the given year.
	 */
	double PROFIT_LIMIT = 0d;//Grenzwert für den satzbestimmenden Reingewinn
	double RATE_UNDER_PROFIT_LIMIT = 0d;//Satz für einfachen Gewinnsteuersatz des Kantons bei einem satzbestimmenden Reingewinn unter dem Grenzwert
	double RATE_ABOVE_PROFIT_LIMIT = 0d;//Satz für einfachen Gewinnsteuersatz des Kantons bei einem satzbestimmenden Reingewinn ab dem Grenzwert
	double CAPITAL_LIMIT = 0d;//Grenzwert für das satzbestimmende Eigenkapital
	double RATE_UNDER_CAPITAL_LIMIT = 0d;//Satz für einfachen Kapitalsteuersatz des Kantons bei einem satzbestimmendem Eigenkapital bis 500'000 Fr.
	double RATE_ABOVE_CAPITAL_LIMIT = 0d;//Satz für einfachen Kapitalsteuersatz des Kantons bei einem satzbestimmendem Eigenkapital ab 500'000 Fr.
	double MIN_KAPITAL_ASSOCIATION = 0d;//Minimales satzbestimmendes Kapital für Vereine oder Stiftungen
	
	public VSTaxesJP(ITaxDataProvider taxDataProvider,Locale locale) {
		super(taxDataProvider, locale);
	}
	/**
	 * Only 2020 and 2021 have their own values; any other year, earlier or later, gets the third
	 * set (profit limit 250000, upper profit rate 0.0675). Only the profit limit and upper profit
	 * rate change between the sets; the capital values and the association minimum are the same in
	 * all three.
	 */
	public void initialiseParamVS(int taxYear) {
		if(taxYear == 2020) {
			PROFIT_LIMIT = 150000d;
			RATE_UNDER_PROFIT_LIMIT = 0.0275d;
			RATE_ABOVE_PROFIT_LIMIT = 0.086d;
			CAPITAL_LIMIT = 500000d;
			RATE_UNDER_CAPITAL_LIMIT = 0.001d;
			RATE_ABOVE_CAPITAL_LIMIT = 0.0025d;
			MIN_KAPITAL_ASSOCIATION = 100000d;
		}	else if(taxYear == 2021) {
			PROFIT_LIMIT = 200000d;
			RATE_UNDER_PROFIT_LIMIT = 0.0275d;
			RATE_ABOVE_PROFIT_LIMIT = 0.0765d;
			CAPITAL_LIMIT = 500000d;
			RATE_UNDER_CAPITAL_LIMIT = 0.001d;
			RATE_ABOVE_CAPITAL_LIMIT = 0.0025d;
			MIN_KAPITAL_ASSOCIATION = 100000d;
		}
		else {
			PROFIT_LIMIT = 250000d;
			RATE_UNDER_PROFIT_LIMIT = 0.0275d;
			RATE_ABOVE_PROFIT_LIMIT = 0.0675d;
			CAPITAL_LIMIT = 500000d;
			RATE_UNDER_CAPITAL_LIMIT = 0.001d;
			RATE_ABOVE_CAPITAL_LIMIT = 0.0025d;
			MIN_KAPITAL_ASSOCIATION = 100000d;
		}
	}
	@Override
	public MethodResult<ISteuerKalkulation> grundstuekSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params){
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName()
					+ ".grundstuekSteuer", "std.parameter.missing", getLocale(),
					e.getParameter().toString()));
			return retval;
		}
		
		final double grundstueckBewertung = getGrundstueckBewertung(retval,params);
		try {
			if(grundstueckBewertung > 0d) { // nur wenn Grundbesitz vorhanden
				// Steuern für den ganzen Kanton
				double satz = getTaxRates(taxYear).getVSParameters().getGrundstuecksteuerSatzStaat();
				// round05 is applied to the product; for example, a land value of 400000 at a rate
				// of 0.0015 gives 600 before rounding.
				double steuerBetrag = Round.round05(grundstueckBewertung * satz);
				if(steuerBetrag>0.0) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Grundstuecksteuer,grundstueckBewertung,satz,steuerBetrag));
				}
				// Steuern für die Gemeinde 
				satz = getTaxRates(taxYear).getVSParameters().getGrundstuecksteuerSatzGemeinde();
				steuerBetrag = Round.round05(grundstueckBewertung * satz);
				if(steuerBetrag>0.0) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstuecksteuerGemeinde,grundstueckBewertung,satz,steuerBetrag));
				}
			}
		} catch (TaxCalculationException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName()
					+ ".grundstuekSteuer", "std.taxrates.missing.year", getLocale(),
					taxYear));
		}
		return retval;
	}

	@Override
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params,CHGemeindeSteuerJP chGemeindeSteuerJP) throws MissingDataException,  TaxCalculationException {
		//Gemeindefuss
		GemeindeFuss gf = chGemeindeSteuerJP.getGemeindeFuss(params);
		boolean singleFuss = gf.isSignleFuss;
		double fuss = gf.fuss;
		//Fussberechnung nur noch einmal und nicht für jede Gemeinde
		
		try {
			int taxYear = params.getSteuerjahr();
			// Must run before the tiered profit and capital calculations below, which read the
			// fields it sets.
			initialiseParamVS(taxYear);
			Besteuerungsart art = getBestuerungsArt(retval,params);
			Betriebstyp typ = getBetriebsTyp(retval,params);
			double abzugGewinn = getBeteiligungsabzugSatzGewinn(retval,params);
			getBeteiligungsabzugSatzKapital(retval,params);
			
			// These are the cantonal simple amounts before splitting. Each commune's share comes
			// from multiplying them by that commune's factor in the loop below.
			double einfacheGewinnsteuer = roundGewinn(kanton,taxYear,getSteuerbarerReingewinnStaat(retval,params));
			double einfacheKapitalsteuer = roundKapital(kanton,taxYear,getSteuerbaresEigenkapital(retval,params));
			double einfacheKapitalsteuerReducedRate = roundKapital(kanton,taxYear,getSteuerbaresEigenkapitalReduzierterSatz(retval, params));

			JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			
			// Without a commune split there is nothing to distribute, so the method returns before
			// any commune part is added.
			if(splitParam == null) {
				addError(retval, new MissingDataWarning(this.getClass().getName()
						+ ".gemeindeSteuer", "std.parameter.missing", getLocale(),
						Gp.VGemeindeSplitJP.toString()));
				return retval;
			}
			IJPGemeindeSplit gemeinden = splitParam.getValue();
			ITaxRates rates = getTaxRates(taxYear);
			
			if (rates == null) {
				addError(retval, new MissingDataWarning(this.getClass().getName()
						+ ".gemeindeSteuer", "std.taxrates.missing.year", getLocale(),
						taxYear));
				return retval;
			}
			IModuleData moduleData = rates.getModuleData(kanton);
			boolean isError = false;
			// Every commune id is checked before any tax is computed, and one warning is added per
			// unknown id. If any id is unknown, no commune parts are added and the result is
			// marked as an error.
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde vGemeinde = moduleData.getVGemeinden()
						.getVGemeinde(cId);
				if (vGemeinde == null) {
					addWarning(retval, new WrongDataWarning(this.getClass()
							.getName() + ".gemeindeSteuer",
							"tax.community.not.exists", getLocale(),
							new Integer(cId)));
					isError = true;
				}
			}

			if (isError) {
				retval.setStatusError();
				return retval;
			}
			double gewinnSteuerSum = 0d;
			double kapitalSteuerSum = 0d;
			/*
			 * Berechnen der Gemeindesteuern
			 */
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				// get id and gemeinde data reader
				int cId = part.getGemeindeId();
				double factorGewinn = getGemeindeFactorGewinn(retval,params,part);
				double factorKapital = getGemeindeFactorKapital(retval,params,part);
				// Each commune base is the simple tax times that commune's factor, rounded with
				// round05. For example, a simple tax of 5000 with a factor of 0.3 gives a base of
				// 1500.
				double basisGewinn = Round.round05(einfacheGewinnsteuer * factorGewinn);
				double basisKapital = Round.round05(einfacheKapitalsteuer * factorKapital);
				double basisKapitalReducedRate = Round.round05(einfacheKapitalsteuerReducedRate * factorKapital);
				
				IVGemeinde vgemeinde = moduleData.getVGemeinden()
						.getVGemeinde(cId);
				
				/*
				 * Berechnen der Steuerfüsse für Gewinnsteuer und Kapitalsteuer
				 */
				double fussGewinn = 0.0;
				double fussKapital = 0.0;
				
				boolean anrechnungsmodell = false;
				
				if(singleFuss) {
					//Gemeindefuss wie vom User eingetragen
					fussKapital = fuss;
				}
				SteuerfussTyp fussType = SteuerfussTyp.MaxModel;
				
				// A commune without a MaxModel rate is logged at WARNING level and does not stop
				// the calculation.
				try {
					double tmp = vgemeinde.getSteuerfuss(fussType);
					anrechnungsmodell = (tmp > 0.0);
				}
				catch(Throwable e) {//Gemeindefuss nicht vorhanden
					LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
				}
				// Anrechnungsmodell wird nicht angewendet
				anrechnungsmodell = false;
				//Gewinnbesteuerung zum reduzierten Satz
				AmountParameter gbrsParam = params.get(Gp.GewinnBesteuerungZumReduziertenSatz, AmountParameter.class);
				double gewinnSteuerReducedRate = 0d;
				if (gbrsParam != null) {
					// The reduced-rate profit amount is taxed at the state reduced-rate tariff and
					// then scaled by this commune's profit factor; this product is not rounded.
					double gbrs = gbrsParam.getValue();

					/*
					 * Steuersatz für den zum reduzierten Satz steuerbaren Gewinn
					 */
					double gewinnSatzReducedRate = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
							Tarif.Reingewinn_Reduzierter_Satz, gbrs, kanton, taxYear, true);					

					AmountParameter steuerbarerReingewinnReducedratePar = params.get(Gp.GewinnBesteuerungZumReduziertenSatz, AmountParameter.class);
					double steuerbarerReingewinnReducedrate = 0d;
					if(steuerbarerReingewinnReducedratePar != null) {
						steuerbarerReingewinnReducedrate = steuerbarerReingewinnReducedratePar.getValue();
						gewinnSteuerReducedRate = steuerbarerReingewinnReducedrate * gewinnSatzReducedRate * factorGewinn;
					}					
				}
				AmountParameter ap = params.get(Gp.SatzbestimmenderReingewinnStaat, AmountParameter.class);
				double profitDeterminant = 0d;
				// A missing rate-determining profit is treated as 0.
				if (ap != null) {
					profitDeterminant = ap.getValue();
				}
				//Für VS	
				double profitTaxOnDeterminant = 0d;
				// The tax is tiered: the part below PROFIT_LIMIT is taxed at the lower rate and
				// the excess at the upper rate, and roundStaatssteuer rounds each tier separately.
				// For example, in a year using the third set, 300000 gives 250000 × 0.0275 = 6875
				// plus 50000 × 0.0675 = 3375, so 10250 before rounding.
				if(profitDeterminant < PROFIT_LIMIT) {
					profitTaxOnDeterminant = roundStaatssteuer (kanton,taxYear, art, (profitDeterminant*RATE_UNDER_PROFIT_LIMIT));
				} else {
					double sold = Math.max((profitDeterminant - PROFIT_LIMIT),0.0);
					profitTaxOnDeterminant = roundStaatssteuer (kanton,taxYear, art, (PROFIT_LIMIT*RATE_UNDER_PROFIT_LIMIT));
					profitTaxOnDeterminant += roundStaatssteuer (kanton,taxYear, art, (sold*RATE_ABOVE_PROFIT_LIMIT));					
				}
				// The average rate becomes the commune rate. Continuing the example, 10250 /
				// 300000 ≈ 0.03417 is applied to the commune's profit base.
				fussGewinn = profitTaxOnDeterminant/profitDeterminant;
				
				double gewinnSteuer = roundStaatssteuer(kanton, 
						taxYear, art, basisGewinn * fussGewinn);

				// The participation deduction shrinks the profit tax proportionally; with
				// abzugGewinn 0.4, 60 percent of the tax remains.
				gewinnSteuer *= (1d - abzugGewinn); //Anwendung Beteiligungsabzug

				// Vereine und Stiftungen

				if (typ == Betriebstyp.VereinOderStiftung) {
					// For associations and foundations, a given simple state profit tax replaces
					// the computed amount outright, and the rate is reported as 1.0.
					ap = params.get(Gp.EinfacheGewinnsteuerStaat, AmountParameter.class);
					if (ap != null) {
						gewinnSteuer = ap.getValue();
						//Update fussGewinn
						fussGewinn = 1.0;
					}
				}
				
				/*
				 * Kapitalsteuer
				 */
				fussType = fussTypGemeindeJur(kanton, art, true);

				//Für VS	
				ap = params.get(Gp.SatzbestimmendesEigenKapital, AmountParameter.class);
				double capitalDeterminant = 0d;
				if (ap != null) {
					capitalDeterminant = ap.getValue();
				}
				
				double capitalTaxOnDeterminant = 0d;
				// The capital tax uses the same two-tier scheme with CAPITAL_LIMIT. For example,
				// 800000 gives 500000 × 0.001 = 500 plus 300000 × 0.0025 = 750, so 1250 before
				// rounding, and a rate of 1250 / 800000 = 0.0015625.
				if(capitalDeterminant < CAPITAL_LIMIT) {
					capitalTaxOnDeterminant = roundStaatssteuer (kanton,taxYear, art, (capitalDeterminant*RATE_UNDER_CAPITAL_LIMIT));
				} else {
					double sold = Math.max((capitalDeterminant - CAPITAL_LIMIT),0.0);
					capitalTaxOnDeterminant = roundStaatssteuer (kanton,taxYear, art, (CAPITAL_LIMIT*RATE_UNDER_CAPITAL_LIMIT));
					capitalTaxOnDeterminant += roundStaatssteuer (kanton,taxYear, art, (sold*RATE_ABOVE_CAPITAL_LIMIT));					
				}
				fussKapital = capitalTaxOnDeterminant/capitalDeterminant;	
				
				double kapitalSteuer = roundStaatssteuer(kanton, 
						taxYear, art, basisKapital * fussKapital);

				/*
				 * Anwendung Steuererleichterung bei Kapitalsteuer
				 */
				double kapSteuerErleichterungSatz = 0;
				double kapitalsteuerErleichterung = 0.0;
				if (typ != Betriebstyp.VereinOderStiftung){
					NumberParameter kapSteuerErleichterungSatzParam = params.get(Gp.KapitalSatzKantonspezifisch, NumberParameter.class);
					if (kapSteuerErleichterungSatzParam != null){
						kapSteuerErleichterungSatz = kapSteuerErleichterungSatzParam.getValue();
					}
					// The relief is 90 percent of the given rate applied to the capital tax. For
					// example, a tax of 1000 with a rate of 0.5 gives 450, which is rounded with
					// the canton's capital-tax rule and then subtracted.
					kapitalsteuerErleichterung = kapitalSteuer * kapSteuerErleichterungSatz * 0.9;
					kapitalsteuerErleichterung = roundKapitalSteuer(kanton, taxYear, kapitalsteuerErleichterung);
					kapitalSteuer -= kapitalsteuerErleichterung;
				}

				// Vereine und Stiftungen
				if (typ == Betriebstyp.VereinOderStiftung) {
					// For associations and foundations no relief is applied. A simple state
					// capital tax found in params replaces the amount, which is the value
					// einfacheKapitalsteuerStaat stores under this key.
					ap = params.get(Gp.EinfacheKapitalsteuerStaat, AmountParameter.class);
					if (ap != null) {
						kapitalSteuer = ap.getValue();
						//Update fussKapital
						fussKapital = 1.0;
					}
				}

				/*
				 * Kontrolle des Anrechnungsmodells
				 */
				if (anrechnungsmodell) {
					if (gewinnSteuer > 0d) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.GewinnsteuerGemeinde, cId, basisGewinn,
										fussGewinn, gewinnSteuer));
						gewinnSteuerSum += gewinnSteuer;
					}
					if (kapitalSteuer > 0d) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.KapitalsteuerGemeinde, cId, basisKapital,
										fussKapital, kapitalSteuer));
						kapitalSteuerSum += kapitalSteuer;
					}

					if (gewinnSteuer >= kapitalSteuer) {
						if (kapitalSteuer > 0d) {
							// Ausgleich über anrechnung auf Kapitalsteuer
							getGemeindeResult(retval).addTeil(
									new GemeindesteuerKalkulationTeil(
											Cpid.AnrechnungKapitalSteuer, cId,
											-(basisKapital+basisKapitalReducedRate), fussKapital,
											-kapitalSteuer));
							kapitalSteuerSum -= kapitalSteuer;
						}
					} else {
						if (gewinnSteuer > 0d) {
							// Ausgleich über Anrechnung auf Gewinnsteuer
							getGemeindeResult(retval).addTeil(
									new GemeindesteuerKalkulationTeil(
											Cpid.AnrechnungGewinnsteuer, cId,
											-basisGewinn, fussGewinn,
											-gewinnSteuer));
							gewinnSteuerSum -= gewinnSteuer;
						}
					}
				}
				else {
					// Parts are added only for positive amounts, and each added amount also goes
					// into the matching running sum. The reduced-rate profit tax is reported with
					// rate 1.0 and its amount as the base.
					if (gewinnSteuer > 0d) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.GewinnsteuerGemeinde, cId, basisGewinn,
										fussGewinn, gewinnSteuer));
						gewinnSteuerSum += gewinnSteuer;
					}
					
					// Gewinnsteuer zum reduzierten Satz
					if (gewinnSteuerReducedRate > 0d) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.GewinnsteuerGemeindeReducedRate, cId, gewinnSteuerReducedRate,
										  1.0, gewinnSteuerReducedRate));
						gewinnSteuerSum += gewinnSteuerReducedRate;
					}					
										
					if (kapitalSteuer > 0d) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.KapitalsteuerGemeinde, cId, basisKapital,
										fussKapital, kapitalSteuer));
						kapitalSteuerSum += kapitalSteuer;
					}
				}
			}
			// Negative sums are clamped to 0 before they are stored.
			if (gewinnSteuerSum < 0) {
				gewinnSteuerSum = 0.0;
			}
			if (kapitalSteuerSum < 0) {
				kapitalSteuerSum = 0.0;
			}
			// Store tax data
			params.add(new AmountParameter (Gp.GewinnsteuerGemeinde,gewinnSteuerSum));
			params.add(new AmountParameter (Gp.KapitalsteuerGemeinde,kapitalSteuerSum));

			params.add(new AmountParameter (Gp.Gemeindesteuer,retval.getResult().getTotalSteuerBetrag()));
			return retval;
		} catch (Exception e) {
			addError(retval, new CalculationError(this.getClass().getName()
					+ ".gemeindeSteuer", "error.calculating.staatsteuer.basis",
					getLocale(), e.getMessage()));
			return retval;

		}
	}

	/**
	 * Returns null rather than 0 for an empty list, so that "no parts" can be told apart from
	 * parts that sum to zero.
	 */
	private Double getTotalSteuerBetrag(List<? extends ISteuerKalkulationTeil> list)
	{
		if(list.size() == 0) {
			return null;
		}
		double retval = 0;
		for(ISteuerKalkulationTeil teil: list) {
			retval += teil.getSteuerBetrag();
		}
		return retval;
	}
	
	/**
	 * Computes the simple state capital tax from the rate for the rate-determining capital, scaled
	 * by the share of the year the entity was liable. It then applies the association threshold
	 * and the minimum tax. It records either a single minimum-tax part, or a tax part plus
	 * optional deduction and relief parts, and stores the total in params.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(IParameters params, boolean ignoreMinKapitalsteuer, CHStaatssteuerJP chStaatssteuerJP) {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new SteuerKalkulation());
		validateCallContext(retval, params);
		try {
			// This local shadows the VS field, so rounding and data lookups here follow the module
			// given in params.
			Module kanton = params.getModule();
			int steuerjahr = params.getSteuerjahr();

			initialiseParamVS(steuerjahr);
			
			Besteuerungsart bestArt = getBestuerungsArt(retval,params);
			Betriebstyp betriebsTyp = getBetriebsTyp(retval,params);
			
			double steuerbaresEigenKapital = roundKapital(kanton, steuerjahr, 
					getSteuerbaresEigenkapital(retval,params));
			
			double effektivesSteuerbaresEigenkapital = steuerbaresEigenKapital;

			double satzbestimmendesEigenKapital = roundKapital(kanton, steuerjahr, 
					getSatzbestimmendesEigenkapital(retval,params));
			
			//Für VS - Anpassung der Logik
			IMethodResult<Double> kapitalsteuersatzResult =  null;
			// The rate comes from the rate-determining capital, while the tax is applied to the
			// taxable capital. The rate step's warnings are copied over even when it fails, and a
			// failure stops the method with an error.
			kapitalsteuersatzResult = chStaatssteuerJP.kapitalsteuersatz(params,satzbestimmendesEigenKapital);
			retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());
			if (!kapitalsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".einfacheKapitalsteuerStaat", "std.state.tax.error.calculating.capital.rate", getLocale()));
				return retval;
			}				

			/*
			 * Kapitalsteuersatz zum reduzierten Satz
			 */			
			IMethodResult<Double> kapitalsteuersatzResultReduzierterSatz =  null;
			// A failure of the reduced-rate step also stops the method, with its own error key.
			kapitalsteuersatzResultReduzierterSatz = chStaatssteuerJP.kapitalsteuersatzReduziert(params); 
			retval.getWarnings().add(kapitalsteuersatzResultReduzierterSatz.getWarnings());
			if (!kapitalsteuersatzResultReduzierterSatz.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".einfacheKapitalsteuerStaatReduzierterSatz", 
						"std.state.tax.error.calculating.capitalReduzierterSatz.rate", getLocale()));
				return retval;
			}				
			
			//Anwendung Steuererleichterung bei Kapitalsteuer
			double kapSteuerErleichterungSatz = 0;
			NumberParameter kapSteuerErleichterungSatzParam = params.get(Gp.KapitalSatzKantonspezifisch, NumberParameter.class);
			if (kapSteuerErleichterungSatzParam != null){
				kapSteuerErleichterungSatz = kapSteuerErleichterungSatzParam.getValue();
			}
			
			/*
			 *  Berücksichtigt Zugang und Abgang von steuerbaren Gesellschaften und anteilsmässige Steuerberechnung
			 *  (getAnzahlSteuerpflichTagen && getTageimJahr)
			 */
			double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(retval, params);
			reduktion /= chStaatssteuerJP.getTageimJahr(retval, params);	
			double beteiligungsabzug = 1d; // für VS kommt kein Beteiligungsabzug zur Anwendung
						
			// A deduction factor of 1 means the full amount stays taxable, so no participation
			// deduction reduces the capital tax here.
			double steuerbaresEigenkapitalTax = chStaatssteuerJP.steuerBetragEinfach(
					kapitalsteuersatzResult.getResult(),
					effektivesSteuerbaresEigenkapital, 
					beteiligungsabzug,
					reduktion, 	
					false, 
					kanton,
					steuerjahr);

			double kapitalsteuerErleichterung = steuerbaresEigenkapitalTax * kapSteuerErleichterungSatz * 0.9;
			kapitalsteuerErleichterung = roundKapitalSteuer(kanton, steuerjahr, kapitalsteuerErleichterung);
			
			IModuleData rates = getTaxDataProvider().getTaxData(steuerjahr).getModuleData(kanton);
			// The minimum tax is scaled by the same pro-rata factor; for example, a minimum of 300
			// with reduktion 0.5 gives 150 before rounding.
			double minKapitalSteuer = roundKapitalSteuer(kanton, steuerjahr, reduktion * rates.getMinimalKapitalSteuer(betriebsTyp, bestArt));
			boolean isMinimalSteuer = false;
			boolean ignoreMinKapitalsteuerEffective = ignoreMinKapitalsteuer;
			IModulParam moduleParam = getTaxDataProvider().getTaxData(steuerjahr).getModuleConstants(kanton);
			// Only module constants that implement IModulParam2 can waive the minimum for entities
			// with a non-profit purpose. A missing purpose flag counts as false, and the waiver
			// adds to the caller's flag and never clears it.
			if (moduleParam instanceof IModulParam2) {
				IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
				BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
				Boolean mitideellemZweck = param != null ? param.getValue(): Boolean.FALSE;

				if (mitideellemZweck) {
					ignoreMinKapitalsteuerEffective |= moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
				}
			}
			AmountParameter ap = params.get(Gp.SatzbestimmendesEigenKapital, AmountParameter.class);
			double capitalDeterminant = 0d;
			if (ap != null) {
				capitalDeterminant = ap.getValue();
			}
			//Für die Beurteilung, ob die Schwelle unterschritten ist, gilt das satzbestimmende und nicht das effektive Kapital
			if(betriebsTyp == Betriebstyp.VereinOderStiftung && capitalDeterminant < MIN_KAPITAL_ASSOCIATION) { 
				//Kapital unter der Schwelle -> Beide Steuern auf 0.00 Fr.
				effektivesSteuerbaresEigenkapital = 0d;
				// The relief is zeroed together with the tax, so no relief part is reported. The
				// minimum-tax check below can still raise the tax above zero.
				steuerbaresEigenkapitalTax = 0d;
				kapitalsteuerErleichterung = 0d;
			}	
			if (ignoreMinKapitalsteuerEffective) {
				minKapitalSteuer = 0.0;
			}
			// A tax below the minimum is raised to it. It is reported as a minimum tax only if the
			// minimum is positive, so a zero minimum leaves the normal parts path.
			if (steuerbaresEigenkapitalTax < minKapitalSteuer) {
				steuerbaresEigenkapitalTax = minKapitalSteuer;
				isMinimalSteuer = (minKapitalSteuer > 0d);
			}

			if (isMinimalSteuer) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(
						Cpid.MinKapitalsteuerStaat, effektivesSteuerbaresEigenkapital,
						0d, steuerbaresEigenkapitalTax));
			} else {

				// Recomputes the tax before deduction so it can be reported separately. With
				// beteiligungsabzug at 1 the deduction is 0, so any rounding difference is moved
				// onto the pre-deduction amount and the reported parts add up to the computed tax.
				double steuernvorDemAbzug = Round.round01(steuerbaresEigenKapital * reduktion * kapitalsteuersatzResult.getResult());
				//Für VS darf der Beteiligungsabzug nicht berücksichtigt werden
				double abzugBetrag = Round.round01(steuernvorDemAbzug * (1d - beteiligungsabzug));
				double rundugsdifferenz = Round.round01(steuerbaresEigenkapitalTax - (steuernvorDemAbzug - abzugBetrag));
				if (rundugsdifferenz != 0d) {
					// Differenz durch Rundung auf Abzug anwenden
					if (abzugBetrag > 0d) {
						abzugBetrag = Round.round01(abzugBetrag - rundugsdifferenz);
					} else {
						steuernvorDemAbzug = Round.round01(steuernvorDemAbzug +rundugsdifferenz);
					}
				}
				// Steuer für ganzen Kanton		
				getResult(retval).addTeil(new SteuerKalkulationTeil(
						Cpid.EinfacheKapitalsteuerStaat, effektivesSteuerbaresEigenkapital,
						kapitalsteuersatzResult.getResult(), steuernvorDemAbzug));
				if (abzugBetrag != 0.0) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(
							Cpid.BeteiligungsAbzugKapital, steuernvorDemAbzug,
						 (beteiligungsabzug - 1.0), -abzugBetrag));
				}
				if (kapitalsteuerErleichterung != 0.0d) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(
							Cpid.KapitalsteuerErleichterung, -kapitalsteuerErleichterung, kapSteuerErleichterungSatz, -kapitalsteuerErleichterung));
				}
			}

			// Stores the sum of this result's parts; gemeindeSteuer reads this key for
			// associations and foundations.
			params.add(new AmountParameter (Gp.EinfacheKapitalsteuerStaat,getResult(retval).getTotalSteuerBetrag()));

		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName()
					+ ".einfacheKapitalsteuerStaat", "std.parameter.missing", getLocale(),
					e.getParameter().toString()));
		}

		return retval;
	}
	
	
	/**
	 * Minimum tax on gross receipts, computed only for tax years from 2020. Wholesale receipts
	 * above the VS allowance are taxed at the wholesale rate, and other receipts at the general
	 * rate. A single part carrying the combined amount is added only when that amount is positive.
	 */
	public MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName()
					+ ".minimalSteuer", "std.parameter.missing", getLocale(),
					e.getParameter().toString()));
			return retval;
		}
		double bruttoEinnahmenGrosshandel = getBruttoEinnahmenGrosshandel(retval,params);
		double bruttoEinnahmenSonstiges = getBruttoEinnahmenSonstiges(retval,params);
		try {
			IVSParameters vsParams = getTaxRates(taxYear).getVSParameters();
			if(taxYear >= 2020) {
				double basis = 0.0;
				double steuerBetragTotal = 0.0;
				double reduction = vsParams.getMinimalBruttoeinnahmenBetrag();
				double sold = 0.0;
				//Grosshandel oberhalb des Reduktionsbetrags
				if(bruttoEinnahmenGrosshandel > reduction) {
					// The wholesale base is the excess over the allowance, trimmed with trim1000
					// before the rate is applied.
					basis = Round.trim1000(bruttoEinnahmenGrosshandel-reduction);					
					sold = bruttoEinnahmenGrosshandel-reduction;				
					double satz = getTaxRates(taxYear).getVSParameters().getMinimalsteuersatzGrosshandelundFabrikation();
					double steuerBetrag = Round.round05(basis * satz);
					
					if(steuerBetrag>0.0) {
						steuerBetragTotal = steuerBetrag;
					}
				}
				//Berechnen einer allfälligen Reduktion wegen Grosshandel
				if(sold > 0) {
					basis = Round.trim1000(bruttoEinnahmenSonstiges);
				} else {
					basis = 0.0;
					if((bruttoEinnahmenSonstiges - (reduction-bruttoEinnahmenGrosshandel)) > 0) {
						basis = bruttoEinnahmenSonstiges - (reduction-bruttoEinnahmenGrosshandel);						
					}
				}				
				// sonstige Bruttoeinnahmen
				double satz = getTaxRates(taxYear).getVSParameters().getMinimalsteuersatzUebrigeBruttoeinnahmen();
				double steuerBetrag = Round.round05(basis * satz);
				if(steuerBetrag>0.0) {
					steuerBetragTotal += steuerBetrag;
				}
				if(steuerBetragTotal>0.0) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat,0d,0d,steuerBetragTotal));
				}				
			}
		} catch (TaxCalculationException e) {
			addError(retval, new MissingDataWarning(this.getClass().getName()
					+ ".minimalSteuer", "std.taxrates.missing.year", getLocale(),
					taxYear));
		}
		
		return retval;
	}
}
