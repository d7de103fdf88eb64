/*
 * Computes parts of the legal-entity tax for the LU module: a minimum tax, a cap and floor on the
 * combined tax, the state tax split into parts, and a municipal tax shared out among communities.
 * Each public method adds result parts to the given retval and writes totals back into params as
 * AmountParameters, such as Gp.Staatssteuer, GewinnsteuerStaat or Gemeindesteuer, for later steps
 * to read. staatsSteuer passes its basis and the cantonal rate to collectStaatssteuerParts, which
 * spreads the rounding difference and stores the profit and capital sums. belastungsObergrenze
 * takes the state and municipal amounts from JPSteuerrechner and records only a reduction. Most
 * missing data is recorded on retval as an error or warning rather than thrown.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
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
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.KapitalgesellschaftTyp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.KapitalgesellschaftTypParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * LU calculator that reuses the base class helpers for parameter lookup, rounding of the state
 * tax, rate factors and result access.
 */
public class LUTaxesJP extends AbstractJPSteuerKalkulator {
	protected static final Logger LOGGER = Logger.getLogger(LUTaxesJP.class
			.getName());
	// Belastungsobergrenze
	private static final double MAXBELASTUNGSATZ = 0.12;
	/**
	 * Floor rate applied to taxable equity in belastungsObergrenze; equity of 1,000,000 gives a
	 * floor of 1,000.
	 */
	private static final double MINBELASTUNGSATZ = 0.001;

	public LUTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Adds at most one MindestSteuerStaat part, and only for business type
	 * KapitalgesellschaftOderGenossenschaft. The property tax is the valuation times the minimum
	 * tax rate, pro-rated by taxable days. From 2018 it is weighed against a fixed minimum; before
	 * 2018 only the property tax counts.
	 */
	public MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		Betriebstyp bt = getBetriebsTyp(retval, params);
		if (bt != Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
			return retval;
		}
		int taxYear;
		Module kanton;
		try {
			taxYear = params.getSteuerjahr();
			kanton = (Module) params.getModule();
		} catch (MissingDataException e) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString())
					);
			return retval;
		}

		double grundstueckBewertung = getGrundstueckBewertung(retval, params);
		try {
			ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
			int daysInYear = rates.getTageimJahr(Module.LU, Berechnungsart.JP);
			double multiplier = 1.0;
			IntegerParameter anzahlTageSteuerpflicht = params
					.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
			// When the day count is missing, the full year is assumed, so the multiplier stays
			// 1.0, and the value is added to params.
			if (anzahlTageSteuerpflicht == null) {
				addWarning(
						retval,
						new MissingDataWarning(getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale())
						);

				anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen,
						daysInYear);
				params.add(anzahlTageSteuerpflicht);
			}

			// Example: 200 taxable days in a 400-day year give a multiplier of 0.5, which halves
			// the rate below.
			if (anzahlTageSteuerpflicht.getValue() != daysInYear) {
				multiplier = (double) anzahlTageSteuerpflicht.getValue()
						/ (double) daysInYear;
			}

			if (taxYear >= 2018) {
				double mindestSteuer = 0.0;
				if (bt == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
					// Missing type defaults to Kapitalgesellschaft, which gives the 500 minimum.
					KapitalgesellschaftTyp kapTyp = getKapitalGesellschaftTyp(retval, params);
					// Fixed minimum by company type: 500 for Kapitalgesellschaft, 0 for
					// InternationaleKoordinationszentrale and 200 for any other type.
					if (kapTyp == KapitalgesellschaftTyp.Kapitalgesellschaft) {
						mindestSteuer = 500;
					}
					else if (kapTyp == KapitalgesellschaftTyp.InternationaleKoordinationszentrale) {
						mindestSteuer = 0.0;
					} else {
						mindestSteuer = 200;
					}
				}
				double satz = getTaxRates(taxYear).getLUParameters().getMinimalsteuerSatz() * multiplier;
				double steuerBetragGstBewertung = Round.round05(grundstueckBewertung * satz);
				boolean ignoreMinKapitalsteuer = false;
				// The fixed minimum can be skipped only when the module constants implement
				// IModulParam2 and MitIdeelemZweck is true; a missing flag counts as false.
				IModulParam moduleParam = getTaxDataProvider().getTaxData(
						taxYear).getModuleConstants(kanton);
				if (moduleParam instanceof IModulParam2) {
					final IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
					BooleanParameter param = params.get(
							Gp.MitIdeelemZweck, BooleanParameter.class);
					Boolean mitideellemZweck = param != null ? param.getValue()
							: Boolean.FALSE;
					if (mitideellemZweck) {
						ignoreMinKapitalsteuer = moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
					}
				}

				// Only the larger of the two amounts is recorded. When the property tax equals the
				// fixed minimum, the property tax part is recorded; a tax of 0 adds no part.
				if (!ignoreMinKapitalsteuer) {
					// Example: a property tax of 300 against a minimum of 200 records 300 with its
					// basis and rate. A property tax of 150 against 200 records 200 with basis and
					// rate 0. With minimum 0 and property tax 0, no part is added.
					if (steuerBetragGstBewertung >= mindestSteuer && steuerBetragGstBewertung > 0.0) {
							getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, grundstueckBewertung, satz, steuerBetragGstBewertung));
					} else if (mindestSteuer > steuerBetragGstBewertung) {
							getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, 0.0, 0.0, mindestSteuer));
					}
				}
			}
			else 
			{ // Vor 2018
				// Before 2018 there is no fixed minimum, so no part is added unless the valuation
				// and the rounded tax are both positive.
				if (grundstueckBewertung > 0.0) {
					double satz = getTaxRates(taxYear).getLUParameters().getMinimalsteuerSatz() * multiplier;
					double steuerBetragGstBewertung = Round.round05(grundstueckBewertung * satz);
					if (steuerBetragGstBewertung > 0.0) {
								getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, grundstueckBewertung, satz, steuerBetragGstBewertung));
					}
				}
			}
		} catch (TaxCalculationException e) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.taxrates.missing.year", getLocale(), taxYear)
					);
		}
		return retval;
	}

	/**
	 * Reads the company type from params. When it is missing, a warning is added and
	 * Kapitalgesellschaft is added to params and returned.
	 */
	private KapitalgesellschaftTyp getKapitalGesellschaftTyp(IMethodResult<?> retval, IParameters params) {
		KapitalgesellschaftTypParameter kapGesParam = params.get(Gp.KapitalgesellschaftTyp, KapitalgesellschaftTypParameter.class);
		if (kapGesParam == null) {
			addWarning(
					retval,
					new MissingDataWarning(getClass().getName() + ".getKapitalGesellschaftTyp", "std.taxrates.missing.gesellschft.typ", getLocale())
					);
			kapGesParam = new KapitalgesellschaftTypParameter(KapitalgesellschaftTyp.Kapitalgesellschaft);
			params.add(kapGesParam);
		}
		return kapGesParam.getValue();
	}

	/**
	 * Clamps state plus municipal tax between 0.1 percent of taxable equity and 12 percent of
	 * taxable profit, and records only the amount by which the total exceeds that result. Example:
	 * profit 100,000 caps at 12,000 and equity 500,000 floors at 500, so a total of 15,000 adds a
	 * TotalSteuerAbzug of -3,000.
	 */
	public MethodResult<ISteuerKalkulation> belastungsObergrenze(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(),
				getLocale());
		try {
			double staatsSteuerBetrag = rechner.getStaatsSteuer(params,
					retval.getWarnings());
			double gemeindeSteuerBetrag = rechner.gemeindeSteuer(params,
					retval.getWarnings());
			double steuerbarenReingewinn = getSteuerbarerReingewinnStaat(retval, params);
			double steuerbaresEigenKapital = getSteuerbaresEigenkapital(retval, params);
			double totalSteuer = staatsSteuerBetrag + gemeindeSteuerBetrag;
			double maxSteuer = Round.round05(steuerbarenReingewinn * MAXBELASTUNGSATZ);
			double minSteuer = Round.round05(steuerbaresEigenKapital * MINBELASTUNGSATZ);
			double effectiveSteur = Math.min(totalSteuer, maxSteuer);
			// The floor is applied after the cap, so it wins when it is larger. Because the floor
			// can only raise the amount, a total below it yields a negative reduction and no part
			// is added.
			effectiveSteur = Math.max(effectiveSteur, minSteuer);
			double reduction = totalSteuer - effectiveSteur;
			if (reduction > 0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.TotalSteuerAbzug, -reduction, 1.0, -reduction));
			}
		} catch (Exception e) {
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".belastungsObergrenze", "err.calc.obergrenze",	getLocale(), e.getMessage()));
		}
		return retval;
	}

	/**
	 * Builds the simple state tax basis, merges its warnings and applies the cantonal rate for the
	 * taxation type. The total of all recorded parts is then stored as Gp.Staatssteuer, so the
	 * parts must be collected first.
	 */
	public IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, int taxYear, IParameters params) throws TaxCalculationException {
		IMethodResult<ISteuerKalkulation> basisBetrag = null;

		try {
			basisBetrag = basisStaatsSteuer(retval, Module.LU, taxYear, params);
			retval.getWarnings().add(basisBetrag.getWarnings());
		} catch (TaxCalculationException e) {
			// A failing basis leaves retval without parts and without a Gp.Staatssteuer entry.
			addError(retval, new CalculationError(getClass().getName() + ".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
			return retval;
		}
		Besteuerungsart art = getBestuerungsArt(retval, params);
		ITaxRates rates = getTaxRates(taxYear);
		double fuss = rates.getModuleSteuerfussJP(Module.LU, art);
		collectStaatssteuerParts(retval, Module.LU, taxYear, basisBetrag, art, fuss, params);
		params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
		return retval;
	}
	
	/**
	 * Multiplies each basis part by fuss, except the reduced-rate capital tax festeSteuer, which
	 * is added unmultiplied. The per-part rounding difference against the rounded total is moved
	 * onto the first part, and the profit and capital sums are stored in params.
	 */
	@Override
	protected void collectStaatssteuerParts(
			MethodResult<ISteuerKalkulation> retval, Module kanton,
			int taxYear, IMethodResult<ISteuerKalkulation> basisBetrag,
			Besteuerungsart art, double fuss, IParameters params) {
		CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider());
		IMethodResult<ISteuerKalkulation> details = rechner
				.einfacheKapitalsteuerStaat(params);
		double festeSteuer = 0.0;
		// If several parts carry the reduced-rate capital id, the last one sets festeSteuer.
		for (ISteuerKalkulationTeil part : details.getResult()
				.getKalkulationsDetails()) {
			Cpid id = part.getId();
			if (id == Cpid.EinfacheKapitalsteuerStaatReducedRate) {
				festeSteuer = Round.round05(part.getSteuerBetrag());
			}
		}

		// Example: a basis total of 1,000 with festeSteuer 100 and fuss 1.5 gives (900 × 1.5) +
		// 100 = 1,450 before roundStaatssteuer.
		double steuerBetrag = roundStaatssteuer(kanton, taxYear, art,
				(basisBetrag.getResult().getTotalSteuerBetrag() - festeSteuer)
						* fuss + festeSteuer);

		// Calculate rounding difference
		double runningTotal = 0.0;
		// A first pass rounds each part as it will be recorded, so their sum can be compared with
		// the rounded total.
		for (ISteuerKalkulationTeil part : basisBetrag.getResult()
				.getKalkulationsDetails()) {
			Cpid id = part.getId();
			boolean isAnrechnung;
			double partBasis;
			double partSteuer;
			if (id == Cpid.EinfacheKapitalsteuerStaat) {
				isAnrechnung = part.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
				// The fixed capital tax is taken out of the ordinary capital part before the rate
				// is applied and is added once after the loop.
				partBasis = (isAnrechnung ? -part.getSteuerBetrag()
						+ festeSteuer : part.getSteuerBetrag() - festeSteuer);
				partSteuer = (isAnrechnung ? -Round.round05((partBasis)
						* fuss) : Round.round05((partBasis) * fuss));
				runningTotal += partSteuer;
			} else {
				isAnrechnung = part.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
				partBasis = (isAnrechnung ? -part.getSteuerBetrag() : part
						.getSteuerBetrag());
				partSteuer = (isAnrechnung ? -Round.round05((partBasis)
						* fuss) : Round.round05((partBasis) * fuss));
				runningTotal += partSteuer;
			}
		}
		runningTotal += festeSteuer;
		// Positive when the rounded parts exceed the total. Example: parts of 725.05 and 725.00
		// against 1,450.00 give 0.05, which is subtracted from the first recorded part.
		double roundingError = runningTotal - steuerBetrag;
		// If total amount partSteuer is larger then the rounded basis
		// subtract the difference from partsteuer

		double gewinnSteuerSum = 0.0;
		double kapitalSteuerSum = 0.0;

		for (ISteuerKalkulationTeil part : basisBetrag.getResult()
				.getKalkulationsDetails()) {
			Cpid id = part.getId();
			// Folds the simple, cantonal and communal entries into one state id per kind. Credit
			// and minimum tax ids, and any id not listed, keep their own id.
			switch (id) {
			case EinfacheGewinnsteuerStaat:
			case CentimesAdditionnelsCantonalBenefice:
			case CentimesAdditionnelsCommunalBenefice:
				id = Cpid.GewinnsteuerStaat;
				break;
			case EinfacheGewinnsteuerStaatReducedRate:
			case CentimesAdditionnelsCantonalBeneficeReducedRate:
			case CentimesAdditionnelsCommunalBeneficeReducedRate:
				id = Cpid.GewinnsteuerStaatReducedRate;
				break;
			case EinfacheGewinnsteuerStaatBoxingEntry:
				id = Cpid.GewinnsteuerStaatBoxingEntry;
				break;
			case EinfacheKapitalsteuerStaat:
			case CentimesAdditionnelsCantonalCapital:
			case CentimesAdditionnelsCommunalCapital:
				id = Cpid.KapitalsteuerStaat;
				break;
			case EinfacheKapitalsteuerStaatReducedRate:
			case CentimesAdditionnelsCantonalCapitalReducedRate:
			case CentimesAdditionnelsCommunalCapitalReducedRate:
				id = Cpid.KapitalsteuerStaatReducedRate;
				break;
			case AnrechnungGewinnsteuer:
				id = Cpid.AnrechnungGewinnsteuer;
				break;
			case AnrechnungKapitalSteuer:
				id = Cpid.AnrechnungKapitalSteuer;
				break;
			case AnrechnungMindestSteuer:
			case MindestSteuerStaat:
				break;
			default:
				break;
			}
			// The credit flag comes from the original id's category, not from the mapped id.
			boolean isAnrechnung = part.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
			double partBasis;
			double partSteuer;
			// Capital parts get festeSteuer added back after multiplying by the rate, so the fixed
			// tax shows up in the recorded capital amount.
			if (id == Cpid.KapitalsteuerStaat) {
				partBasis = (isAnrechnung ? -part.getSteuerBetrag()
						+ festeSteuer : part.getSteuerBetrag() - festeSteuer);
				partSteuer = (isAnrechnung ? -Round.round05((partBasis)
						* fuss + festeSteuer) : Round
						.round05((partBasis) * fuss + festeSteuer));
			} else {
				partBasis = (isAnrechnung ? -part.getSteuerBetrag() : part
						.getSteuerBetrag());
				partSteuer = (isAnrechnung ? -Round.round05((partBasis)
						* fuss) : Round.round05((partBasis) * fuss));
			}
			// Adjust rounding error at the first entry
			partSteuer -= roundingError;
			// Set roundingError to 0.0 so it will not be added twice
			roundingError = 0.0;
			// Only parts that isAccountableAmmount accepts are recorded and summed. A credit is
			// recorded with its basis sign flipped back.
			if (isAccountableAmmount(partSteuer, isAnrechnung, params)) {
				if (isAnrechnung) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(id, -partBasis, fuss, partSteuer));
				} else {
					getResult(retval).addTeil(new SteuerKalkulationTeil(id, partBasis, fuss, partSteuer));
				}
				// Only ordinary profit and capital parts and their credits feed the sums;
				// reduced-rate, boxing entry and minimum parts are left out.
				switch (id) {
				case GewinnsteuerStaat:
				case AnrechnungGewinnsteuer:
					gewinnSteuerSum += partSteuer;
					break;
				case KapitalsteuerStaat:
				case AnrechnungKapitalSteuer:
					kapitalSteuerSum += partSteuer;
					break;
				default:
				}
			}
		}

		// Negative sums, for example where credits outweigh the tax, are stored as 0.
		if (gewinnSteuerSum <= 0) {
			gewinnSteuerSum = 0.0;
		}
		params.add(new AmountParameter(Gp.GewinnsteuerStaat, gewinnSteuerSum));

		if (kapitalSteuerSum <= 0) {
			kapitalSteuerSum = 0.0;
		}

		params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitalSteuerSum));

	}

	/**
	 * For ordinary companies, spreads each simple state tax part over the communities in the
	 * split, weighted by their share of profit or equity and taxed at the municipal rate. Each
	 * community then gets a profit-or-capital credit, and the totals go into params. Any other
	 * taxation type stores zero municipal amounts.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
			MethodResult<IGemeindesteuerKalkulation> retval,
			int taxYear,
			IParameters params, 
			CHGemeindeSteuerJP chGemeindeSteuerJP)
			throws MissingDataException, TaxCalculationException {
		Besteuerungsart art = getBestuerungsArt(retval, params);
		CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider());
		IMethodResult<ISteuerKalkulation> details = rechner
				.einfacheKapitalsteuerStaat(params);
		// Computed before the taxation type check so the capital basis below can leave out the
		// fixed tax.
		double festeSteuer = 0.0;
		for (ISteuerKalkulationTeil part : details.getResult()
				.getKalkulationsDetails()) {
			Cpid id = part.getId();
			if (id == Cpid.EinfacheKapitalsteuerStaatReducedRate) {
				festeSteuer = Round.round05(part.getSteuerBetrag());
			}
		}

		if (art != Besteuerungsart.OrdentlicheGesellschaft) {
			params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, 0.0));
			params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, 0.0));
			params.add(new AmountParameter(Gp.Gemeindesteuer, 0.0));
			return retval;
		}
		CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(
				getTaxDataProvider(), getLocale());
		boolean ignoreMinKapitalsteuer = false;
		// The minimum capital tax is never ignored here, and chGemeindeSteuerJP reshapes the
		// minimum tax entries before they are split.
		List<ISteuerKalkulationTeil> einfacheSteuerDetails = 
				((ISteuerKalkulation)staatssteuerCalc.totalEinfacheSteuerStaat(params, ignoreMinKapitalsteuer).getResult()).getKalkulationsDetails();
		
		List<ISteuerKalkulationTeil> steuerTeilen = chGemeindeSteuerJP.preprocessMindestSteuerCase(einfacheSteuerDetails);


		// With a single rate, every community uses fuss; otherwise each community's own rate is
		// looked up per part.
		GemeindeFuss gf = chGemeindeSteuerJP.getGemeindeFuss(params);
		boolean singleFuss = gf.isSignleFuss; 

		double fuss = gf.fuss;

		// Called before the split parameter is read from params below.
		getGemeindeSplit(params);

		JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);

		// Without a split there is nothing to distribute, so an error is added and no municipal
		// amounts are stored.
		if (splitParam == null)	{
			addError(
					retval,
					new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString())
					);
			return retval;
		}

		IJPGemeindeSplit gemeinden = splitParam.getValue();
		ITaxRates rates = getTaxRates(taxYear);
		if (rates == null) {
			addError(
					retval,
					new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.taxrates.missing.year", getLocale(), taxYear)
					);
			return retval;
		}
		IModuleData moduleData = rates.getModuleData(Module.LU);

		boolean isError = false;
		// We need to check if all the communities are valid

		for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			if (vGemeinde == null) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuer", "tax.community.not.exists", getLocale(), new Integer(cId)));
				isError = true;
			}
		}

		// Every community is checked before any part is added, so one unknown id gives a warning
		// for each bad id and an error status with no parts.
		if (isError) {
			retval.setStatusError();
			return retval;
		}

		double gewinnSteuerSum = 0.0;
		double kapitalSteuerSum = 0.0;

		// Each tax part is split across every community of the split, so the result holds one
		// entry per part and community.
		for (ISteuerKalkulationTeil steuerTeil : steuerTeilen) {
			boolean isKapital = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Kapital;
			boolean isAnrechnung = steuerTeil.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;

			// Credit entries are skipped, except AnrechnungMindestSteuer, which is split like a
			// tax.
			if (isAnrechnung) {
				if (steuerTeil.getId() != Cpid.AnrechnungMindestSteuer) {
					continue;
				}
			}
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();

				double basisBetrag = steuerTeil.getSteuerBetrag();
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				double fussGemeinde = 0.0;

				if (singleFuss) {
					fussGemeinde = fuss;
				} else {
					// The community rate is scaled by the module's factor for the rate type. Any
					// failure logs it, adds an error and returns, keeping parts already added.
					SteuerfussTyp fussType = fussTypGemeindeJur(Module.LU, art, isKapital, taxYear);
					try {
						fussGemeinde =	vgemeinde.getSteuerfuss(fussType) * fussFaktor(Module.LU, taxYear, fussType);
					} catch (Throwable e) {
						LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + fussType.toString(), e);
						addError(
								retval,
								new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", "std.parameter.missing", getLocale(), fussType.toString())
								);
						return retval;
					}
				}

				double factor = 0.0;

				// The weight is the community's share of taxable equity for capital parts and of
				// taxable profit otherwise. Example: 50,000 of 200,000 profit gives 0.25. A zero
				// total falls back to getSimpleGemeindeWeight.
				if (isKapital) {
					double total = getSteuerbaresEigenkapital(retval, params);
					double gemeindePart = getSteuerbaresEigenkapital(retval, params, part);
					if (total != 0.0) {
						factor = gemeindePart / total;
					} else {
						factor = JPSteuerrechner
								.getSimpleGemeindeWeight(params);
					}
				} else {
					double total = getSteuerbarerReingewinnStaat(retval, params);
					double gemeindePart = getSteuerbarerReingewinnStaat(retval, params, part);
					if (total != 0.0) {
						factor = gemeindePart / total;
					} else {
						factor = JPSteuerrechner
								.getSimpleGemeindeWeight(params);
					}
				}

				double teilBasis = 0.0;

				if (isKapital) {
					// The fixed reduced-rate capital tax is left out of the municipal capital
					// basis.
					teilBasis = (basisBetrag - festeSteuer) * factor;
				} else {
					teilBasis = basisBetrag * factor;
				}

				// Example: a basis of 1,000 with weight 0.25 and rate 1.8 gives 250 × 1.8 =
				// 450.00, and an effective rate of 1.8.
				double steuerBetrag = Round.round05(teilBasis * fussGemeinde);
				double effectiveSatz = 0.0;
				// A zero share basis would divide by zero, so its effective rate stays 0.
				if (teilBasis != 0.0) {
					effectiveSatz = steuerBetrag / teilBasis;
				}

				Cpid cpid = steuerTeil.getId();

				// Maps state ids, simple or aggregate, to their municipal ids. Credit ids keep
				// their id, and any other id is logged and recorded unchanged.
				switch (cpid) {
				case EinfacheGewinnsteuerStaat:
				case GewinnsteuerStaat:
					cpid = Cpid.GewinnsteuerGemeinde;
					break;
				case EinfacheGewinnsteuerStaatReducedRate:
				case GewinnsteuerStaatReducedRate:
					cpid = Cpid.GewinnsteuerGemeindeReducedRate;
					break;
				case EinfacheGewinnsteuerStaatBoxingEntry:
				case GewinnsteuerStaatBoxingEntry:
					cpid = Cpid.GewinnsteuerGemeindeBoxingEntry;
					break;
				case EinfacheKapitalsteuerStaat:
				case KapitalsteuerStaat:
					cpid = Cpid.KapitalsteuerGemeinde;
					break;
				case EinfacheKapitalsteuerStaatReducedRate:
				case KapitalsteuerStaatReducedRate:
					cpid = Cpid.KapitalsteuerGemeindeReducedRate;
					break;
				case AnrechnungGewinnsteuer:
					break;
				case AnrechnungKapitalSteuer:
					break;
				case AnrechnungMindestSteuer:
					break;
				case MindestSteuerStaat:
					cpid = Cpid.MindestSteuerGemeinde;
					break;
				default:
					LOGGER.info("Cpid not converted in GemeindeSteuer JP: " + cpid.toString());
				}

				if (isAccountableAmmount(steuerBetrag, isAnrechnung, params)) {
					getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
										cpid, cId, teilBasis, effectiveSatz, steuerBetrag) 
										);

					// The minimum tax and its credit count toward the profit sum.
					switch (cpid) {
					case AnrechnungMindestSteuer:
					case GewinnsteuerGemeinde:
					case GewinnsteuerGemeindeReducedRate:
					case MindestSteuerGemeinde:
						gewinnSteuerSum += steuerBetrag;
						break;
					case KapitalsteuerGemeinde:
					case KapitalsteuerGemeindeReducedRate:
						kapitalSteuerSum += steuerBetrag;
						break;
					default:
						break;
					}
				}
			}
		}
		// A second pass over the split adds, per community with a credit right, an offset between
		// its profit tax and capital tax.
		Betriebstyp betriebstyp = getBetriebsTyp(retval, params);
		int gemeindeCount = 0;
		for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			if (chGemeindeSteuerJP.hasAnrechnung(Module.LU, vgemeinde, taxYear, betriebstyp)) {
				List<IGemeindesteuerKalkulationTeil> gemParts = getGemeindeResult(retval)
						.getGemeindeDetails(cId);
				double gemGewinnSteuer = ResultUtils
						.getTotalSteuerBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.GewinnsteuerGemeinde));
				double gemGewinnSteuerBasis = ResultUtils
						.getTotalBasisBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.GewinnsteuerGemeinde));
				gemGewinnSteuer += ResultUtils
						.getTotalSteuerBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.GewinnsteuerGemeindeReducedRate));
				// The municipal minimum tax is added to the profit side only for the first
				// community in the split, because gemeindeCount grows for every community.
				if (gemeindeCount == 0) {
					gemGewinnSteuer += ResultUtils
							.getTotalSteuerBetrag(ResultUtils
									.getKalkulationDetails(gemParts,
											Cpid.MindestSteuerGemeinde));
				}
				double gemKapitalSteuer = ResultUtils
						.getTotalSteuerBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.KapitalsteuerGemeinde));
				double gemKapitalSteuerBasis = ResultUtils
						.getTotalBasisBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.KapitalsteuerGemeinde));
				gemKapitalSteuer += ResultUtils
						.getTotalSteuerBetrag(ResultUtils
								.getKalkulationDetails(gemParts,
										Cpid.KapitalsteuerGemeindeReducedRate));
				// The smaller of the two taxes is credited against the larger. Example: profit tax
				// 800 and capital tax 300 add AnrechnungKapitalSteuer of -300, with the negated
				// ordinary capital basis. Equal amounts add nothing.
				if (gemGewinnSteuer > gemKapitalSteuer) {
					double basisBetrag = -gemKapitalSteuerBasis;
					double anrechnungBetrag = -gemKapitalSteuer;
					if (isAccountableAmmount(anrechnungBetrag, true, params)) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.AnrechnungKapitalSteuer, cId,
										basisBetrag, 1.0,
										anrechnungBetrag));
					}
				} else if (gemGewinnSteuer < gemKapitalSteuer) {
					double basisBetrag = -gemGewinnSteuerBasis;
					double anrechnungBetrag = -gemGewinnSteuer;
					if (isAccountableAmmount(anrechnungBetrag, true, params)) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.AnrechnungGewinnsteuer, cId,
										basisBetrag, 1.0,
										anrechnungBetrag));
					}
				}
			}
			gemeindeCount++;
		}
		// End for all communities

		// all negative taxes in sum are set to zero

		if (gewinnSteuerSum < 0) {
			gewinnSteuerSum = 0.0;
		}
		if (kapitalSteuerSum < 0) {
			kapitalSteuerSum = 0.0;
		}

		// Set general Gemeindesteuer results

		params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
		params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSum));
		// Unlike the two sums, which were fixed before the second pass, this total comes from the
		// result and so includes the credits added there.
		params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
		return retval;
	}
}
