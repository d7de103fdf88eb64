/*
 * Computes natural-person income tax for the VS module at state and municipal level. Both income
 * methods first reduce taxable and rate-defining income by gambling winnings and by the partial
 * taxation of qualifying holdings. They then deflate the rate-defining income through indexBetrag,
 * look up a tariff rate with a floor of 0.02, and apply the resulting effective rate to taxable
 * income. A family relief is derived from the tariff tax, clamped, possibly halved and scaled by
 * the taxable-to-rate-defining ratio; the state path also adds a weighted child deduction and a
 * minimum tax before publishing simple and multiplied tax into params. Results accumulate as parts
 * in the passed MethodResult, and later steps read its running total, so the order of parts
 * matters.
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
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("deprecation")
public class VSTaxes extends AbstractSteuerKalkulator
{
	/**
	 * Used only by getTaxRatesVS, which reports failures through this logger and returns null
	 * instead of adding errors to a result.
	 */
	private static final Logger LOGGER = Logger.getLogger(VSTaxes.class.getName());

	/**
	 * Holds no state of its own; every calculation reads the tax data provider and locale kept by
	 * the superclass.
	 */
	public VSTaxes(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Returns Staatssteuer.
	 *
	 * @param params Eigeschaften (in): SatzbestimmendesEinkommenStaat.
	 * @param retval Methoden Eigenschaften
	 * @param chStateTaxes Kantonalen Steuern Berechnungsklass in der Schweiz
 	 *
	 * @return Staatssteuer
	 */
	public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(IParameters params, MethodResult<ISteuerKalkulation> retval, CHStaatssteuer chStateTaxes)
	{
		int taxYear;
		try {
			// The tax year selects the rate set; without it nothing can be looked up, so a
			// missing-parameter error is recorded and the untouched retval is returned.
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing" , getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = this.getTaxDataProvider().getTaxData(taxYear);
		// Delegates to the overload that takes preloaded rates, so callers that already hold an
		// ITaxRates can skip the provider lookup.
		return einkommenssteuerStaat( rates, params,retval,chStateTaxes);
	}

	/**
	 * Returns Staatssteuer.
	 *
	 * @param rates Steuerdaten des Steuerjahres
	 * @param params Eigeschaften (in): SatzbestimmendesEinkommenStaat.
	 * @param retval Methoden Eigenschaften
	 * @param chStateTaxes Kantonalen Steuern Berechnungsklass in der Schweiz
 	 *
	 * @return Staatssteuer
	 */
	public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(ITaxRates rates, IParameters params, MethodResult<ISteuerKalkulation> retval, CHStaatssteuer chStateTaxes) {

		// Used below for the tariff code and the weighted child count; both lookups may add
		// warnings to retval.
		NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(), getLocale());
		AmountParameter taxableIncomeParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		// SteuerbaresEinkommenStaat and SatzbestimmendesEinkommenStaat are read without a null
		// check, so both must already be present in params.
		double taxableIncome = taxableIncomeParam.getValue();

		AmountParameter sbEinkParam = params.get( Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
		double satzBestimendesEinkommen = sbEinkParam.getValue();

		AmountParameter gip = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
		if (gip != null) {
			double gamblingIncome = gip.getValue();
			// Gambling winnings are taken out of both incomes only when positive; a zero or
			// negative amount leaves them unchanged.
			if (gamblingIncome > 0) {
				taxableIncome -= gamblingIncome;
				satzBestimendesEinkommen -= gamblingIncome;
			}
		}

		QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;
		IDividendenprivileg regeln = rates.getModuleData(Module.VS).getBeteiligungsRegeln();
		// When the module's rules do not support holdings on income, both loops below are skipped
		// and totalReduktion stays 0.
		boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();

		double totalBeteiligungAmount = 0;
		//
		// Addiere die qualifizierten Beteiligungen, falls notwendig
		//
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			// First pass only totals the qualifying income amounts, so the cap below can be
			// checked before any per-holding reduction is computed.
			for (IQualBeteiligung bet : beteiligungen.getValue()) {
				if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
					totalBeteiligungAmount += bet.getEinkommenBetrag();
				}
			}
		}

		if (regeln.isTeilSatzVerfahren()) {
			// Under the partial-rate method the qualifying total may not exceed taxable income;
			// e.g. taxable 30000 with 50000 of holdings warns and caps the total at 30000.
			if (taxableIncome < totalBeteiligungAmount) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".stateIncomeTax", "std.too.much.beteiligungs", getLocale(), taxableIncome, totalBeteiligungAmount) );
				totalBeteiligungAmount = taxableIncome;
			}
		}

		double totalReduktion = 0;

		//
		// reduziere das steuerbare Einkommen um die ermässigten Beteiligungen
		// TODO: ev. Aufrunden
		//
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			// The second pass consumes the capped total holding by holding, so later holdings get
			// only what is left of it.
			if (totalBeteiligungAmount > 0) {
				double beteiligungSum = 0;
				for (IQualBeteiligung bet : beteiligungen.getValue()) {
					if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
						double beteiligungBetrag = bet.getEinkommenBetrag();
						// Sicherstellen, das nicht mehr als das steuerbare Einkommen verwendet wird
						beteiligungBetrag = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligungBetrag);
						// Example: a 10000 holding with reduced rate 0.6 gives 6000 taxable and a
						// reduction of 4000, both rounded by round05, and 4000 is added to
						// totalReduktion.
						beteiligungSum += beteiligungBetrag;
						double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.VS, rates.getSteuerjahr());
						double steuerbaresBeteiligungBetrag = Round.round05(beteiligungBetrag * satz);
						double reduktion = Round.round05(beteiligungBetrag - steuerbaresBeteiligungBetrag);
						totalReduktion += reduktion;

						// Each reduction is recorded as a part with a negative base and zero tax,
						// so it documents the deduction without changing the tax total.
						getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -reduktion, 0, 0));
					}
				}
			}
		}

		taxableIncome = taxableIncome - totalReduktion;
		taxableIncome = Math.max(0,taxableIncome);
		// Income is clamped at zero and floored at scale -2 before it is used for the rate and for
		// the adjustment ratio.
		taxableIncome = Round.floorToScale(taxableIncome, -2);

		satzBestimendesEinkommen = satzBestimendesEinkommen - totalReduktion;
		satzBestimendesEinkommen = Math.max(0,satzBestimendesEinkommen);
		satzBestimendesEinkommen = Round.floorToScale(satzBestimendesEinkommen, -2);

		double rateDefiningIncome = satzBestimendesEinkommen;
		double adjustmentRate = 1;
	  	if (satzBestimendesEinkommen != 0) {
	  		// Ratio of taxable to rate-defining income, e.g. 80000 / 100000 = 0.8; it scales the
	  		// family relief later and stays 1 when the rate-defining income is 0.
	  		adjustmentRate = taxableIncome / satzBestimendesEinkommen;
	  	}
		double familyReduction = 0;

		// Index des VS-Kt. rechnen
		final int vsIndex = rates.getVSParameters().getVSEinkommenIndex();
		// rateDefiningIncome keeps the unindexed amount, which is multiplied by the rate; only the
		// indexed copy is used to look the rate up in the tariff.
		satzBestimendesEinkommen = indexBetrag(rateDefiningIncome,vsIndex);

		if (satzBestimendesEinkommen >= 0) {
			double satz = 0;
			//
			// Tarifcode berechnen
			//
			Tarif tarif = null;
			// The tariff code comes from params; if it cannot be determined, an error is added,
			// the current total is still published as EinkommenssteuerStaat, and the method stops.
			try
			{
				tarif = calc.getEinkommenssteuerTarif(params, retval.getWarnings());
			}
			catch (TaxCalculationException e)
			{
				addError(retval, new CalculationError(getClass().getName() + ".stateIncomeTax", "std.error.calculating.tariff", getLocale()));
				params.add(new AmountParameter(Gp.EinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));
				return retval;
			}

			// Tarifdaten holen
			ITarif tarifData = rates.getModuleData(Module.VS).getTarif(tarif);
			// Stays 0 when no tariff data exists for the code, which later makes the effective
			// rate 0 or NaN.
			double taxFromRateDefiningIncome = 0.0;
			if (tarifData != null) {

				// Steuersatz für gegebenes Einkommen berechnen
				// auf 6 Nachkommastellen runden
				satz = tarifData.getSatz(satzBestimendesEinkommen);
				// Tariff rates are percentages; dividing by 100 and rounding to six places turns
				// e.g. 5.25 into 0.0525.
				satz = Round.roundToScale(satz / 100.0, 6);

				//
				// Falls der mininmal Spitzensatz gilt, so wird das steuerbare Einkommen statt das
				// satzbestimmende Eikommen verwendet.
				//
				if( satz < 0.02 || rateDefiningIncome==0.0) {
					// Below the 0.02 floor, or when rate-defining income is 0, taxable income
					// times 0.02 replaces the rate-defining tax, so the effective rate below
					// becomes exactly 0.02.
					satz = 0.02;
					rateDefiningIncome = taxableIncome;
					taxFromRateDefiningIncome += taxableIncome * satz;
				}
				else {
					taxFromRateDefiningIncome += rateDefiningIncome * satz;
				}
			}

			//
			// Besondere Regeln für die Berechnung des Familienabzugs
			//
			TarifSplittingType splittingType = chStateTaxes.getTarifSplittingType(params, retval.getWarnings());
			 // Relief applies to married splitting or to a claim for the half family reduction.
			 // Example: tariff tax 4000 with a splitting rate of 0.35 gives 1400, clamped to the
			 // min and max, and halved to 700 when not married or when only half-reduction
			 // children apply.
			 if (splittingType == TarifSplittingType.Verheiratete
					  	|| claimForHalfFamilyReduction(params)) {

				 double rate = rates.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
				double minReduction = rates.getVSParameters().getVSFamilienAbzugMin();
				double maxReduction = rates.getVSParameters().getVSFamilienReduktionMax();
				familyReduction = Round.round05(taxFromRateDefiningIncome * rate);
				familyReduction = Math.max(minReduction, Math.min(maxReduction, familyReduction));
				if (splittingType != TarifSplittingType.Verheiratete
						 || hasOnlyChildsWithHalfFamilyReduction(params)) {
					familyReduction *= 0.5;
				}
			}
			// The effective rate divides tariff tax by the income it was computed on, e.g. 5000 /
			// 100000 = 0.05; applied to taxable income 80000 it gives 4000 via round05.
			double effectiveRate = Round.trimPercent(taxFromRateDefiningIncome / rateDefiningIncome);
			double betrag = 0.0;
			// A NaN quotient, as from a 0 / 0 division when no tariff data and no income exist, is
			// mapped to a zero rate and zero amount.
			if (Double.isNaN(effectiveRate)) {
				effectiveRate = 0;
				betrag = 0.0;
			}
			else {
			 	betrag = Round.round05(taxableIncome * effectiveRate);
			}

			getResult(retval).addTeil(new SteuerKalkulationTeil(
					Cpid.StaatsEinkommenssteuer,
					taxableIncome,
					effectiveRate,
					betrag));
		}

		//
		// Familienabzug für Einkommenssteuer Staat
		//
		if (familyReduction > 0) {
			// The base is the running total of all parts added so far, so this step must follow
			// the income-tax part.
			double base=retval.getResult().getTotalSteuerBetrag();
			// Scaling by the adjustment ratio shrinks the relief in proportion, e.g. 700 × 0.8 =
			// 560; unlike the municipal method, it is not capped at the base here.
			double reduction = Round.round05(familyReduction * adjustmentRate);
			double rate = 0.0;
			if (base != 0.0) {
				rate = Round.trimPercent(reduction / base);
			}
			getResult(retval).addTeil(new SteuerKalkulationTeil(
					Cpid.StaatsEinkommenssteuerErlechterung,
					-base,
					rate,
					-reduction));
		}

		boolean expenditureTaxation = false;
		// Any failure while reading the flag only adds a warning; the calculation continues as if
		// there were no expenditure taxation.
		try {
			BooleanParameter expenditureTaxationPar = params.get(Gp.ExpenditureTaxation, BooleanParameter.class);
			if( expenditureTaxationPar != null) {
				expenditureTaxation = expenditureTaxationPar.getValue();
			}
		}
		catch (Exception e) {
			addWarning(retval, new CalculationError(getClass().getName() + ".stateIncomeTax", "std.error.calculating.berechnungNachAuwfand.missing", getLocale()));
		}

		// Under expenditure taxation the child deduction is skipped entirely.
		if( !expenditureTaxation) {
			//
			// Kinderabzug für Einkommenssteuer Staat
			//
			// calculate the tax if taxpayer has children
			// IMPORTANT: Kinderabzug soll en bloc für alle Kinder gemacht werden
			double childrenCount = 0;
			// If the weighted count cannot be computed, a warning is added and the count stays 0,
			// so no child deduction is made.
			try {
				childrenCount = calc.getAnzahlKinderGewichtet(params, retval.getWarnings());
			}
			catch (TaxCalculationException e1)
			{
				addWarning(retval, new CalculationError(getClass().getName() + ".stateIncomeTax", "std.error.calculating.weighted.children.count", getLocale()));
			}

			if (childrenCount > 0) {
				// The ratio is capped at 1, so the child deduction is never scaled up when taxable
				// income exceeds rate-defining income.
				double childrenAdjustmentRate = Math.min( 1.0, adjustmentRate);
				double base = Round.roundToScale(rates.getVSParameters().getVSKinderAbzug() * childrenAdjustmentRate, 2);
				double rate = childrenCount;
				// The deduction is taken en bloc: e.g. a per-child amount of 600 and a weighted
				// count of 1.5 give 900, and the count is stored as the part's rate.
				double reduction = Round.round05( base*rate);

				getResult(retval).addTeil(new SteuerKalkulationTeil(
						Cpid.StaatsEinkommenssteuerKinderAbzug,
						-base,
						rate,
						-reduction));

				// Published so that later calculations can read the weighted child deduction that
				// was applied.
				params.add(new AmountParameter(Gp.KinderAbzugGewichtet, reduction));
			}
		}

		AmountParameter NettoEinkommenParam = params.get(Gp.NettoEinkommen, AmountParameter.class);
		Double NettoEinkommen = null;
		if(NettoEinkommenParam != null) {
			NettoEinkommen = NettoEinkommenParam.getValue();
		}

		AmountParameter NettoEinkommenSatzbestimmendParam = params.get(Gp.NettoEinkommenSatzbestimmend, AmountParameter.class);
		Double NettoEinkommenSatzbestimmend = null;
		if(NettoEinkommenSatzbestimmendParam != null) {
			NettoEinkommenSatzbestimmend = NettoEinkommenSatzbestimmendParam.getValue();
		}

		// The minimum tax is checked only when both net-income parameters are present; if either
		// is missing the total is left as it is.
		if( (NettoEinkommen != null && NettoEinkommenSatzbestimmend != null)) {
			//
			// Correct the tax if VS requires a minimum tax for taxable net incomes.
			//
			double minTax = rates.getVSParameters().getVSMinimalEinkommenssteuer();
			// The top-up part raises the total to the minimum, e.g. total 120 with minimum 150
			// adds 30; a NaN total adds the full minimum.
			double taxAmount = retval.getResult().getTotalSteuerBetrag();
			if( Double.isNaN(taxAmount) || taxAmount < minTax) {
					double base=0.0;
					if (Double.isNaN(taxAmount)){
						base=minTax;
					}
					else {
						base=minTax-taxAmount;
					}
					double rate = 1.0;
					getResult(retval).addTeil(new SteuerKalkulationTeil(
							Cpid.MinimalStaatsEinkommenssteuer,
							base,
							rate,
							base));
			}
		}

		// The simple tax is published before the cantonal multiplier is applied, and includes
		// every relief, deduction and top-up added above.
		params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, retval.getResult().getTotalSteuerBetrag()));

		try {
			// The cantonal multiplier times the simple tax, rounded by the VS rule, becomes
			// EinkommenssteuerStaat; a missing multiplier only records an error, and the simple
			// tax stays published.
			double steuerfuss = chStateTaxes.getKantonalSteuerfuss(params, retval.getWarnings());
			double stateIncomeTax = chStateTaxes.roundStaatssteuer(retval.getResult().getTotalSteuerBetrag() * steuerfuss, Module.VS);
			params.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTax));
		}
		catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".stateIncomeTax", "std.parameter.missing" , getLocale(), e.getParameter().toString()));
		}


		return retval;
	}

	/**
	 * Calculate <tt><b>GP.Staatssteuer</b></tt>. The result parameter is added to <tt>params</tt>.
	 * @param params (in) Berechnungsparameter
	 * @param retval (out) Resultat der Berechnung
	 * @return retval
	 */
	public IMethodResult<ISteuerKalkulation> staatssteuer(IParameters params, IMethodResult<ISteuerKalkulation> retval, CHStaatssteuer chStateTaxes) {
			// Einfache Steuer muss immer zuerst berechnet werden.
			IMethodResult<ISteuerKalkulation> tmp = chStateTaxes.einfacheEinkommenssteuerStaat(params);
			// Warnings from the sub-calculation are merged even when it fails, so the caller sees
			// why the state tax is incomplete.
			retval.getWarnings().add(tmp.getWarnings());
			if( ! tmp.isSucceeded()) {
				setStatusError(retval);
				return retval;
			}
			// move details from the sub-object
			for( ISteuerKalkulationTeil part: tmp.getResult().getKalkulationsDetails()) {
				// Copying the parts makes retval's running total the sum of simple income and,
				// next, simple wealth tax.
				getResult(retval).addTeil(part);
			}

			// Wealth tax is computed only after the income step succeeded; a failure here leaves
			// the income parts in retval but marks it as an error.
			tmp = chStateTaxes.einfacheVermoegenssteuerStaat(params);
			retval.getWarnings().add(tmp.getWarnings());
			if( ! tmp.isSucceeded()) {
				setStatusError(retval);
				return retval;
			}
			// move details from the sub-object
			for( ISteuerKalkulationTeil part: tmp.getResult().getKalkulationsDetails()) {
				getResult(retval).addTeil(part);
			}

			// Staatssteuer is the sum of both simple taxes as parts; no multiplier is applied in
			// this method.
			params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
			return retval;
	}


	/**
	 * Returns Gemein Einkommenssteuer.
	 *
	 * @param rates Steuerdaten des Steuerjahres
	 * @param params Eigeschaften (in): SatzbestimmendesEinkommenStaat.
	 * @param retval Methoden Eigenschaften
	 * @param chLocalTaxes Kommunale Steuerberechnungen in der Schweiz
	 * @return IMethodResult<IGemeindesteuerKalkulation>
	 */
	public IMethodResult<IGemeindesteuerKalkulation> einkommenssteuerGemeinde(ITaxRates rates, IParameters params, MethodResult<IGemeindesteuerKalkulation> retval, CHGemeindeSteuer chLocalTaxes) {
		AmountParameter taxableIncomeParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		// Both incomes go through positiveAmount, which can add warnings to retval, before the
		// same reductions as the state method are applied.
		double taxableIncome = positiveAmount(taxableIncomeParam.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, retval.getWarnings());

		AmountParameter sbEinkParam = params.get( Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
		double satzBestimendesEinkommen = positiveAmount(sbEinkParam.getValue(), getClass().getName(), Gp.SatzbestimmendesEinkommenStaat, params, retval.getWarnings());

		AmountParameter gip = params.get(Gp.SpielGewinnBetrag, AmountParameter.class);
		if (gip != null) {
			double gamblingIncome = gip.getValue();
			if (gamblingIncome > 0) {
				taxableIncome -= gamblingIncome;
				satzBestimendesEinkommen -= gamblingIncome;
			}
		}

		// Same holding logic as the state path, but no per-holding parts are recorded and each
		// share is clamped at 0 below.
		QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		int actualBeteiligungen = (beteiligungen != null) ? beteiligungen.getValue().size() : 0;
		IDividendenprivileg regeln = rates.getModuleData(Module.VS).getBeteiligungsRegeln();
		boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();

		double totalBeteiligungAmount = 0;
		//
		// Addiere die qualifizierten Beteiligungen, falls notwendig
		//
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			for (IQualBeteiligung bet : beteiligungen.getValue()) {
				if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
					totalBeteiligungAmount += bet.getEinkommenBetrag();
				}
			}
		}

		if (regeln.isTeilSatzVerfahren()) {
			if (taxableIncome < totalBeteiligungAmount) {
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.too.much.beteiligungs", getLocale(), taxableIncome, totalBeteiligungAmount) );
				totalBeteiligungAmount = taxableIncome;
			}
		}

		double totalReduktion = 0;

		//
		// reduziere das steuerbare Einkommen um die ermässigten Beteiligungen
		// TODO: ev. Aufrunden
		//
		if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
			if (totalBeteiligungAmount > 0) {
				double beteiligungSum = 0;
				for (IQualBeteiligung bet : beteiligungen.getValue()) {
					if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
						double beteiligungBetrag = bet.getEinkommenBetrag();
						// Sicherstellen, das nicht mehr als das steuerbare Einkommen verwendet wird
						beteiligungBetrag = Math.min(totalBeteiligungAmount - beteiligungSum, beteiligungBetrag);
						// Clamping at 0 keeps the capped share from going negative once the
						// running sum has used up the total.
						beteiligungBetrag = Math.max(0,beteiligungBetrag);
						beteiligungSum += beteiligungBetrag;
						double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln, Module.VS, rates.getSteuerjahr());
						double steuerbaresBeteiligungBetrag = Round.round05(beteiligungBetrag * satz);
						double reduktion = Round.round05(beteiligungBetrag - steuerbaresBeteiligungBetrag);
						totalReduktion += reduktion;
					}
				}
			}
		}

		taxableIncome = taxableIncome - totalReduktion;
		// Both incomes are reduced by the same total and then clamped and floored in the same
		// order as in the state method.
		satzBestimendesEinkommen = satzBestimendesEinkommen - totalReduktion;

		taxableIncome = Math.max(0,taxableIncome);
		satzBestimendesEinkommen = Math.max(0,satzBestimendesEinkommen);

		taxableIncome = Round.floorToScale(taxableIncome, -2);
		satzBestimendesEinkommen = Round.floorToScale(satzBestimendesEinkommen, -2);

		double rateDefiningIncome = satzBestimendesEinkommen;
		double adjustmentRate = 1.0;
	  	if (satzBestimendesEinkommen != 0) {
	  		adjustmentRate = taxableIncome / satzBestimendesEinkommen;
	  	}
		double familyReduction = 0;

		// Holen der Kommunen-Parameter

		GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		// Without the municipal split the community cannot be found, so an error is recorded and
		// no part is added.
		if (splitParam == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.parameter.missing" , getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
			return retval;
		}
		IGemeindeSplit taxCommunities = splitParam.getValue();

		IGemeindeSplit.ITeil firstPart = taxCommunities.getTeil(0);
		// Only the first community of the split is used for the rate, the multiplier and the
		// part's community id.
		IVGemeinde taxCommunity = rates.getModuleData(Module.VS).getVGemeinden().getVGemeinde(firstPart.getGemeindeId());

		double communityRate = 1.0;
		try {
			// Any exception while reading the community's index or multiplier, such as an unknown
			// community, records an error and stops the calculation.
			int vsIndex = Double.valueOf(taxCommunity.getSteuerfuss(SteuerfussTyp.Index)).intValue();
			communityRate =  taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
			// Index des VS-Kt. rechnen

			BooleanParameter expenditureTaxation = params.get(Gp.ExpenditureTaxation, BooleanParameter.class);
			if( expenditureTaxation != null) {
				if( expenditureTaxation.getValue()) {
					// feste Werte bei Besteuerung nach Aufwand
					vsIndex = 120;
					// Expenditure taxation replaces the community's index and multiplier with
					// these fixed values, the same ones getTaxRatesVS returns.
					communityRate = 1.3;
				}
			}

			// Index 120 divides twice by 1.1, e.g. 100000 becomes 90909 and then 82644 after
			// flooring.
			satzBestimendesEinkommen = indexBetrag(satzBestimendesEinkommen, vsIndex);
		}
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".einkommenssteuerGemeinde", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
			return retval;
		}

		if (satzBestimendesEinkommen >= 0) {
				double satz = 0;
				ITarif tarifData = rates.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);
				double taxFromRateDefiningIncome = 0.0;
				if (tarifData != null) {
					// Steuersatz für gegebenes Einkommen berechnen
					// auf 6 Nachkommastellen runden
					satz = tarifData.getSatz(satzBestimendesEinkommen);
					// Same percent-to-fraction rounding as in the state method, but the tariff is
					// always Gemeinde_VS rather than a code derived from params.
					satz = Round.roundToScale(satz / 100.0, 6);

					//
					// Falls der mininmal Spitzensatz gilt, so wird das steuerbare Einkommen statt das
					// satzbestimende Eikommen verwendet.
					//
					if( satz < 0.02 || rateDefiningIncome==0.0) {
						// The 0.02 floor works as in the state path, but the community multiplier
						// is included, so the effective rate becomes 0.02 times that multiplier.
						satz = 0.02;
						rateDefiningIncome = taxableIncome;
						taxFromRateDefiningIncome += taxableIncome * satz * communityRate;
					}
					else {
						taxFromRateDefiningIncome += rateDefiningIncome * satz * communityRate;
					}
				}

				CHStaatssteuer stateTaxes = new CHStaatssteuer(this.getTaxDataProvider(), getLocale());
				// A new CHStaatssteuer instance is created here because only a CHGemeindeSteuer is
				// passed in.
				TarifSplittingType splittingType = stateTaxes.getTarifSplittingType(params, retval.getWarnings());
				//
				// Besondere Regeln für die Berechnung des Familienabzug
				//
				if( splittingType == TarifSplittingType.Verheiratete
						  	|| claimForHalfFamilyReduction(params)) {

					// Identical clamping and halving rules as the state family relief, applied to
					// the multiplied municipal tax.
					double rate = rates.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
					double minReduction = rates.getVSParameters().getVSFamilienAbzugMin();
					double maxReduction = rates.getVSParameters().getVSFamilienReduktionMax();
					familyReduction = Round.round05(taxFromRateDefiningIncome * rate);
					familyReduction = Math.max(minReduction, Math.min(maxReduction, familyReduction));
					if( splittingType != TarifSplittingType.Verheiratete
							 || hasOnlyChildsWithHalfFamilyReduction(params)) {
						familyReduction *= 0.5;
					}
				}

				// No trimPercent here; the NaN check covers the 0 / 0 case when both tariff tax
				// and income are zero.
				double effectiveRate = taxFromRateDefiningIncome / rateDefiningIncome;
				double betrag = 0.0;
				if (Double.isNaN(effectiveRate)) {
					effectiveRate = 0;
					betrag = 0.0;
				}
				else {
				 	betrag = Round.round05(taxableIncome * effectiveRate);
				}

				getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
						Cpid.GemeindeEinkommenssteuer,
						firstPart.getGemeindeId(),
						taxableIncome,
						effectiveRate,
						betrag));
		 }

		//
		// Familienabzug für Einkommenssteuer Gemeinde
		//
		if (familyReduction > 0) {
			// The relief is capped at the running municipal total, so this part can bring the
			// total down to zero but not below.
			double base = retval.getResult().getTotalSteuerBetrag();
			double reduction = Round.round05(familyReduction * adjustmentRate);
			if( reduction > base) {
				reduction = base;
			}

			double rate = 0.0;
			if (base != 0.0) {
				rate = Round.trimPercent(reduction / base);
			}
			getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
					Cpid.GemeindeEinkommenssteuerErleichterung,
					firstPart.getGemeindeId(),
					-base,
					rate,
					-reduction));
		}

		return retval;
	}

	/**
	 * Returns null when the half-family-reduction child count is absent, so callers must tell "not
	 * given" apart from zero.
	 */
	Double childFactorHalfFamilyReduction(IParameters params) {
		NumberParameter param = params.get(Gp.KinderAnzahlHalberFamilienAbzug, NumberParameter.class);
		return param == null ? null : param.getValue();
	}

	/**
	 * A claim exists only when the factor is present and strictly positive.
	 */
	boolean claimForHalfFamilyReduction(IParameters params) {
		final Double factor = childFactorHalfFamilyReduction(params);
		return factor != null && factor > 0;
	}

	/**
	 * Returns null when the parent tariff factor is absent.
	 */
	Double childFactorParentTaxReduction(IParameters params) {
		NumberParameter factor = params.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
		return factor == null ? null : factor.getValue();
	}

	/**
	 * Returns true only when every parent-tariff child is a half-reduction child. Example: half
	 * factor 1.0 gives count 2, and parent factor 2.0 gives 2, so true; a parent factor of 3.0
	 * gives false.
	 */
	boolean hasOnlyChildsWithHalfFamilyReduction(IParameters params) {
		Double factorHalfFamilyReduction = childFactorHalfFamilyReduction(params);
		Double factorParentTaxReduction = childFactorParentTaxReduction(params);
		// The half factor is doubled and rounded, so 0.5 counts as one child; the parent factor is
		// truncated to an int.
		final int countHalfFamilyReduction = factorHalfFamilyReduction == null ? 0 : (int)Math.round(factorHalfFamilyReduction * 2);
		final int countParentTaxReduction = factorParentTaxReduction == null ? 0 : factorParentTaxReduction.intValue();

	  	final boolean singleHasOnlyChildsWithHalfFamilyReduction = countHalfFamilyReduction > 0
				&& countHalfFamilyReduction == countParentTaxReduction;

	  	return singleHasOnlyChildsWithHalfFamilyReduction;
	}

	/**
	 * Berechnet den indexierten Betrag.
	 *
	 * @param amount zu indexierender Betrag
	 * @param index Der Index (Einerstelle in Prozent, Zehnerstellen über 100 je 10 Prozent)
	 * @return der indexierte Betrag
	 */
	public double indexBetrag(double amount, int index) {
		// The last digit is a percentage step and each further ten above 100 is a 10 % step.
		// Example: index 123 gives x = 3 and y = 2, so 100000 becomes 97087, then 88260, then
		// 80236.
		int x = index % 10;
		// For an index below 100, y is negative and the loop does not run, e.g. 95 applies only
		// the division by 1.05; index 100 returns the amount unchanged.
		int y = (index - 100 - x) / 10;

		if (x != 0) {
			// Flooring after each division keeps the result in whole units, so repeated indexing
			// never rounds up.
			amount = Math.floor(amount / (1.0 + x/100.0));
		}

		for (int i=0;i<y;i++) {
			amount = Math.floor(amount / 1.1);
		}
		return amount;
	}


	/**
	 * Berechnet die <b>gemeindesteuer</b> aus der Kapitalisierung von Vorsorge gemäss der Logik/Fall steuerlice Kapitalisierungsbetrag aus Vorsorge.
	 *
	 * @param einfacheStaatssteuer Einfache Staatssteuer (nicht aus GP)
	 * @param kapitalisierungsBetrag Ein stuerlich kapitalisierungsbetrag aus einkaftungen von sozial versicherungen, lebensversicherungen, optionen
	 * @return retval
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerfuerKapitalisierungausVorsorge(ITaxRates rates, IParameters params
			, MethodResult<IGemeindesteuerKalkulation> retval
			, double einfacheStaatssteuer
			, double kapitalisierungsBetrag
			, CHGemeindeSteuer chGemeindeSteuer) {

		// The capitalized amount serves as both taxable and rate-defining income; only the copy
		// used for the rate lookup is rounded at scale -2.
		double taxableIncome = kapitalisierungsBetrag;
		double satzBestimendesEinkommen = kapitalisierungsBetrag;
		satzBestimendesEinkommen = Round.roundToScale(kapitalisierungsBetrag, -2);
		double rateDefiningIncome = kapitalisierungsBetrag;
		double adjustmentRate = 1.0;
	  	if (satzBestimendesEinkommen != 0) {
	  		// The ratio compares the unrounded amount with its rounded copy, so it stays close to
	  		// 1.
	  		adjustmentRate = taxableIncome / satzBestimendesEinkommen;
	  	}
		double familyReduction = 0;

		// Holen der Kommunen-Parameter

		GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		// Same requirement as the municipal income method: without the split parameter an error is
		// recorded and no part is added.
		if (splitParam == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "std.parameter.missing" , getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
			return retval;
		}
		IGemeindeSplit taxCommunities = splitParam.getValue();

		IGemeindeSplit.ITeil firstPart = taxCommunities.getTeil(0);
		IVGemeinde taxCommunity = rates.getModuleData(Module.VS).getVGemeinden().getVGemeinde(firstPart.getGemeindeId());

		double communityRate = 1.0;
		try {
			int vsIndex = Double.valueOf(taxCommunity.getSteuerfuss(SteuerfussTyp.Index)).intValue();
			// Index des VS-Kt. rechnen
			satzBestimendesEinkommen = indexBetrag(satzBestimendesEinkommen, vsIndex);
			// The index is applied before the multiplier is read, and expenditure taxation does
			// not override either value in this method.
			communityRate =  taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
		}
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
			return retval;
		}

		// Unlike the other methods, a zero indexed amount adds no income-tax part, and there is no
		// 0.02 floor.
		if (satzBestimendesEinkommen > 0.0) {
				double satz = 0;
				ITarif tarifData = rates.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);
				double taxFromRateDefiningIncome = 0.0;
				if (tarifData != null) {
					// Steuersatz für gegebenes Einkommen berechnen
					// auf 6 Nachkommastellen runden
					satz = tarifData.getSatz(satzBestimendesEinkommen);
					// The rate is applied to the unrounded amount multiplied by the community
					// multiplier.
					satz = Round.roundToScale(satz / 100.0, 6);

					taxFromRateDefiningIncome += rateDefiningIncome * satz * communityRate;
				}

				CHStaatssteuer stateTaxes = new CHStaatssteuer(this.getTaxDataProvider(), getLocale());
				TarifSplittingType splittingType = stateTaxes.getTarifSplittingType(params, retval.getWarnings());
				//
				// Besondere Regeln für die Berechnung des Familienabzug
				//
				if( splittingType == TarifSplittingType.Verheiratete
						  	|| claimForHalfFamilyReduction(params)) {

					// Same family relief rules as in the municipal income method.
					double rate = rates.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
					double minReduction = rates.getVSParameters().getVSFamilienAbzugMin();
					double maxReduction = rates.getVSParameters().getVSFamilienReduktionMax();
					familyReduction = Round.round05(taxFromRateDefiningIncome * rate);
					familyReduction = Math.max(minReduction, Math.min(maxReduction, familyReduction));
					if( splittingType != TarifSplittingType.Verheiratete
							 || hasOnlyChildsWithHalfFamilyReduction(params)) {
						familyReduction *= 0.5;
					}
				}

				// The effective rate is capped at 0.04, e.g. a computed 0.055 is cut to 0.04
				// before it is applied to the amount.
				double effectiveRate = taxFromRateDefiningIncome / rateDefiningIncome;
				if( effectiveRate > 0.04) {
					effectiveRate = 0.04;
				}
			 	double betrag = Round.round05(taxableIncome * effectiveRate);

				getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
						Cpid.GemeindeEinkommenssteuer,
						firstPart.getGemeindeId(),
						taxableIncome,
						effectiveRate,
						betrag));
		 }

		//
		// Familienabzug für Einkommenssteuer Gemeinde
		//
		if (familyReduction > 0) {
			// The relief is not capped at the base here, in contrast to einkommenssteuerGemeinde.
			double base = retval.getResult().getTotalSteuerBetrag();
			double reduction = Round.round05(familyReduction * adjustmentRate);
			double rate = 0.0;
			if (base != 0.0) {
				rate = Round.trimPercent(reduction / base);
			}
			getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(
					Cpid.GemeindeEinkommenssteuerErleichterung,
					firstPart.getGemeindeId(),
					-base,
					rate,
					-reduction));
		}

		return retval;
	}

	/**
	 * Non-static inner class, so instances are bound to a VSTaxes object; it carries the values
	 * that getTaxRatesVS returns.
	 */
	public class TaxRatesVS {

		private double m_koeffizient;
		private double m_indexierung;

		public TaxRatesVS(double koeffizient,double indexierung ) {
			m_koeffizient = koeffizient;
			m_indexierung = indexierung;
		}

		public double getKoeffizient() {
			return m_koeffizient;
		}

		public double getIndexierung() {
			return m_indexierung;
		}

	}

	/**
	 * Returns the first community's index and multiplier, with the same override for expenditure
	 * taxation as the municipal income method. A missing tax year or any failure, such as a
	 * missing split parameter, is logged and null is returned.
	 */
	public TaxRatesVS getTaxRatesVS(IParameters params){

		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			LOGGER.log(Level.WARNING, "Parameter taxYear is missing", e);
			return null;
		}
		try {
			ITaxRates rates = this.getTaxDataProvider().getTaxData(taxYear);
			// Holen der Kommunen-Parameter
			GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			IGemeindeSplit taxCommunities = splitParam.getValue();
			IGemeindeSplit.ITeil firstPart = taxCommunities.getTeil(0);
			IVGemeinde taxCommunity = rates.getModuleData(Module.VS).getVGemeinden().getVGemeinde(firstPart.getGemeindeId());
			// The index is truncated to an int before being stored as a double, matching how the
			// income methods read it.
			double indexierung =  Double.valueOf(taxCommunity.getSteuerfuss(SteuerfussTyp.Index)).intValue();
			double koeffizient =  taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);

			BooleanParameter expenditureTaxation = params.get(Gp.ExpenditureTaxation, BooleanParameter.class);
			if( expenditureTaxation != null) {
				if( expenditureTaxation.getValue()) {
					// feste Werte bei Besteuerung nach Aufwand
					indexierung = 120;
					// Same fixed values as in einkommenssteuerGemeinde, so callers see the figures
					// that the calculation itself used.
					koeffizient = 1.3;
				}
			}

			return new TaxRatesVS (koeffizient,indexierung);
		}
		catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unexpected.", e);
		}
		return null;
	}


}
