/*
 * Computes the simple state profit tax for the kanton module AI, for tax years from 2020 on. The
 * one method sums the taxable net profit over the municipal split, takes the ordinary profit rate
 * from the passed CHStaatssteuerJP, and adds up to three optional special portions read from
 * parameters: reduced rate, box entry rate and dividends at a reduced rate. The participation
 * deduction is then applied and the rounding difference is absorbed. The parts are recorded in the
 * SteuerKalkulation held by the returned result. Failures are added to that result as errors
 * rather than thrown.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;
import java.util.Map;

public class AITaxesJP extends AbstractJPSteuerKalkulator {

	/**
	 * Passed to roundGewinn to pick the profit rounding for this kanton.
	 */
	private final static Module kanton = Module.AI;

	public AITaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Rates come from chStaatssteuerJP. Profit portions and AI tax-rate parameters come from
	 * params and the data provider. When storeEndresultInParams is set, the final total is also
	 * added to params as Gp.EinfacheGewinnsteuerStaat.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheGewinnsteuerStaat(
			IParameters params, boolean storeEndresultInParams,
			CHStaatssteuerJP chStaatssteuerJP) {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		// Execution continues whatever this records on retval.
		this.validateCallContext(retval, params);

		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(
					getClass().getName() + ".einfacheGewinnsteuerStaat",
					"std.parameter.missing", getLocale(), e.getParameter()
							.toString()));
			return retval;
		}
		// Years before 2020 return an empty calculation with no error or warning.
		if (taxYear < 2020) {
			return retval;
		}

		try {
			double steuerbarerReingewinnStaat = 0.0;
			IJPGemeindeSplit split = getGemeindeSplit(params);
			// Each split part's state profit is written into params before it is summed. That
			// write has already happened if a later step fails.
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double tmp = this.getSteuerbarerReingewinnStaat(retval, params,
						teil);
				setSteuerbarerGewinnStaatParam(retval, params, teil, tmp);
				steuerbarerReingewinnStaat += tmp;
			}
			// Rounding happens before clamping, so a net loss yields a zero base rather than a
			// negative tax.
			steuerbarerReingewinnStaat = roundGewinn(kanton, taxYear,
					steuerbarerReingewinnStaat);
			if (steuerbarerReingewinnStaat < 0.0) {
				steuerbarerReingewinnStaat = 0;
			}

			IMethodResult<Double> gewinnsteuersatzResult = chStaatssteuerJP
					.gewinnsteuersatz(params);
			// Warnings from the rate lookup are kept even when the lookup fails.
			retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
			if (!gewinnsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName()
						+ ".einfacheGewinnsteuerStaat",
						"std.state.tax.error.calculating.profit.rate",
						getLocale()));
				return retval;
			}

			// AI-specific extensions
			AmountParameter steuerbarerReingewinnReducedratePar = params.get(
					Gp.GewinnBesteuerungZumReduziertenSatz,
					AmountParameter.class);
			AmountParameter steuerbarerReingewinnBoxenEntryPar = params.get(
					Gp.GewinnBesteuerungBoxeneintrittSatz,
					AmountParameter.class);
			AmountParameter steuerbarerReingewinnDividendsReducedratePar = params
					.get(Gp.GewinnBesteuerungDividendenZumReduziertenSatz,
							AmountParameter.class);

			// steuerbarer Gewinn zum reduzierten Satz
			double steuerbarerReingewinnReducedrate = 0.0;
			double steuerbarerReingewinnReducedrateTax = 0.0;
			double steuerbarerReingewinnReducedrateSatz = 0.0;
			if (steuerbarerReingewinnReducedratePar != null)
				steuerbarerReingewinnReducedrate = steuerbarerReingewinnReducedratePar
						.getValue();
			// If the reduced rate cannot be determined, an error is recorded but the calculation
			// goes on with rate 0.0. This portion then adds no tax.
			if (steuerbarerReingewinnReducedrate > 0.0) {
				IMethodResult<Double> gewinnsteuersatzReduziertResult = chStaatssteuerJP
						.gewinnsteuersatzReduziert(params);
				retval.getWarnings().add(
						gewinnsteuersatzReduziertResult.getWarnings());
				if (!gewinnsteuersatzReduziertResult.isSucceeded()) {
					addError(retval, new CalculationError(getClass().getName()
							+ ".gewinnsteuerStaat",
							"std.state.tax.error.calculating.profit.rateReduced",
							getLocale()));
				}
				else {
					steuerbarerReingewinnReducedrateSatz = gewinnsteuersatzReduziertResult
							.getResult().doubleValue();
				}
				steuerbarerReingewinnReducedrateTax = steuerbarerReingewinnReducedrate
						* steuerbarerReingewinnReducedrateSatz;
			}
			// Anteil an steuerbarem Reingewinn zum Boxeneintrittssatz
			double steuerbarerReingewinnBoxenEntry = 0.0;
			double steuerbarerReingewinnBoxenEntryTax = 0.0;
			double steuerbarerReingewinnBoxenEntrySatz = 0.0;
			if (steuerbarerReingewinnBoxenEntryPar != null)
				steuerbarerReingewinnBoxenEntry = steuerbarerReingewinnBoxenEntryPar
						.getValue();
			// Same handling as the reduced rate: a failed lookup records an error and leaves this
			// portion's tax at zero.
			if (steuerbarerReingewinnBoxenEntry > 0.0) {
				IMethodResult<Double> gewinnsteuersatzBoxenEntryResult = chStaatssteuerJP
						.gewinnsteuersatzBoxenEntry(params);
				retval.getWarnings().add(
						gewinnsteuersatzBoxenEntryResult.getWarnings());
				if (!gewinnsteuersatzBoxenEntryResult.isSucceeded()) {
					addError(retval, new CalculationError(getClass().getName()
							+ ".gewinnsteuerStaat",
							"std.state.tax.error.calculating.profit.rateBoxenEntry",
							getLocale()));
				}
				else {
					steuerbarerReingewinnBoxenEntrySatz = gewinnsteuersatzBoxenEntryResult
							.getResult().doubleValue();
				}
				steuerbarerReingewinnBoxenEntryTax = steuerbarerReingewinnBoxenEntry
						* steuerbarerReingewinnBoxenEntrySatz;
			}
			// Teil des steuerbaren Reingewinns aus Dividenden, der zum
			// reduzierten Satz besteuert wird
			double steuerbarerReingewinnDividendsReducedrate = 0.0;
			double steuerbarerReingewinnDividendsReducedrateTax = 0.0;
			double steuerbarerReingewinnDividendsReducedrateSatz = 0.0;
			if (steuerbarerReingewinnDividendsReducedratePar != null)
				steuerbarerReingewinnDividendsReducedrate = steuerbarerReingewinnDividendsReducedratePar
						.getValue();
			// The dividend rate is the ordinary rate cut by a factor from the "ai" tax-rate
			// parameters. For example, rate 0.06 with reduction 0.5 gives 0.03, so 10000 of
			// dividends gives 300. A missing or non-Double entry aborts before any part is added.
			if (steuerbarerReingewinnDividendsReducedrate > 0.0) {
				double steuersatz = gewinnsteuersatzResult.getResult()
						.doubleValue();
				// AI parameters from the tax rates of the tax year
				Map<String, Object> aiParams = getTaxRates(taxYear)
						.getParameters("ai");
				if (aiParams == null
						|| !(aiParams.get("jp.profitTaxOnDividendsReduction") instanceof Double)) {
					addError(retval, new MissingDataWarning(getClass()
							.getName()
							+ ".einfacheGewinnsteuerStaat",
							"std.taxrates.missing.year", getLocale(), taxYear));
					return retval;
				}
				double taxOnDividendsReduction = (Double) aiParams
						.get("jp.profitTaxOnDividendsReduction");
				steuerbarerReingewinnDividendsReducedrateSatz = steuersatz
						* (1 - taxOnDividendsReduction);
				steuerbarerReingewinnDividendsReducedrateTax = steuerbarerReingewinnDividendsReducedrate
						* steuerbarerReingewinnDividendsReducedrateSatz;
			}

			// The deduction rate applies only to the ordinary and dividend portions, as the
			// formula below shows.
			double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(
					retval, params);

			double steuersatz = gewinnsteuersatzResult.getResult()
					.doubleValue();
			
			double finalTaxAmount = 0.0;
			// Worked example: 0.06 × 100000 = 6000, plus dividend tax 300 gives 6300. Multiplying
			// by (1 − 0.2) gives 5040, then reduced-rate tax 200 and box entry tax 0 are added for
			// 5240. The result is rounded with Round.round05.
			finalTaxAmount = Round
					.round05((steuersatz
								* steuerbarerReingewinnStaat 
								+	steuerbarerReingewinnDividendsReducedrateTax)
								* (1 - involvementDeductionRate)
									+ steuerbarerReingewinnReducedrateTax
									+ steuerbarerReingewinnBoxenEntryTax);
			
			if (finalTaxAmount < 0.0)
				finalTaxAmount = 0.0;
			
			// The shown parts are rounded individually with round01, so their sum can differ from
			// the round05 total.
			double steuernvordemAbzugOrdentlich = Round
					.round01(steuersatz * steuerbarerReingewinnStaat);
			double steuernvordemAbzugReducedRate = Round
					.round01(steuerbarerReingewinnReducedrateTax);
			double steuernvordemAbzugBoxingEntryRate = Round
					.round01(steuerbarerReingewinnBoxenEntryTax);
			double steuernvordemAbzugDividendsReducedRate = Round
					.round01(steuerbarerReingewinnDividendsReducedrateTax);
			double steuernvordemAbzug = Round
					.round01(steuernvordemAbzugOrdentlich
							+ steuernvordemAbzugReducedRate
							+ steuernvordemAbzugBoxingEntryRate
							+ steuernvordemAbzugDividendsReducedRate);

			double beteiligungsAbzug = Round
					.round01((steuernvordemAbzugOrdentlich + steuernvordemAbzugDividendsReducedRate)
							* involvementDeductionRate);

			// the rounding difference goes to the deduction if there is one,
			// otherwise to the ordinary tax
			double rundugsdifferenz = Round.round01(finalTaxAmount
					- (steuernvordemAbzug - beteiligungsAbzug));
			if (rundugsdifferenz != 0.0) {
				if (beteiligungsAbzug > 0.0) {
					beteiligungsAbzug = Round.round01(beteiligungsAbzug
							- rundugsdifferenz);
				} 
				else {
					steuernvordemAbzugOrdentlich = Round
							.round01(steuernvordemAbzugOrdentlich
									+ rundugsdifferenz);
				}
			}

			// The ordinary part is always added, even when its amount is zero.
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat,
							steuerbarerReingewinnStaat, steuersatz,
							steuernvordemAbzugOrdentlich));

			if (beteiligungsAbzug != 0.0) {
				// The rate and amount are negated so that this part lowers the total. Its base is
				// the whole pre-deduction tax.
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug,
								steuernvordemAbzug, -involvementDeductionRate,
								-beteiligungsAbzug));
			}
			
			// Each special portion is added only if its tax is nonzero. Its unrounded tax is
			// stored as the amount.
			if (steuerbarerReingewinnReducedrateTax != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.EinfacheGewinnsteuerStaatReducedRate,
								steuernvordemAbzugReducedRate,
								steuerbarerReingewinnReducedrateSatz,
								steuerbarerReingewinnReducedrateTax));
			}
			if (steuerbarerReingewinnBoxenEntryTax != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.EinfacheGewinnsteuerStaatBoxingEntry,
								steuernvordemAbzugBoxingEntryRate,
								steuerbarerReingewinnBoxenEntrySatz,
								steuerbarerReingewinnBoxenEntryTax));
			}
			if (steuerbarerReingewinnDividendsReducedrateTax != 0.0) {
				getResult(retval)
						.addTeil(
								new SteuerKalkulationTeil(
										Cpid.EinfacheGewinnsteuerStaatDividendsReducedRate,
										steuernvordemAbzugDividendsReducedRate,
										steuerbarerReingewinnDividendsReducedrateSatz,
										steuerbarerReingewinnDividendsReducedrateTax));
			}
			// The stored value is the total over all parts added above.
			if (storeEndresultInParams) {
				params.add(new AmountParameter(
						Gp.EinfacheGewinnsteuerStaat, getResult(retval)
								.getTotalSteuerBetrag()));
			}
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".einfacheGewinnsteuerStaat", "std.parameter.missing",
					getLocale(), e.getParameter().toString()));
		} catch (TaxCalculationException e) {
			// Any calculation exception is reported as missing tax rates for the year.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".einfacheGewinnsteuerStaat", "std.taxrates.missing.year",
					getLocale(), taxYear));
			return retval;
		}

		return retval;
	}

}
