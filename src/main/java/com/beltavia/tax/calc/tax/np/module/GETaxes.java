/*
 * Computes Geneva income and wealth taxes for natural persons at cantonal and communal level, plus
 * the communal tax on a capital payout from pension savings. The state methods derive a base
 * cantonal tax (ICB) from a tariff, with reduced treatment of qualifying holdings. They then add
 * cantonal and home-aid surcharges, and reductions on the income side, as parts of the passed
 * result, and finally apply the cantonal Steuerfuss. The communal methods recompute the same base
 * into a separate scratch result and spread it over the communities listed in a split parameter,
 * each part at its own centimes additionnels. Intermediate and final amounts are written back into
 * the shared IParameters, so later calculations can read them.
 */
package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindeSplit.ITeil;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;

/**
 * <b>Titel</b>: GETaxes<br>
 * <b>Beschreibung</b>: Steuererrechnung Genf<br>
 */

public class GETaxes extends AbstractSteuerKalkulator {

	/**
	 * Keeps the data provider and locale in the base class; the helper calculators created below
	 * reuse both through getTaxDataProvider() and getLocale().
	 */
	public GETaxes(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Full state income tax: computes the base from the parameters, applies reductions and
	 * surcharges, then stores the simple and the final state income tax in params.
	 */
	public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(ITaxRates rates, IParameters params, MethodResult<ISteuerKalkulation> retval,
			CHStaatssteuer chStateTaxes) {
		return einkommenssteuerStaat(rates, params, retval, chStateTaxes, false, 0);
	}

	/**
	 * Applies only the reduction and surcharge steps to a base amount the caller already has. No
	 * tariff lookup is made and params receive no new state tax amounts, because the shared method
	 * returns right after the fourth step.
	 */
	public IMethodResult<ISteuerKalkulation> einkommenssteuerStaatAdditions(ITaxRates rates, IParameters params, MethodResult<ISteuerKalkulation> retval,
			double staatssteuerBasis) {
		return einkommenssteuerStaat(rates, params, retval, null, true, staatssteuerBasis);
	}

	/**
	 * Shared body of both public entry points. The flag decides whether the base comes from the
	 * tariff or from the argument; chStateTaxes is only used when the flag is false, which is why
	 * the additions variant can pass null.
	 */
	private IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(ITaxRates rates, IParameters params, MethodResult<ISteuerKalkulation> retval,
			CHStaatssteuer chStateTaxes, boolean useGivenValue, double staatssteuerBasis) {

		double impotCantonalDeBase = 0;
		if (useGivenValue) {
			impotCantonalDeBase = staatssteuerBasis;
		} else {
			// A missing tariff makes the basis method record its own error and throw, so the
			// exception only ends the run here with error status and adds no second message.
			try {
				// Step 1 - basis taxes: Impot cantonal de base (ICB)
				impotCantonalDeBase = einkommenssteuerStaatBasis(rates, params, retval, chStateTaxes);
			} catch (TaxCalculationException e) {
				// Error already detected
				retval.setStatusError();
				return retval;
			}
		}

		// Step 2 - Réduction de l’impôt sur le revenu
		double reductionRate = rates.getGEParameters().getEinkommenssteuerReduktionSatz();
		// Reduction on the base, e.g. base 10,000.00 with reduction rate 0.12 gives 1,200.00 after
		// rounding to 5 Rp. The same reductionRate is reused for the surcharge reduction in step
		// 4.
		double kantonalIncomeReduction = Round.round05(impotCantonalDeBase * reductionRate);
		getResult(retval).addTeil(
				new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung, impotCantonalDeBase, reductionRate, kantonalIncomeReduction));

		// Step 3 - Centimes additionnels communaux (IR centimes additionnels),impots communaux alimentarion domicille (IAD)
		// Centimes additionnels cantonaux
		double rate = rates.getGEParameters().getEinkommenssteuerAdditionelsCantonaux();
		// Cantonal centimes additionnels are a rate on the unreduced base; with base 10,000.00 and
		// rate 0.475 this gives 4,750.00.
		double kantonalAddOn = Round.round05(impotCantonalDeBase * rate);
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.RevenuCentimesAdditionelsCantonaux, impotCantonalDeBase, rate, kantonalAddOn));

		// Impots communaux alimentarion domicile (IAD)
		rate = rates.getGEParameters().getEinkommenssteuerAdditionelsCommunaux();
		// The home-aid surcharge is also computed on the unreduced base, independently of the
		// cantonal surcharge.
		double domicilAddon = Round.round05(impotCantonalDeBase * rate);
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.RevenuCentimeAdditionelAideaDomicile, impotCantonalDeBase, rate, domicilAddon));

		//	Step 4 - Réduction de l’impôt sur le revenu – Applicables aux centimes additionnels cantonaux
		double kantonalReductionFromAddOn = Round.round05(kantonalAddOn * reductionRate);
		// The reduction also applies to the cantonal surcharge, e.g. 4,750.00 at 0.12 adds 570.00.
		// It reads kantonalAddOn, so it must stay after step 3.
		getResult(retval).addTeil(
				new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung, kantonalAddOn, reductionRate, kantonalReductionFromAddOn));

		// The additions variant stops here, before reading the Steuerfuss, so it works without a
		// CHStaatssteuer.
		if (useGivenValue) {
			return retval;
		}

		// Step A0: Berechnung der Staatssteuer, mit Hilfe der Basissteuer
		params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

		// The simple tax recorded just before is the running total of all parts in retval so far,
		// the basis part and the four steps included; the Steuerfuss multiplies that same total
		// and CHStaatssteuer rounds the product for module GE.
		try {

			double steuerfuss = chStateTaxes.getKantonalSteuerfuss(params, retval.getWarnings());
			double stateIncomeTax = chStateTaxes.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.GE);
			params.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTax));

		} catch (MissingDataException e) {
			// A missing Steuerfuss parameter is reported as an error naming the parameter; the
			// simple tax stored above stays in params.
			addError(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax", "std.parameter.missing", getLocale(), e.getParameter()
					.toString()));
		}

		return retval;
	}

	/**
	 * Computes the base cantonal income tax by the partial-rate method and returns the running
	 * total of retval. It reads taxable and rate-defining income and the holdings from params,
	 * writes defaults and the split rate-defining income back, and throws TaxCalculationException
	 * after recording an error when the GE tariff is missing.
	 */
	private double einkommenssteuerStaatBasis(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer chStateTaxes)
			throws TaxCalculationException {

		// Used only to choose the income tariff from the parameters.
		NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

		// Step 1 - Qualifizierte Beteiligungen
		QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		// Without the holdings parameter the count is zero, which skips both holding loops.
		int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;
		IDividendenprivileg regeln = rates.getModuleData(Module.GE).getBeteiligungsRegeln();
		// The income flag of the GE holding rules decides whether holdings get reduced treatment
		// for income at all.
		boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
		double totalBeteiligungAmount = 0;
		double totalReduktion = 0;
		// This first pass only sums the income of holdings that qualify under the rules; the
		// second pass below works out the reduction per holding.
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			for (IQualBeteiligung bet : beteiligungen.getValue()) {
				if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
					totalBeteiligungAmount += bet.getEinkommenBetrag();
				}
			}
		}

		// Steuerbares Einkommen
		AmountParameter steuerbaresEinkommen = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		// A missing taxable income is warned about and stored as 0.0 in params, so later steps and
		// modules find a value.
		if (steuerbaresEinkommen == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaatBasis", "std.taxrates.missing.taxable.income",
					getLocale()));
			steuerbaresEinkommen = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 0.0);
			params.add(steuerbaresEinkommen);
		}
		double steuerbaresEinkommenAmount = positiveAmount(steuerbaresEinkommen.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params,
				retval.getWarnings());
		// Only under the partial-rate method are holdings capped at the taxable income, e.g.
		// income 30,000 with holdings of 50,000 gives a warning and lowers the holding total to
		// 30,000.
		if (regeln.isTeilSatzVerfahren() && steuerbaresEinkommenAmount < totalBeteiligungAmount) {
			addWarning(retval, new WrongDataWarning(getClass().getName() + ".einkommenssteuerStaatBasis", "std.too.much.beteiligungs", getLocale(),
					steuerbaresEinkommen.getValue(), totalBeteiligungAmount));
			totalBeteiligungAmount = steuerbaresEinkommenAmount;
		}

		// Satzbestimmendes Einkommen
		AmountParameter satzbestimmendesEinkommen = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
		// Without a rate-defining income, the taxable amount takes its place and is stored in
		// params.
		if (satzbestimmendesEinkommen == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax", "std.taxrates.missing.rate.defining.income", getLocale()));
			satzbestimmendesEinkommen = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, steuerbaresEinkommenAmount);
			params.add(satzbestimmendesEinkommen);
		}
		double satzbestimmendesEinkommenAmount = positiveAmount(satzbestimmendesEinkommen.getValue(), getClass().getName(),
				Gp.SatzbestimmendesEinkommenStaat, params, retval.getWarnings());

		// Step 2 - Teilsatzverfahren
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null && totalBeteiligungAmount > 0) {
			// beteiligungSum tracks how much of the capped total has been used, so holdings taken
			// in list order never exceed it: with a total of 50,000 and two holdings of 30,000,
			// the first counts 30,000 and the second only 20,000.
			double beteiligungSum = 0;

			for (IQualBeteiligung bet : beteiligungen.getValue()) {

				if (!BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
					continue;
				}

				double beteiligungBetrag = bet.getEinkommenBetrag();
				// Sicherstellen, dass nicht mehr Beteiligungen abgezogen werden als Einkommen vorhanden ist
				beteiligungBetrag = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligungBetrag);
				beteiligungSum += beteiligungBetrag;
				// The reduced share depends on the holding, the rules, the module and the tax
				// year.
				double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.GE, rates.getSteuerjahr());
				double steuerbaresBeteiligungBetrag = roundEinkommen(beteiligungBetrag * satz);
				// The reduction is the untaxed part of the holding, e.g. 40,000 with a share of
				// 0.6 makes 24,000 taxable and 16,000 reduction.
				double reduktion = roundEinkommen(beteiligungBetrag - steuerbaresBeteiligungBetrag);
				totalReduktion += reduktion;

				// The part records the reduction as a negative base with zero rate and zero
				// amount, documenting it without a tax amount of its own.
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -reduktion, 0.0, 0.0));
			}
		}

		// The reduction lowers both incomes, so the rate is also determined on the reduced income;
		// e.g. 150,000 minus 16,000 gives 134,000.
		double taxableIncome = roundEinkommen(steuerbaresEinkommenAmount - totalReduktion);
		double rateDefiningIncome = roundEinkommen(satzbestimmendesEinkommenAmount - totalReduktion);

		// Berechnen den Steuersplittingsatz
		double splittingRate = 1;
		// Only the married splitting type changes the divisor; every other type keeps 1.
		TarifSplittingType tst = chStateTaxes.getTarifSplittingType(params, retval.getWarnings());
		boolean familyRate = (tst == TarifSplittingType.Verheiratete);

		if (familyRate) {
			splittingRate = rates.getEinkommenSplittingSatz(Module.GE, chStateTaxes.getTarifSplittingType(params, retval.getWarnings()));
		}

		// Step 3
		double effectivesatzbestimmendesEinkommen = roundEinkommen(rateDefiningIncome / splittingRate);
		// The split income, e.g. 100,000 / 2 = 50,000 under a splitting rate of 2, is stored in
		// params for later use.
		params.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, effectivesatzbestimmendesEinkommen));

		// Without a positive split income no tariff is looked up: the simple tax is stored as the
		// current total and 0 is returned, so the caller's surcharges come out on a zero base.
		if (effectivesatzbestimmendesEinkommen <= 0) {
			params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
			return 0;
		}

		double betrag = 0;
		double satz = 0;
		// NPSteuerrechner picks the tariff from the parameters, and the GE module data supplies
		// its amounts.
		Tarif tarif = calc.getEinkommenssteuerTarif(params, retval.getWarnings());
		ITarif tarifData = rates.getModuleData(Module.GE).getTarif(tarif);
		if (tarifData == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaatBasis", "std.taxrates.missing.kantonal.tarif",
					getLocale(), tarif.toString(), Module.GE.toString()));
			throw new TaxCalculationException("Error calculating base state income tax");
		} else {
			double satzBestimmendesTax = tarifData.getSteuerbetrag(effectivesatzbestimmendesEinkommen);
			// The average rate is taken at the split rate-defining income and applied to the
			// unsplit taxable income: a tariff amount of 5,000 on 50,000 gives 0.1, and taxable
			// income 134,000 then yields 13,400.00.
			satz = satzBestimmendesTax / effectivesatzbestimmendesEinkommen;
			betrag = roundEinkommenssteuer(taxableIncome * satz);
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, taxableIncome, satz, betrag));
		}

		// Returns the total of retval, which also holds any parts the caller added before this
		// call.
		return retval.getResult().getTotalSteuerBetrag();
	}

	/**
	 * State wealth tax: base tax, cantonal and home-aid surcharges and the supplementary tax, then
	 * the simple and final amounts written to params. Unlike the income path, this method applies
	 * no reduction step.
	 */
	public IMethodResult<ISteuerKalkulation> vermoegenssteuerStaat(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval,
			CHStaatssteuer chStateTaxes) {

		double impotCantonalDeBase = 0;
		// The basis method records its own error before throwing, so only the status is set here.
		try {

			// Step 1 - Basis Steuer - Impot cantonal de base (ICB)
			impotCantonalDeBase = vermoegenssteuerStaatBasis(rates, params, retval, chStateTaxes);

		} catch (TaxCalculationException e) {
			// Error already detected
			setStatusError(retval);
			return retval;
		}

		// Step 2 - Impôt sur la fortune - Centimes additionnels communaux (IF centimes additionnels), Impots communaux alimentarion domicille (IAD)

		// Centimes additionnels cantonaux
		double rate = rates.getGEParameters().getVermoegenssteuerAdditionelsCantonaux();
		// Surcharges are rates on the base tax; with base 4,000.00 and rate 0.775 the cantonal
		// surcharge is 3,100.00.
		double kantonalWealthSurchanrge = Round.round05(impotCantonalDeBase * rate);
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FortuneCentimesAdditionelsCantonaux, impotCantonalDeBase, rate, kantonalWealthSurchanrge));

		// Impots communaux alimentarion domicile (IAD)
		rate = rates.getGEParameters().getVermoegenssteuerAdditionelsCommunaux();
		// The home-aid surcharge uses the same base, independently of the cantonal one.
		double domicilWealthSurchanrge = Round.round05(impotCantonalDeBase * rate);
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FortuneCentimeAdditionelAideaDomicile, impotCantonalDeBase, rate, domicilWealthSurchanrge));

		// Step 3 - Impot supplementaire
		ITarif zusatzTarif = rates.getModuleData(Module.GE).getTarif(Tarif.VermoegenssteuerZusatz_GE);
		// Both wealth parameters are present here, because the basis method adds defaults before
		// it can return normally.
		AmountParameter satzbestimmendesVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
		AmountParameter steuerbaresVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		double taxableWealth = positiveAmount(steuerbaresVermoegen.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params,
				retval.getWarnings());
		double rateDefiningWealth = positiveAmount(satzbestimmendesVermoegen.getValue(), getClass().getName(), Gp.SatzbestimmendesVermoegenStaat, params,
				retval.getWarnings());

		taxableWealth = roundvermoegen(taxableWealth);
		rateDefiningWealth = roundvermoegen(rateDefiningWealth);

		if (zusatzTarif != null) {
			// The supplementary rate comes from the unrounded rate-defining wealth, while it is
			// applied to the floored taxable wealth; a zero base leaves the rate at 0 and avoids a
			// division by zero.
			double base = Math.max(0, satzbestimmendesVermoegen.getValue());
			double rateDefiningTaxAmount = Round.round05(zusatzTarif.getSteuerbetrag(base));
			rate = 0;
			if (base != 0) {
				rate = rateDefiningTaxAmount / base;
			}

			// Skalierung bei kurzem Wegzug/Zuzug
			double multiplier = getTaxperiodMultiplier(rates, params, retval);

			// The day multiplier scales for a partial tax period; if the basis call already stored
			// a default day count, this second call finds it and adds no second warning. E.g.
			// 1,000,000 wealth at rate 0.001 for 146 of 365 days gives 400.00.
			double supplementalTaxAmount = Round.round05(taxableWealth * rate * multiplier);
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FortuneImpotSupplementaire, taxableWealth, rate, supplementalTaxAmount));
		} else {
			// A missing supplementary tariff is only a warning; the state tax is still finished
			// without that part.
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.taxrates.missing.kantonal.tarif", getLocale(),
					Tarif.VermoegenssteuerZusatz_GE.toString(), Module.GE.toString()));
		}

		// Step 4
		params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

		// The simple tax is the total of retval, supplementary tax included; it is multiplied by
		// the cantonal Steuerfuss and rounded by the GE rules of CHStaatssteuer.
		try {
			double steuerfuss = chStateTaxes.getKantonalSteuerfuss(params, retval.getWarnings());
			double stateWealthTax = chStateTaxes.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.GE);
			params.add(new AmountParameter(Gp.VermoegenssteuerStaat, stateWealthTax));
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.parameter.missing", getLocale(), e.getParameter()
					.toString()));
		}

		return retval;
	}

	/**
	 * Communal income tax. The base tax is computed into a separate scratch result, so the state
	 * parts do not appear in the communal result, and is then spread over the communities in the
	 * income split parameter.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> einkommenssteuerGemeinde(ITaxRates rates, IParameters params,
			IMethodResult<IGemeindesteuerKalkulation> retval, CHGemeindeSteuer chLocalTaxes) {

		IGemeindeSplit taxCommunities = null;
		GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		// Without the split parameter nothing can be assigned to communities, so the method
		// returns with an error.
		if (splitParam == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen
					.toString()));
			return retval;
		}
		taxCommunities = splitParam.getValue();
		CHStaatssteuer chStateTaxes = new CHStaatssteuer(getTaxDataProvider(), getLocale());
		MethodResult<ISteuerKalkulation> stateResult = new MethodResult<ISteuerKalkulation>();
		stateResult.setResult(new SteuerKalkulation());

		// Use the base amount for local tax calculation
		double baseTaxAmount = 0;
		// The basis method writes its warnings into the scratch result; they are copied to retval
		// only on failure, together with the error status.
		try {
			baseTaxAmount = einkommenssteuerStaatBasis(rates, params, stateResult, chStateTaxes);
		} catch (TaxCalculationException e) {
			retval.getWarnings().add(stateResult.getWarnings());
			setStatusError(retval);
			return retval;
		}

		IModuleData moduleData = rates.getModuleData(Module.GE);
		boolean isError = false;
		// Every community id is checked before any calculation, so all unknown ids are reported in
		// one run before returning with error status.
		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
			if (taxCommunity == null) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "tax.community.not.exists", getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			setStatusError(retval);
			return retval;
		}

		// Find main community
		ITeil mainPart = taxCommunities.getTeilen().get(0);
		// The first part of the split is treated as the main community, so the split needs at
		// least one part.
		int mainCommunityId = mainPart.getGemeindeId();

		try {
			IVGemeinde mainCommunity = moduleData.getVGemeinden().getVGemeinde(mainCommunityId);
			// Calculate first part
			double rate = 0; // currently always zero
			// With the preset rate of zero, the main community's preferential share ppBase is zero
			// and restToSplit is the whole base rounded to 5 Rp.
			double ppBase = Round.round05(baseTaxAmount * rate);
			double restToSplit = Round.round05(baseTaxAmount - ppBase);
			// The community's centimes additionnels become a multiplier via getVGemeindeFaktor,
			// e.g. 45.49 turns into 0.4549.
			rate = mainCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();
			double ppTaxAmount = Round.round05(ppBase * rate);
			GemeindesteuerKalkulationTeil calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, mainCommunityId, ppBase,
					rate, ppTaxAmount);

			// With a single community the whole rest is taxed at its rate and only this part is
			// recorded; e.g. base 10,000 at 0.4549 gives 4,549.00.
			if (taxCommunities.getTeilen().size() == 1) {
				ppTaxAmount = Round.round05(restToSplit * rate);

				// only use main community - calculate all in main section
				calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, mainCommunityId, restToSplit, rate, ppTaxAmount);
				getLocalResult(retval).addTeil(calculationPart);
			} else {
				// With several communities each gets its split share of the rest at its own rate;
				// a share of 0.3 of 10,000 at rate 0.4 gives a base of 3,000 and a tax of 1,200.
				// The main community's preset part built above is not added in this branch.
				for (int i = 0; i < taxCommunities.getTeilen().size(); i++) {
					ITeil part = taxCommunities.getTeilen().get(i);
					int cId = part.getGemeindeId();
					double factor = part.getTeil();
					IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
					double gemeindeFuss = taxCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();

					double basisAmount = Round.round05(restToSplit * factor);
					double taxAmount = Round.round05(basisAmount * gemeindeFuss);
					GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, cId, basisAmount,
							gemeindeFuss,
							taxAmount);
					getLocalResult(retval).addTeil(partCalc);
				}
			}
		} catch (Exception e) {
			// Any runtime failure during the split becomes a calculation error carrying the
			// exception message, and params get no communal tax.
			addError(retval, new CalculationError(getClass().getName() + ".einkommenssteuerGemeinde", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
			return retval;
		}

		// The communal total is stored in params for later modules.
		params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, retval.getResult().getTotalSteuerBetrag()));

		return retval;

	}

	/**
	 * Communal wealth tax, built like the income version but with the wealth base and the wealth
	 * split parameter.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> vermoegenssteuerGemeinde(ITaxRates rates, IParameters params,
			IMethodResult<IGemeindesteuerKalkulation> retval, CHGemeindeSteuer chLocalTaxes) {

		IGemeindeSplit taxCommunities = null;
		GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
		if (splitParam == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".localWealthTax", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitVermoegen
					.toString()));
			return retval;
		}
		taxCommunities = splitParam.getValue();
		CHStaatssteuer chStateTaxes = new CHStaatssteuer(getTaxDataProvider(), getLocale());

		MethodResult<ISteuerKalkulation> stateResult = new MethodResult<ISteuerKalkulation>();
		stateResult.setResult(new SteuerKalkulation());

		// Use the base amount for local tax calculation
		double baseTaxAmount = 0;
		// As with income, base warnings stay in the scratch result unless the base calculation
		// fails.
		try {
			baseTaxAmount = vermoegenssteuerStaatBasis(rates, params, stateResult, chStateTaxes);
		} catch (TaxCalculationException e) {
			retval.getWarnings().add(stateResult.getWarnings());
			setStatusError(retval);
			return retval;
		}

		IModuleData moduleData = rates.getModuleData(Module.GE);
		boolean isError = false;
		// All ids are validated first; any unknown one ends the run with error status after every
		// unknown id has been warned about.
		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
			if (taxCommunity == null) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "tax.community.not.exists", getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			setStatusError(retval);
			return retval;
		}

		// Find main community
		ITeil mainPart = taxCommunities.getTeilen().get(0);
		int mainCommunityId = mainPart.getGemeindeId();

		try {

			IVGemeinde mainCommunity = moduleData.getVGemeinden().getVGemeinde(mainCommunityId);
			// Calculate first part
			double rate = 0; // currently always zero
			// The preset zero rate again sends the whole base to restToSplit.
			double ppBase = Round.round05(baseTaxAmount * rate);
			double restToSplit = Round.round05(baseTaxAmount - ppBase);
			rate = mainCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();
			double ppTaxAmount = Round.round05(ppBase * rate);
			GemeindesteuerKalkulationTeil calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer, mainCommunityId, ppBase,
					rate,
					ppTaxAmount);

			if (taxCommunities.getTeilen().size() == 1) {
				ppTaxAmount = Round.round05(restToSplit * rate);

				// only use main community - calculate all in main section
				calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer, mainCommunityId, restToSplit, rate, ppTaxAmount);
				getLocalResult(retval).addTeil(calculationPart);
			} else {
				// Each community's base share is taken from restToSplit with its own factor, so
				// factors summing to 1 spread the full base, apart from rounding each part to 5
				// Rp.
				for (int i = 0; i < taxCommunities.getTeilen().size(); i++) {
					ITeil part = taxCommunities.getTeilen().get(i);
					int cId = part.getGemeindeId();
					double factor = part.getTeil();
					IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
					double gemeindeFuss = taxCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();

					double basisAmount = Round.round05(restToSplit * factor);
					double taxAmount = Round.round05(basisAmount * gemeindeFuss);
					GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer, cId, basisAmount,
							gemeindeFuss,
							taxAmount);
					getLocalResult(retval).addTeil(partCalc);
				}
			}
		} catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".einkommenssteuerGemeinde", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
			return retval;
		}

		// Stores the communal wealth total for later modules.
		params.add(new AmountParameter(Gp.VermoegenssteuerGemeinde, retval.getResult().getTotalSteuerBetrag()));

		return retval;

	}
	
	/**
	 * Scales a community Steuerfuss by one hundredth to use it as a multiplier.
	 */
	private double getVGemeindeFaktor() {
		return 0.01d;
	}

	/**
	 * Vermoegenssteuer wird auf 5Rp genau gerundet
	 */
	private double roundVermoegenssteuer(double amount) {
		return Round.round05(amount);
	}

	/**
	 * Vermoegen wird auf naechsten Fr. abgerundet
	 */
	private double roundvermoegen(double amount) {
		return Round.floorAmount(amount);
	}

	/**
	 * Einkommenssteuer wird auf 5Rp genau gerundet
	 */
	private double roundEinkommenssteuer(double amount) {
		return Round.round05(amount);
	}

	/**
	 * Einkommen wird auf 5Rp genau gerundet
	 */
	private double roundEinkommen(double amount) {
		return Round.round05(amount);
	}
	
	/**
	 * Returns the running total of retval, including the normal wealth tax and the separate tax on
	 * holdings. A missing tariff records an error in retval and throws TaxCalculationException.
	 */
	private double vermoegenssteuerStaatBasis(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer chStateTaxes)
			throws TaxCalculationException {

		// Used only to pick the wealth tariff from the parameters.
		NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

		// Step 1 - Qualifizierte Beteiligungen
		QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;
		IDividendenprivileg regeln = rates.getModuleData(Module.GE).getBeteiligungsRegeln();
		// The wealth flag of the holding rules, separate from the income flag, decides whether
		// holdings are taxed at a reduced rate.
		boolean haveBeteiligungen = regeln.isUnterstuetztVermoegen();
		double totalBeteiligungAmount = 0;
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			for (IQualBeteiligung bet : beteiligungen.getValue()) {
				if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln)) {
					totalBeteiligungAmount += bet.getVermoegenBetrag();
				}
			}
		}

		// Step 2 - Steuerbares Vermoegen
		AmountParameter steuerbaresVermoegen = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		if (steuerbaresVermoegen == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.taxrates.missing.taxable.wealth", getLocale()));
			steuerbaresVermoegen = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 0.0);
			params.add(steuerbaresVermoegen);
		}
		double steuerbaresVermoegenAmount = positiveAmount(steuerbaresVermoegen.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params,
				retval.getWarnings());

		// Beteiligungen duerfen nicht groesser sein als das Steuerbare Vermoegen!!!
		if (steuerbaresVermoegenAmount < totalBeteiligungAmount) {
			// Unlike the income path, this cap applies whether or not the partial-rate method is
			// active; e.g. wealth 500,000 with holdings of 600,000 lowers the holding total to
			// 500,000.
			addWarning(retval, new WrongDataWarning(getClass().getName() + ".stateWealthTax", "std.too.much.beteiligungs", getLocale(),
					steuerbaresVermoegenAmount, totalBeteiligungAmount));
			totalBeteiligungAmount = steuerbaresVermoegenAmount;
		}

		// Step 3 - Satzbestimmendes Vermoegen
		AmountParameter satzbestimmendesVermoegen = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
		if (satzbestimmendesVermoegen == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.taxrates.missing.rate.defining.wealth", getLocale()));
			// Without a rate-defining wealth the taxable amount takes its place and is stored in
			// params.
			satzbestimmendesVermoegen = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, steuerbaresVermoegenAmount);
			params.add(satzbestimmendesVermoegen);
		}
		double satzbestimmendesVermoegenAmount = positiveAmount(satzbestimmendesVermoegen.getValue(), getClass().getName(),
				Gp.SatzbestimmendesVermoegenStaat, params, retval.getWarnings());
		// No positive rate-defining wealth skips the tariff and returns 0 after storing the
		// current total as the simple wealth tax; both wealth parameters are already in params at
		// this point.
		if (satzbestimmendesVermoegenAmount <= 0) {
			params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
			return 0;
		}

		double betrag = 0;
		double satz = 0;
		Tarif tarif = calc.getVermoegenssteuerTarif(params, retval.getWarnings());
		ITarif tarifData = rates.getModuleData(Module.GE).getTarif(tarif);
		if (tarifData == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.taxrates.missing.kantonal.tarif", getLocale(), tarif
					.toString(), Module.GE.toString()));
			throw new TaxCalculationException("Error calculating base state wealth tax");
		}

		// Skalierung bei kurzem Wegzug/Zuzug
		double multiplier = getTaxperiodMultiplier(rates, params, retval);

		// Both wealth amounts are floored to whole francs before the tariff lookup.
		double taxableWealth = steuerbaresVermoegenAmount;
		double rateDefiningWealth = satzbestimmendesVermoegenAmount;
		taxableWealth = roundvermoegen(taxableWealth);
		rateDefiningWealth = roundvermoegen(rateDefiningWealth);

		// The rate-defining tax is the tariff amount on the rounded wealth.
		double rateDefiningTax = (tarifData != null) ? Round.round05(tarifData.getSteuerbetrag(rateDefiningWealth)) : Round
				.round05(rateDefiningWealth);
		// The average rate comes from the rate-defining wealth: a tariff amount of 5,000.00 on
		// 1,000,000 gives 0.005.
		satz = rateDefiningTax / rateDefiningWealth;
		// Holdings are taken out of the normal base and taxed separately below; with taxable
		// wealth 1,000,000 and holdings of 200,000, 800,000 at 0.005 gives 4,000.00, times the
		// period multiplier.
		double tmp = taxableWealth - totalBeteiligungAmount;
		betrag = roundVermoegenssteuer(tmp * satz * multiplier);
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, tmp, satz, betrag));

		// Step 3 - Teilsatzverfahren
		if (totalBeteiligungAmount > 0 && beteiligungen != null && beteiligungen.getValue().size() > 0 && haveBeteiligungen) {
			// Holdings get the normal average rate scaled by the reduced-rate factor of the rules;
			// with 0.005 and a factor of 0.5, a holding of 200,000 gives 500.00 for a full year.
			// The running sum caps the holdings, taken in list order, at the capped total, as on
			// the income side.
			double beteiligungSum = 0;

			for (IQualBeteiligung bet : beteiligungen.getValue()) {

				if (!BeteiligungUtils.isQualifiziertVermoegen(bet, regeln)) {
					continue;
				}

				double beteiligung = bet.getVermoegenBetrag();
				// Sicherstellen, dass nicht mehr Beteiligungen abgezogen werden als Vermoegen vorhanden ist
				beteiligung = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligung);
				beteiligungSum += beteiligung;

				double betRate = regeln.reduzierteSatzVermoegen();
				double beteiligungsatz = Round.trimPercent(satz * betRate);
				double beteiligungssteuer = roundVermoegenssteuer(beteiligung * beteiligungsatz * multiplier);
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, beteiligung, beteiligungsatz, beteiligungssteuer));
			}
		}

		// The returned total is the normal wealth tax plus every holding tax, plus any parts
		// already in retval.
		return retval.getResult().getTotalSteuerBetrag();
	}

	/**
	 * Returns taxable days over days in the year when the person was liable for only part of the
	 * year, else 1. A missing day count is warned about and stored as a full year, so later calls
	 * find it. E.g. 146 of 365 days gives 0.4; a count at or above the year length gives 1.
	 */
	private double getTaxperiodMultiplier(ITaxRates rates, IParameters params, IMethodResult<ISteuerKalkulation> retval) {
		int daysInYear = rates.getTageimJahr(Module.GE, Berechnungsart.NP);
		double multiplier = 1;
		IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
		if (anzahlTageSteuerpflicht == null) {
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".stateWealthTax", "std.missing.taxable.days.count", getLocale()));
			anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
			params.add(anzahlTageSteuerpflicht);
		}
		if (anzahlTageSteuerpflicht.getValue() < daysInYear) {
			multiplier = (double) anzahlTageSteuerpflicht.getValue() / (double) daysInYear;
		}
		return multiplier;
	}

	/**
	 * Communal tax on a capital payout from pension savings: a base from the income tariff at a
	 * fifth of the rate is split over the income communities, with a preferential share taxed for
	 * the main community.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerfuerKapitalisierungausVorsorge(ITaxRates rates, IParameters params,
			MethodResult<IGemeindesteuerKalkulation> retval, double kapitalisierungsBetrag, CHGemeindeSteuer chGemeindeSteuer) {
		IGemeindeSplit taxCommunities = null;
		GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		if (splitParam == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "std.parameter.missing", getLocale(),
					Gp.VGemeindeSplitEinkommen
							.toString()));
			return retval;
		}
		taxCommunities = splitParam.getValue();
		MethodResult<ISteuerKalkulation> stateResult = new MethodResult<ISteuerKalkulation>();
		stateResult.setResult(new SteuerKalkulation());

		// Use the base amount for local tax calculation
		double baseTaxAmount = 0;
		// Warnings go straight into retval's collection; stateResult is not passed to the base
		// method.
		try {
			baseTaxAmount = kapitalisierungausVorsorgeBasis(rates, params, kapitalisierungsBetrag, retval.getWarnings());
		} catch (TaxCalculationException e) {
			retval.getWarnings().add(stateResult.getWarnings());
			setStatusError(retval);
			return retval;
		}

		IModuleData moduleData = rates.getModuleData(Module.GE);
		boolean isError = false;
		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
			if (taxCommunity == null) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "tax.community.not.exists",
						getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			setStatusError(retval);
			return retval;
		}

		// Find main community
		ITeil mainPart = taxCommunities.getTeilen().get(0);
		int mainCommunityId = mainPart.getGemeindeId();

		try {
			IVGemeinde mainCommunity = moduleData.getVGemeinden().getVGemeinde(mainCommunityId);
			// Calculate first part
			double rate = mainCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * getVGemeindeFaktor();
			// Here the main community's Gemeinde_NP Steuerfuss sets its preferential share: with a
			// base of 2,000 and a multiplier of 0.2, ppBase is 400 and 1,600 remain to split.
			double ppBase = Round.round05(baseTaxAmount * rate);
			double restToSplit = Round.round05(baseTaxAmount - ppBase);
			rate = mainCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();
			// The share is taxed at the main community's centimes additionnels and, unlike in the
			// other communal methods, recorded whether there is one community or several.
			double ppTaxAmount = Round.round05(ppBase * rate);
			GemeindesteuerKalkulationTeil calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, mainCommunityId, ppBase, rate,
					ppTaxAmount);
			getLocalResult(retval).addTeil(calculationPart);

			if (taxCommunities.getTeilen().size() == 1) {
				// With one community the rest is taxed at the same rate as a second part; e.g.
				// 1,600 at 0.45 gives 720.00.
				ppTaxAmount = Round.round05(restToSplit * rate);

				// only use main community - calculate all in main section
				calculationPart = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, mainCommunityId, restToSplit, rate, ppTaxAmount);
				getLocalResult(retval).addTeil(calculationPart);

			} else {
				// The loop starts at 0, so the main community's own split factor is also applied
				// to restToSplit here.
				for (int i = 0; i < taxCommunities.getTeilen().size(); i++) {
					ITeil part = taxCommunities.getTeilen().get(i);
					int cId = part.getGemeindeId();
					double factor = part.getTeil();
					IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
					double gemeindeFuss = taxCommunity.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getVGemeindeFaktor();

					double basisAmount = Round.round05(restToSplit * factor);
					double taxAmount = Round.round05(basisAmount * gemeindeFuss);
					GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer, cId, basisAmount,
							gemeindeFuss,
							taxAmount);
					getLocalResult(retval).addTeil(partCalc);
				}
			}
		} catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".einkommenssteuerGemeinde", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
			return retval;
		}

		// The payout's communal tax is stored under the same parameter as the regular communal
		// income tax.
		params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, retval.getResult().getTotalSteuerBetrag()));

		return retval;
	}

	/**
	 * Base tax on a capital payout: the amount is treated as income without holdings or defaults
	 * from params, divided by the married splitting rate if that type applies, and taxed at one
	 * fifth of the average tariff rate. A missing tariff adds a warning to the given collection
	 * and throws.
	 */
	private double kapitalisierungausVorsorgeBasis(ITaxRates rates, IParameters params, double kapitalisierungBetrag, WarningsCollection warnings)
			throws TaxCalculationException {

		NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

		// bei Kapitalisierung aus Vorsorge kommt ein fester Betrag rein, der als Einkommen zu behandeln ist
		double taxableIncome = roundEinkommen(kapitalisierungBetrag);
		double rateDefiningIncome = roundEinkommen(kapitalisierungBetrag);

		// Berechnen den Steuersplittingsatz
		double splittingRate = 1;
		CHStaatssteuer chStateTaxes = new CHStaatssteuer(getTaxDataProvider(), getLocale());
		TarifSplittingType tst = chStateTaxes.getTarifSplittingType(params, warnings);
		boolean familyRate = (tst == TarifSplittingType.Verheiratete);

		if (familyRate) {
			splittingRate = rates.getEinkommenSplittingSatz(Module.GE, chStateTaxes.getTarifSplittingType(params, warnings));
		}

		// Step 3
		double effectivesatzbestimmendesEinkommen = roundEinkommen(rateDefiningIncome / splittingRate);

		// A non-positive split amount yields 0 without a tariff lookup.
		if (effectivesatzbestimmendesEinkommen <= 0) {
			return 0;
		}

		double satz = 0;
		Tarif tarif = calc.getEinkommenssteuerTarif(params, warnings);
		ITarif tarifData = rates.getModuleData(Module.GE).getTarif(tarif);
		if (tarifData == null) {
			warnings
					.add(new MissingDataWarning(getClass().getName() + ".kapitalisierungausVorsorgeBasis", "std.taxrates.missing.kantonal.tarif",
							getLocale(), tarif.toString(), Module.GE.toString()));
			throw new TaxCalculationException("Error calculating base state income tax");
		} else {
			double satzBestimmendesTax = tarifData.getSteuerbetrag(effectivesatzbestimmendesEinkommen);
			satz = satzBestimmendesTax / effectivesatzbestimmendesEinkommen;
			// bei Kapitalbezugssteuer wird der Satz durch 5 dividiert
			satz /= 5.0;
		}

		// E.g. a payout of 100,000 with a tariff amount of 10,000 gives 0.1, a fifth of that is
		// 0.02, and the tax is 2,000.00.
		return roundEinkommenssteuer(taxableIncome * satz);
	}
}
