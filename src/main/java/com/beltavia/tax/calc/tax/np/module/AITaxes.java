/*
 * Calculates community taxes for the AI module and a simple state wealth tax with relief for
 * qualified holdings, and reports failures as errors and warnings on an IMethodResult. The three
 * community methods follow one pattern. Each reads the community split and the school community id
 * and gets a simple state tax amount. It then checks that every split community exists before
 * adding any part, and adds one part per community plus one school community part. Results are
 * also written back into IParameters: the community income or wealth total, and the simple and
 * full state wealth tax. Later steps that read those parameters therefore depend on these methods
 * having run first. The wealth tax method relies on the CHStaatssteuer caller for tariffs,
 * rounding, the state income tax and the cantonal tax rate.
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
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.List;
import java.util.Locale;

/**
 * Holds no fields of its own beyond what the base class keeps from the provider and locale; each
 * method builds its own NPSteuerrechner or uses the caller passed in.
 */
public class AITaxes extends AbstractSteuerKalkulator {

	public AITaxes(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Community income tax: splits the simple state income tax over the tax communities by their
	 * shares and taxes each share at that community's rate, then taxes the whole simple amount
	 * once more for the school community. On success the result total is stored as
	 * Gp.EinkommenssteuerGemeinde; every early return leaves that parameter unset.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeEinkommenssteuer(
			ITaxRates rates, IParameters params,
			IMethodResult<IGemeindesteuerKalkulation> retval,
			CHGemeindeSteuer chLocalTaxes) {
		// A fresh calculator per call; it supplies the simple state income tax that every part
		// below is based on.
		NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(),
				this.getLocale());

		GemeindeSplitParameter splitParam = params.get(
				Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		IGemeindeSplit taxCommunities = splitParam.getValue();

		IntegerParameter intParam = params.get(Gp.Schulgemeinde,
				IntegerParameter.class);
		// The school community id is checked before any calculation, so a missing id fails as an
		// error with no parts added.
		if (intParam == null) {
			this.addError(retval, new MissingDataWarning(this.getClass()
					.getName() + ".gemeindeEinkommenssteuer",
					"std.parameter.missing", this.getLocale(),
					Gp.Schulgemeinde.toString()));
			return retval;
		}
		int schoolCommunityId = intParam.getValue();

		double incomeTaxAmount = 0.0;

		// Calculate the base amount of the income tax from state
		try {
			// Warnings from the state calculation go straight into retval's warning list; a
			// TaxCalculationException only marks retval as failed, without an extra error message.
			incomeTaxAmount = calc.getEinfacheEinkommenssteuerStaat(params,
					retval.getWarnings());
		} catch (TaxCalculationException e1) {
			this.setStatusError(retval);
			return retval;
		}

		IModuleData moduleData = rates.getModuleData(Module.AI);

		boolean isError = false;

		// This first pass only validates. It keeps looping after a missing community so that every
		// unknown id gets its own warning, and the error status is set once afterwards. Without
		// this pass, some parts could already be in the result when a later id fails.
		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			if (taxCommunity == null) {
				this.addWarning(retval, new WrongDataWarning(this.getClass()
						.getName() + ".gemeindeEinkommenssteuer",
						"tax.community.not.exists", this.getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			this.setStatusError(retval);
			return retval;
		}

		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			double factor = part.getTeil();

			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			try {
				// The effective rate is the community's NP rate times the AI community factor from
				// CHGemeindeSteuer, trimmed with Round.trimPercent.
				double gemeindeFuss = Round.trimPercent(taxCommunity
						.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
						* chLocalTaxes.getVGemeindeFaktor(Module.AI));
				// The share is applied before the rate, and both steps are rounded by
				// Round.round05. Example: a simple tax of 1000 with shares 0.6 and 0.4 gives bases
				// 600 and 400; at a rate of 1.5 these give taxes 900 and 600.
				double baseAmount = Round.round05(incomeTaxAmount * factor);
				double taxAmount = Round.round05(baseAmount * gemeindeFuss);
				GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
						Cpid.GemeindeEinkommenssteuer, cId, baseAmount,
						gemeindeFuss, taxAmount, factor);

				this.getLocalResult(retval).addTeil(partCalc);
			} catch (Exception e) {
				// An exception in one part stops the loop; parts already added stay in the result,
				// but no total parameter is written.
				this.addError(retval, new CalculationError(this.getClass()
						.getName() + ".gemeindeEinkommenssteuer",
						"local.income.tax.calculation.error", this.getLocale(),
						e.getMessage()));
				return retval;
			}
		}

		ISGemeinde schoolCommunity = moduleData.getSGemeinden()
				.getSGemeinde(schoolCommunityId);

		// An unknown school community is reported as an error, though the community parts added
		// above remain in retval.
		if (schoolCommunity == null) {
			this.addError(retval, new WrongDataWarning(this.getClass()
					.getName() + ".gemeindeEinkommenssteuer",
					"school.community.not.exists", this.getLocale(),
					schoolCommunityId));
			return retval;
		}

		try {
			double sgemeindeFuss = Round.trimPercent(schoolCommunity
					.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
					* chLocalTaxes.getVGemeindeFaktor(Module.AI));
			// The school community taxes the full simple amount, not a share, and its part carries
			// no share factor; in the example above, a school rate of 1.0 gives 1000.
			double baseAmount = incomeTaxAmount;
			double taxAmount = Round.round05(baseAmount * sgemeindeFuss);
			GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
					Cpid.SchulgemeindeEinkommenssteuer, schoolCommunityId,
					baseAmount, sgemeindeFuss, taxAmount);

			this.getLocalResult(retval).addTeil(partCalc);
		} catch (Exception e) {
			this.addError(retval, new CalculationError(this.getClass().getName()
					+ ".gemeindeEinkommenssteuer",
					"local.income.tax.calculation.error", this.getLocale(),
					e.getMessage()));
			return retval;
		}

		// The total of all parts, community and school, is published for later steps.
		params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, retval
				.getResult().getTotalSteuerBetrag()));

		return retval;
	}

	/**
	 * Same flow as the income method, but based on the simple state wealth tax and the community
	 * wealth split, with error sources named localWealthTax. On success the total becomes
	 * Gp.VermoegenssteuerGemeinde.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeVermoegenssteuer(
			ITaxRates rates, IParameters params,
			IMethodResult<IGemeindesteuerKalkulation> retval,
			CHGemeindeSteuer chLocalTaxes) {
		NPSteuerrechner calc = new NPSteuerrechner(this.getTaxDataProvider(),
				this.getLocale());

		GemeindeSplitParameter splitParam = params.get(
				Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
		IGemeindeSplit taxCommunities = splitParam.getValue();

		IntegerParameter intParam = params.get(Gp.Schulgemeinde,
				IntegerParameter.class);
		if (intParam == null) {
			this.addError(retval, new MissingDataWarning(this.getClass()
					.getName() + ".localWealthTax",
					"std.parameter.missing", this.getLocale(),
					Gp.Schulgemeinde.toString()));
			return retval;
		}
		int schoolCommunityId = intParam.getValue();

		double wealthTaxAmount = 0.0;

		// Calculate the base amount of the wealth tax from state
		try {
			// The simple state wealth tax computed here is the single base for all community and
			// school parts.
			wealthTaxAmount = calc.getEinfacheVermoegenssteuerStaat(params,
					retval.getWarnings());
		} catch (TaxCalculationException e1) {
			this.setStatusError(retval);
			return retval;
		}

		IModuleData moduleData = rates.getModuleData(Module.AI);

		boolean isError = false;

		// Validation pass as in the income method: every unknown id is warned about before the
		// status is set once.
		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			if (taxCommunity == null) {
				this.addWarning(retval, new WrongDataWarning(this.getClass()
						.getName() + ".localWealthTax",
						"tax.community.not.exists", this.getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			this.setStatusError(retval);
			return retval;
		}

		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			double factor = part.getTeil();

			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			try {
				double gemeindeFuss = Round.trimPercent(taxCommunity
						.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
						* chLocalTaxes.getVGemeindeFaktor(Module.AI));
				// As for income, each community's share is rounded first and then taxed at its
				// trimmed rate.
				double baseAmount = Round.round05(wealthTaxAmount * factor);
				double taxAmount = Round.round05(baseAmount * gemeindeFuss);
				GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
						Cpid.GemeindeVermoegenssteuer, cId, baseAmount,
						gemeindeFuss, taxAmount, factor);

				this.getLocalResult(retval).addTeil(partCalc);
			} catch (Exception e) {
				this.addError(retval, new CalculationError(this.getClass()
						.getName() + ".localWealthTax",
						"local.wealth.tax.calculation.error", this.getLocale(),
						e.getMessage()));
				return retval;
			}
		}

		ISGemeinde schoolCommunity = moduleData.getSGemeinden()
				.getSGemeinde(schoolCommunityId);

		if (schoolCommunity == null) {
			this.addError(retval, new WrongDataWarning(this.getClass()
					.getName() + ".localWealthTax",
					"school.community.not.exists", this.getLocale(),
					schoolCommunityId));
			return retval;
		}

		try {
			double sgemeindeFuss = Round.trimPercent(schoolCommunity
					.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
					* chLocalTaxes.getVGemeindeFaktor(Module.AI));
			// The whole simple wealth tax, unsplit, is the school community base.
			double baseAmount = wealthTaxAmount;
			double taxAmount = Round.round05(baseAmount * sgemeindeFuss);
			GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
					Cpid.SchulgemeindeVermoegenssteuer, schoolCommunityId,
					baseAmount, sgemeindeFuss, taxAmount);

			this.getLocalResult(retval).addTeil(partCalc);
		} catch (Exception e) {
			this.addError(retval, new CalculationError(this.getClass().getName()
					+ ".localWealthTax",
					"local.wealth.tax.calculation.error", this.getLocale(),
					e.getMessage()));
			return retval;
		}

		// Written only when every part succeeded.
		params.add(new AmountParameter(Gp.VermoegenssteuerGemeinde, retval
				.getResult().getTotalSteuerBetrag()));

		return retval;
	}

	/**
	 * Variant of the community income tax where the caller supplies the simple state tax amount
	 * instead of it being computed here. Parts use the same Cpid values as the regular income tax.
	 * Unlike the other two methods, no total is written to params, so callers read it from retval.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerfuerKapitalisierungausVorsorge(
			ITaxRates rates, IParameters params,
			MethodResult<IGemeindesteuerKalkulation> retval,
			double einfacheStaatssteuer,
			CHGemeindeSteuer chLocalTaxes) {
		GemeindeSplitParameter splitParam = params.get(
				Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		IGemeindeSplit taxCommunities = splitParam.getValue();

		IntegerParameter intParam = params.get(Gp.Schulgemeinde,
				IntegerParameter.class);
		if (intParam == null) {
			this.addError(retval, new MissingDataWarning(this.getClass()
					.getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
					"std.parameter.missing", this.getLocale(),
					Gp.Schulgemeinde.toString()));
			return retval;
		}
		int schoolCommunityId = intParam.getValue();

		// No state calculation runs here, so there is no TaxCalculationException path; an amount
		// of zero yields parts with zero tax.
		double incomeTaxAmount = einfacheStaatssteuer;

		IModuleData moduleData = rates.getModuleData(Module.AI);

		boolean isError = false;

		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			if (taxCommunity == null) {
				this.addWarning(retval, new WrongDataWarning(this.getClass()
						.getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
						"tax.community.not.exists", this.getLocale(), cId));
				isError = true;
			}
		}

		if (isError) {
			this.setStatusError(retval);
			return retval;
		}

		for (ITeil part : taxCommunities.getTeilen()) {
			int cId = part.getGemeindeId();
			double factor = part.getTeil();

			IVGemeinde taxCommunity = moduleData.getVGemeinden()
					.getVGemeinde(cId);
			try {
				double gemeindeFuss = Round.trimPercent(taxCommunity
						.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
						* chLocalTaxes.getVGemeindeFaktor(Module.AI));
				double baseAmount = Round.round05(incomeTaxAmount * factor);
				double taxAmount = Round.round05(baseAmount * gemeindeFuss);
				GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
						Cpid.GemeindeEinkommenssteuer, cId, baseAmount,
						gemeindeFuss, taxAmount, factor);

				this.getLocalResult(retval).addTeil(partCalc);
			} catch (Exception e) {
				this.addError(retval, new CalculationError(this.getClass()
						.getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
						"local.income.tax.calculation.error", this.getLocale(),
						e.getMessage()));
				return retval;
			}
		}

		ISGemeinde schoolCommunity = moduleData.getSGemeinden()
				.getSGemeinde(schoolCommunityId);

		if (schoolCommunity == null) {
			this.addError(retval, new WrongDataWarning(this.getClass()
					.getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
					"school.community.not.exists", this.getLocale(),
					schoolCommunityId));
			return retval;
		}

		try {
			double sgemeindeFuss = Round.trimPercent(schoolCommunity
					.getSteuerfuss(SteuerfussTyp.Gemeinde_NP)
					* chLocalTaxes.getVGemeindeFaktor(Module.AI));
			double baseAmount = incomeTaxAmount;
			double taxAmount = Round.round05(baseAmount * sgemeindeFuss);
			GemeindesteuerKalkulationTeil partCalc = new GemeindesteuerKalkulationTeil(
					Cpid.SchulgemeindeEinkommenssteuer, schoolCommunityId,
					baseAmount, sgemeindeFuss, taxAmount);

			this.getLocalResult(retval).addTeil(partCalc);
		} catch (Exception e) {
			this.addError(retval, new CalculationError(this.getClass().getName()
					+ ".gemeindeSteuerfuerKapitalisierungausVorsorge",
					"local.income.tax.calculation.error", this.getLocale(),
					e.getMessage()));
			return retval;
		}
		return retval;

	}

	/**
	 * Berechnet die Einfache Vermögenssteuer
	 */
	public IMethodResult<ISteuerKalkulation> einfacheVermoegenssteuerStaat(
			ITaxRates rates, IParameters params,
			MethodResult<ISteuerKalkulation> retval, CHStaatssteuer caller) {

		// Simple state wealth tax: taxes taxable wealth less qualified holdings at the rate the
		// tariff gives for the rate-defining wealth, adds reduced-rate parts for the holdings and,
		// from a threshold tax year on, credits income tax already charged on them. Most missing
		// inputs get defaults with a warning and are added to params for later steps. Both the
		// simple total and that total times the cantonal rate are written back as parameters.
		double totalBeteiligungAmount;
		Module kanton;
		int taxYear;
		// Module and tax year drive the rules, tariff and rounding; if either is missing the
		// method ends with an error and writes no parameters.
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			this.addError(retval, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat",
					"std.parameter.missing", this.getLocale(), e.getParameter().toString()));
			return retval;
		}

		// get all Beteiligungen as parameter (maybe null)
		QualBeteiligungenParameter beteiligungen = params.get(
				Gp.QualifizierteBeteiligungenStaat,
				QualBeteiligungenParameter.class);

		// How much Beteiligungen are passed in?
		int actualBeteiligungen = beteiligungen != null ? beteiligungen
				.getValue().size() : 0;
		// Get the rules for Beteiligungen which are relevant for the wealth taxes
		IDividendenprivileg regeln = rates.getModuleData(kanton)
				.getBeteiligungsRegeln();
		// Holdings count only if the module's rules support them for wealth; otherwise
		// totalBeteiligungAmount stays 0 and the holding parts below are skipped.
		boolean haveBeteiligungen = regeln.isUnterstuetztVermoegen();

		// If we have a list of beteiligungen which are defined as relevant for
		// the wealth taxes then we will check if the wealth amount which was
		// passed in is greater then the Beteiligungs-Amount. If this not the
		// case then we set the Beteiligungs-Amount to the passed in Wealth amount
		totalBeteiligungAmount = 0.0;
		if (haveBeteiligungen && actualBeteiligungen > 0
				&& beteiligungen != null) {
			for (IQualBeteiligung bet : beteiligungen.getValue()) {
				// Only holdings that BeteiligungUtils accepts under these rules add their wealth
				// amount.
				if (BeteiligungUtils.isQualifiziertVermoegen(bet, regeln))
					totalBeteiligungAmount += bet.getVermoegenBetrag();
			}
		}

		// The Amount, taxeable wealth must be in the parameters, else 0 will
		// be the taxable amount
		AmountParameter steuerbaresVermoegenParam = params
				.get(Gp.SteuerbaresVermoegenStaat,
						AmountParameter.class);
		// Missing taxable wealth defaults to 0 and is stored, which makes the main part 0.
		if (steuerbaresVermoegenParam == null) {
			this.addWarning(retval, new MissingDataWarning(
					this.getClass().getName() + ".einfacheVermoegenssteuerStaat",
					"std.taxrates.missing.taxable.wealth",
					this.getLocale()));
			steuerbaresVermoegenParam = new AmountParameter(
					Gp.SteuerbaresVermoegenStaat, 0.0);
			params.add(steuerbaresVermoegenParam);
		}

		// Negative wealth is clamped to 0. Holdings above the taxable wealth are capped to it with
		// a warning: taxable wealth of 100000 and holdings of 150000 leave 100000 of holdings and
		// a reduced base of 0.
		double steuerbaresVermoegen = Math.max(
				steuerbaresVermoegenParam.getValue(), 0.0);
		if (steuerbaresVermoegen < totalBeteiligungAmount) {

			this.addWarning(retval, new WrongDataWarning(this.getClass()
					.getName() + ".einfacheVermoegenssteuerStaat",
					"std.too.much.beteiligungs", this.getLocale(),
					steuerbaresVermoegenParam.getValue(),
					totalBeteiligungAmount));
			totalBeteiligungAmount = steuerbaresVermoegen;
		}

		// The Amount, rate defining wealth must be in the parameters, else this
		// will be the taxable wealth amount
		AmountParameter satzbestimmendesVermoegen = params
				.get(Gp.SatzbestimmendesVermoegenStaat,
						AmountParameter.class);
		// Rate-defining wealth defaults to the clamped taxable wealth.
		if (satzbestimmendesVermoegen == null) {
			this.addWarning(retval, new MissingDataWarning(
					this.getClass().getName()
							+ ".einfacheVermoegenssteuerStaat",
					"std.taxrates.missing.rate.defining.wealth",
					this.getLocale()));
			satzbestimmendesVermoegen = new AmountParameter(
					Gp.SatzbestimmendesVermoegenStaat, steuerbaresVermoegen);
			params.add(satzbestimmendesVermoegen);
		}
		// With no positive rate-defining wealth no tax parts are added and the totals written
		// below are 0; the rate derived below divides by this wealth.
		if (satzbestimmendesVermoegen.getValue() > 0.0) {
			// The Tarif id must be in the parameters, else we will calculate it
			IntegerParameter tarifId = params.get(
					Gp.TarifVermoegen, IntegerParameter.class);
			// Without a given tariff id the caller derives one. Its warnings are merged, and the
			// derived id is used for this call only, not stored in params.
			if (tarifId == null) {
				IMethodResult<Tarif> tarifResult = caller.getTarif(params,
						true);
				retval.getWarnings().add(tarifResult.getWarnings());
				if (!tarifResult.isSucceeded()) {
					this.addError(retval, new CalculationError(this
							.getClass().getName()
							+ ".einfacheVermoegenssteuerStaat",
							"std.error.calculating.tariff", this.getLocale()));
					return retval;
				}
				tarifId = new IntegerParameter(Gp.TarifVermoegen, tarifResult
						.getResult().getId());
			}

			// Get the tariff data from the rates
			double betrag = 0.0;
			double satz = 0.0;
			Tarif tarif = Tarif.fromId(tarifId.getValue());
			// A tariff missing for this module only adds a warning; the method still writes its
			// parameters, with a total of 0.
			ITarif tarifData = rates.getModuleData(kanton).getTarif(tarif);
			if (tarifData != null) {
				// Bei unterjähriger Steuerpflicht wird die Steuer anteilig gekürzt
				int daysInYear = rates.getTageimJahr(kanton,
						Berechnungsart.NP);
				double multiplier = 1.0;
				IntegerParameter anzahlTageSteuerpflicht = params
						.get(Gp.AnzahlSteuerpflichTagen,
								IntegerParameter.class);
				if (anzahlTageSteuerpflicht == null) {
					this.addWarning(retval, new MissingDataWarning(this
							.getClass().getName()
							+ ".einfacheVermoegenssteuerStaat",
							"std.missing.taxable.days.count",
							this.getLocale()));
					anzahlTageSteuerpflicht = new IntegerParameter(
							Gp.AnzahlSteuerpflichTagen, daysInYear);
					params.add(anzahlTageSteuerpflicht);
				}
				// Partial-year liability scales the tax by days liable over days in the year, e.g.
				// 180 of 360 days gives 0.5; a count at or above the year length keeps 1.0.
				if (anzahlTageSteuerpflicht.getValue() < daysInYear)
					multiplier = (double) anzahlTageSteuerpflicht.getValue()
							/ daysInYear;

				double taxableWealth = steuerbaresVermoegen;

				double rateDefiningWealth = satzbestimmendesVermoegen.getValue();

				// Both wealth amounts are rounded by the caller's rules for this module and year
				// before the tariff is applied.
				taxableWealth = caller.roundVermoegen(taxableWealth,
						kanton, taxYear);
				rateDefiningWealth = caller
						.roundSatzbestimmendesVermoegen(rateDefiningWealth,
								kanton, taxYear);
				double rateDefiningTax = caller
						.roundVermoegenssteuer(tarifData
								.getSteuerbetrag(rateDefiningWealth), kanton);
				// The average rate is the rounded tariff tax divided by the rounded rate-defining
				// wealth, trimmed by the caller.
				satz = caller.trimVermoegenSatz((rateDefiningTax / rateDefiningWealth), kanton);

				// Weicht das um die Beteiligungen gekürzte steuerbare Vermögen vom
				// satzbestimmenden Vermögen ab, wird die Steuer mit dem Satz berechnet
				double tmp = taxableWealth - totalBeteiligungAmount;
				// The tariff tax is kept when the base after holdings equals the rate-defining
				// wealth to within 0.01, which avoids rounding through the rate. Otherwise the
				// base is taxed at the average rate. Example: rate-defining and taxable wealth of
				// 500000 with holdings of 100000 give a base of 400000 taxed at satz.
				if(Math.abs(tmp-rateDefiningWealth) >= 0.01)
					rateDefiningTax = tmp * satz;
				
				// The partial-year factor applies after the base tax is set, followed by the
				// caller's wealth tax rounding.
				betrag = caller.roundVermoegenssteuer(rateDefiningTax
						* multiplier, kanton);
				this.getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.StaatsVermoegenssteuer, tmp, satz, betrag));

				// Holding parts are added only if some holding amount remains after the cap,
				// holdings were passed and the rules support them.
				if (totalBeteiligungAmount != 0.0
						&& beteiligungen != null
						&& beteiligungen.getValue().size() > 0
						&& haveBeteiligungen) {
					// Running total of holding amounts already used, so later holdings only get
					// what is left of the capped total.
					double beteiligungSum = 0.0;
					// Calculate from income tax
					// Calculate state income tax for the beteiligungen
					IMethodResult<ISteuerKalkulation> einkSteuer = caller
							.einfacheEinkommenssteuerStaat(params);

					// The state income tax parts on qualified holdings are matched to each holding
					// by findEinkommenssteuer for the credit below.
					List<ISteuerKalkulationTeil> einkSteuerList = einkSteuer
							.getResult()
							.getKalkulationDetails(
									Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung);

					AmountParameter vermWerteParam = params
							.get(Gp.Vermoegenswerte, AmountParameter.class);
					// A missing asset value defaults to the rounded taxable wealth and is stored.
					if (vermWerteParam == null) {
						this.addWarning(retval, new MissingDataWarning(this
								.getClass().getName() + ".einfacheVermoegenssteuerStaat",
								"std.missing.wealth.amount",
								this.getLocale()));
						vermWerteParam = new AmountParameter(
								Gp.Vermoegenswerte, taxableWealth);
						params.add(vermWerteParam);
					}
					double vermoegensWerte = vermWerteParam.getValue();
					// Full wealth tax on the whole rounded taxable wealth, not the reduced base,
					// scaled for partial years; each holding's credit is capped by its share of
					// this amount.
					double totalVermSteur = caller.roundVermoegenssteuer(taxableWealth * satz* multiplier, kanton);

					for (IQualBeteiligung bet : beteiligungen.getValue()) {
						if (BeteiligungUtils.isQualifiziertVermoegen(bet,
								regeln)) {

							double beteiligung = bet.getVermoegenBetrag();

							// Calculate the beteiligungs amount as intersection between
							// the taxable Vermögen, so we have reduced the Vermögen Param
							// from total Beteiligungs Amount, to don't tax too much Vermögen
							// so the Vermögen Amount and the Beteiligungs amount are relative dependent
							beteiligung = Math.min(totalBeteiligungAmount
									- beteiligungSum, beteiligung);
							// Each holding gets at most what remains of the capped total, so the
							// sum never exceeds it: with a cap of 100000 and holdings of 80000 and
							// 50000, the second counts only 20000.
							beteiligungSum += beteiligung;

							// The holding is taxed at the average rate times the rules' reduced
							// factor, trimmed, and scaled for partial years.
							double betRate = regeln.reduzierteSatzVermoegen();
							double beteiligungsatz = Round
									.trimPercent(satz * betRate);
							double beteiligungssteuer;
							beteiligungssteuer = caller
										.roundVermoegenssteuer(beteiligung
												* beteiligungsatz * multiplier, kanton);


							this
									.getResult(retval)
									.addTeil(
											new SteuerKalkulationTeil(
													Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung,
													beteiligung,
													beteiligungsatz,
													beteiligungssteuer));

							// Credits exist only for tax years at or past the threshold in this
							// condition.
							if (taxYear >= 2011) {
								// Anteil der Beteiligung an den Vermögenswerten
								double teil = 0.0;
								// The holding's share of asset values; with no positive asset
								// value the share stays 0, and so does the credit.
								if (vermoegensWerte > 0.0)
									teil = beteiligung / vermoegensWerte;

								// Anrechnung der Einkommenssteuer auf der Beteiligung,
								// höchstens bis zum Anteil an der Vermögenssteuer
								double maxReduction = caller.roundVermoegenssteuer(totalVermSteur * teil, kanton);

								// The credit is the income tax on this holding, capped by its
								// share of the full wealth tax. Example: a full tax of 2000 and a
								// share of 0.2 cap it at 400; an income tax of 300 gives a credit
								// of 300.
								double einkSteuerBetrag = findEinkommenssteuer(bet, einkSteuerList);
								double reduction = Math.min(einkSteuerBetrag, maxReduction);
								
								// A zero credit adds no part; a positive one is added with rate -1
								// and a negative amount, lowering the total.
								if(reduction > 0.0) {
								this
								.getResult(retval)
								.addTeil(
									new SteuerKalkulationTeil(
											Cpid.AnrechnungStaatsVermoegenssteueraufQualifizierteBeteiligung,
											reduction, -1.0, -reduction)
											);
								}
							}
						}
					}
				}
			} else {
				this.addWarning(retval, new MissingDataWarning(this
						.getClass().getName() + ".einfacheVermoegenssteuerStaat",
						"std.taxrates.missing.kantonal.tarif",
						this.getLocale(), tarif.toString(), kanton
								.toString()));
			}
		}
		
		// The simple total sums all parts, including negative credits.
		params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat,
				retval.getResult().getTotalSteuerBetrag()));

		try {
			
			// Wir benötigen den Staatssteuerfuss für die Berechnungen. 
			double steuerfuss = caller.getKantonalSteuerfuss(params, retval
					.getWarnings());
			// The cantonal rate from the caller turns the simple total into the state wealth tax.
			// If the rate is missing, the simple total is already stored but VermoegenssteuerStaat
			// is not.
			double stateWealthTax = caller
					.roundStaatssteuer(retval.getResult()
							.getTotalSteuerBetrag()
							* steuerfuss, kanton);
			params.add(new AmountParameter(Gp.VermoegenssteuerStaat,
					stateWealthTax));
			return retval;
			
		} catch (MissingDataException e) {
			this.addError(retval,
					new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat",
							"std.parameter.missing", this.getLocale(), e.getParameter().toString()));
			return retval;
		}
	}
	
	/**
	 * Finds a holding's income tax by matching its income amount to a part's base within less than
	 * 1.0, e.g. 5000.40 matches base 5000. It returns the first match, so holdings with near-equal
	 * income amounts share one part's tax, and it returns 0 when nothing matches.
	 */
	private double findEinkommenssteuer(IQualBeteiligung bet, List<ISteuerKalkulationTeil> einkSteuerList) {
		
		double amt = bet.getEinkommenBetrag();
		for(ISteuerKalkulationTeil teil : einkSteuerList) {
			
			double base = teil.getBasisBetrag();
			if(Math.abs(base-amt) < 1.0)
				return teil.getSteuerBetrag();
		}
		return 0.0;
	}

}
