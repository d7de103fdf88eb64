/*
 * Computes municipal income and wealth tax for natural persons and combines the two.
 * einkommenssteuerGemeinde and vermoegenssteuerGemeinde read the canton and the tax year. They
 * pass AI, BS, GE and VS to their canton modules and handle every other canton in
 * gemeindeSteuerRechnen: there the simple tax from NPSteuerrechner is spread over the communities
 * of the split parameter, and each share is taxed at that community's Steuerfuss, scaled by
 * getVGemeindeFaktor and rounded per canton. gemeindesteuer must run the income part before the
 * wealth part and merges their details. Totals are written back into the shared IParameters only
 * on success.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.module.AITaxes;
import com.beltavia.tax.calc.tax.np.module.BSTaxes;
import com.beltavia.tax.calc.tax.np.module.GETaxes;
import com.beltavia.tax.calc.tax.np.module.VSTaxes;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;

/**
 * Municipal income and wealth tax for natural persons. The simple state tax is split over the
 * tax communities by their shares and each share is multiplied by the community's Steuerfuss.
 * AI, BS, GE and VS have their own rules in their canton modules, which get this calculator for
 * its factor and rounding helpers.
 */
public class CHGemeindeSteuer
extends AbstractSteuerKalkulator
{
	public CHGemeindeSteuer(ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}

	public CHGemeindeSteuer(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);
	}

	/**
	 * Municipal income tax. On success the total is stored as Gp.EinkommenssteuerGemeinde.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> einkommenssteuerGemeinde(IParameters params)
	{
		// Every entry point starts from an empty GemeindeSteuerKalkulation, so the parts added
		// later and any early error have a result to attach to.
		MethodResult<IGemeindesteuerKalkulation> retval = newResult();
		Module kanton;
		int taxYear;
		try
		{
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		IMethodResult<IGemeindesteuerKalkulation> result;
		// The canton modules receive this calculator so they can use its factor and rounding
		// helpers; BS is the only one that gets no retval and builds its own result.
		switch (kanton)
		{
		case AI:
			result = new AITaxes(getTaxDataProvider(), getLocale()).gemeindeEinkommenssteuer(rates, params, retval, this);
			break;
		case BS:
			result = new BSTaxes(getTaxDataProvider(), getLocale()).gemeindeEinkommenssteuer(rates, params, this);
			break;
		case GE:
			result = new GETaxes(getTaxDataProvider(), getLocale()).einkommenssteuerGemeinde(rates, params, retval, this);
			break;
		case VS:
			result = new VSTaxes(getTaxDataProvider(), getLocale()).einkommenssteuerGemeinde(rates, params, retval, this);
			break;
		default:
			double base;
			try
			{
				// SZ uses the simple community income tax as its base instead of the state one.
				NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
				base = kanton == Module.SZ
					? calc.getEinfacheEinkommenssteuerGemeindeSZ(params, retval.getWarnings())
					: calc.getEinfacheEinkommenssteuerStaat(params, retval.getWarnings());
			}
			catch (TaxCalculationException e)
			{
				// No message is added here; warnings already recorded by NPSteuerrechner remain in
				// retval next to the error status.
				setStatusError(retval);
				return retval;
			}
			// Income is spread by the income split; the wealth tax below uses its own wealth
			// split.
			result = gemeindeSteuerRechnen(rates, kanton, params, retval, Gp.VGemeindeSplitEinkommen, base, Cpid.GemeindeEinkommenssteuer, true);
			break;
		}
		// A total is stored only on success, so a failed calculation leaves
		// Gp.EinkommenssteuerGemeinde as it was.
		if (result.isSucceeded())
		{
			params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, result.getResult().getTotalSteuerBetrag()));
		}
		return result;
	}

	/**
	 * Municipal wealth tax. On success the total is stored as Gp.VermoegenssteuerGemeinde.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> vermoegenssteuerGemeinde(IParameters params)
	{
		MethodResult<IGemeindesteuerKalkulation> retval = newResult();
		Module kanton;
		int taxYear;
		try
		{
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".vermoegenssteuerGemeinde", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".vermoegenssteuerGemeinde", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		IMethodResult<IGemeindesteuerKalkulation> result;
		// VS has no case here, so its wealth tax follows the generic rule even though its income
		// tax has its own module.
		switch (kanton)
		{
		case AI:
			result = new AITaxes(getTaxDataProvider(), getLocale()).gemeindeVermoegenssteuer(rates, params, retval, this);
			break;
		case BS:
			result = new BSTaxes(getTaxDataProvider(), getLocale()).gemeindeVermoegenssteuer(rates, params, this);
			break;
		case GE:
			result = new GETaxes(getTaxDataProvider(), getLocale()).vermoegenssteuerGemeinde(rates, params, retval, this);
			break;
		default:
			double base;
			try
			{
				NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
				base = calc.getEinfacheVermoegenssteuerStaat(params, retval.getWarnings());
			}
			catch (TaxCalculationException e)
			{
				setStatusError(retval);
				return retval;
			}
			result = gemeindeSteuerRechnen(rates, kanton, params, retval, Gp.VGemeindeSplitVermoegen, base, Cpid.GemeindeVermoegenssteuer, false);
			break;
		}
		if (result.isSucceeded())
		{
			params.add(new AmountParameter(Gp.VermoegenssteuerGemeinde, result.getResult().getTotalSteuerBetrag()));
		}
		return result;
	}

	/**
	 * Income and wealth parts together. On success the total is stored as Gp.Gemeindesteuer.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindesteuer(IParameters params)
	{
		MethodResult<IGemeindesteuerKalkulation> retval = newResult();
		// Income is computed first and stores its own total before wealth runs, so if wealth fails
		// Gp.EinkommenssteuerGemeinde is already set while Gp.Gemeindesteuer is not.
		IMethodResult<IGemeindesteuerKalkulation> income = einkommenssteuerGemeinde(params);
		retval.getWarnings().add(income.getWarnings());
		if (!income.isSucceeded())
		{
			setStatusError(retval);
			return retval;
		}
		IMethodResult<IGemeindesteuerKalkulation> wealth = vermoegenssteuerGemeinde(params);
		retval.getWarnings().add(wealth.getWarnings());
		if (!wealth.isSucceeded())
		{
			setStatusError(retval);
			return retval;
		}
		// The income and wealth parts are copied into one result, so its total is the sum of both.
		getGemeindeResult(retval).addAll(income.getResult().getKalkulationsDetails());
		getGemeindeResult(retval).addAll(wealth.getResult().getKalkulationsDetails());
		if (!retval.getWarnings().isEmpty())
		{
			retval.setStatusWarning();
		}
		params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
		return retval;
	}

	/**
	 * Municipal tax on a given simple tax (e.g. the real-estate gains tax), split like the income.
	 * Nothing is written into params.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindesteuerForEinfachessteuer(IParameters params, double einfacheSteuer)
	{
		MethodResult<IGemeindesteuerKalkulation> retval = newResult();
		Module kanton;
		int taxYear;
		try
		{
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindesteuerForEinfachessteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindesteuerForEinfachessteuer", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		// All cantons use the generic rule here, including AI, BS, GE and VS.
		return gemeindeSteuerRechnen(rates, kanton, params, retval, Gp.VGemeindeSplitEinkommen, einfacheSteuer, Cpid.GemeindeEinkommenssteuer, true);
	}

	/**
	 * Municipal tax on capital payments from pension schemes, based on their simple state tax.
	 * Nothing is written into params.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerfuerKapitalisierungausVorsorge(IParameters params,
		double einfacheStaatssteuer, double kapitalisierungsBetrag)
	{
		MethodResult<IGemeindesteuerKalkulation> retval = newResult();
		Module kanton;
		int taxYear;
		try
		{
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		// GE's module works from the capital amount instead of the simple tax, VS gets both, and
		// the generic rule uses only the simple state tax.
		switch (kanton)
		{
		case AI:
			return new AITaxes(getTaxDataProvider(), getLocale()).gemeindeSteuerfuerKapitalisierungausVorsorge(rates, params, retval, einfacheStaatssteuer, this);
		case BS:
			return new BSTaxes(getTaxDataProvider(), getLocale()).gemeindeSteuerfuerKapitalisierungausVorsorge(rates, params, einfacheStaatssteuer, this);
		case GE:
			return new GETaxes(getTaxDataProvider(), getLocale()).gemeindeSteuerfuerKapitalisierungausVorsorge(rates, params, retval, kapitalisierungsBetrag, this);
		case VS:
			return new VSTaxes(getTaxDataProvider(), getLocale()).gemeindeSteuerfuerKapitalisierungausVorsorge(rates, params, retval, einfacheStaatssteuer, kapitalisierungsBetrag, this);
		default:
			return gemeindeSteuerRechnen(rates, kanton, params, retval, Gp.VGemeindeSplitEinkommen, einfacheStaatssteuer, Cpid.GemeindeEinkommenssteuer, true);
		}
	}

	/**
	 * Scale of the stored community Steuerfuss: cantons that store it in percent get 0.01, so 119
	 * becomes 1.19; the others store a factor and get 1.
	 */
	public double getVGemeindeFaktor(Module kanton)
	{
		// The returned factor multiplies the stored Steuerfuss in gemeindeSteuerRechnen before it
		// is applied to a share of the base.
		switch (kanton)
		{
		case NW:
		case OW:
		case VS:
		case AR:
		case BE:
		case JU:
		case LU:
		case GE:
		case BS:
			return 1.0;
		default:
			return 0.01;
		}
	}

	/**
	 * BS floors to whole francs, AG and ZG use roundDecimals, all others round to 0.05.
	 */
	public double roundEinkommenssteuer(double amount, Module kanton)
	{
		switch (kanton)
		{
		case AG:
		case ZG:
			return Round.roundDecimals(amount);
		case BS:
			return Round.floorAmount(amount);
		default:
			return Round.round05(amount);
		}
	}

	/**
	 * BS floors, SH, ZG and ZH use roundDecimals, NW keeps two decimals, all others round to 0.05.
	 */
	public double roundVermoegenssteuer(double amount, Module kanton)
	{
		switch (kanton)
		{
		case SH:
		case ZG:
		case ZH:
			return Round.roundDecimals(amount);
		case NW:
			return Round.roundToScale(amount, 2);
		case BS:
			return Round.floorAmount(amount);
		default:
			return Round.round05(amount);
		}
	}

	/**
	 * Generic rule: each community of the split taxes its share of the base at its Gemeinde_NP
	 * Steuerfuss. Every unknown community is reported before the status is set to error.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerRechnen(ITaxRates rates, Module kanton, IParameters params,
		MethodResult<IGemeindesteuerKalkulation> retval, Gp splitId, double base, Cpid cpid, boolean isEinkommen)
	{
		// The split is required; without it no community can be taxed and the calculation ends
		// with a missing-parameter warning.
		GemeindeSplitParameter splitParam = params.get(splitId, GemeindeSplitParameter.class);
		if (splitParam == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerRechnen", "std.parameter.missing", getLocale(), splitId.toString()));
			return retval;
		}
		boolean isError = false;
		// This validation pass runs over all parts before any tax is computed, so every unknown
		// community id gets its own warning and no partial parts are added.
		for (IGemeindeSplit.ITeil part : splitParam.getValue().getTeilen())
		{
			if (rates.getModuleData(kanton).getVGemeinden().getVGemeinde(part.getGemeindeId()) == null)
			{
				addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuerRechnen", "tax.community.not.exists", getLocale(), part.getGemeindeId()));
				isError = true;
			}
		}
		if (isError)
		{
			setStatusError(retval);
			return retval;
		}
		try
		{
			for (IGemeindeSplit.ITeil part : splitParam.getValue().getTeilen())
			{
				int cId = part.getGemeindeId();
				IVGemeinde taxCommunity = rates.getModuleData(kanton).getVGemeinden().getVGemeinde(cId);
				// For example, a ZH community stored at 119 is scaled by 0.01 to 1.19.
				double gemeindeFuss = Round.trimPercent(taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * getVGemeindeFaktor(kanton));
				// Each community's share of the base is rounded to 0.05 before the Steuerfuss
				// applies, e.g. a base of 3,000 with share 0.6 gives 1,800, taxed at 1.19 to
				// 2,142.
				double baseAmount = Round.round05(base * part.getTeil());
				// The flag chooses the canton's income or wealth rounding for the community's
				// amount.
				double taxAmount = isEinkommen
					? roundEinkommenssteuer(baseAmount * gemeindeFuss, kanton)
					: roundVermoegenssteuer(baseAmount * gemeindeFuss, kanton);
				getGemeindeResult(retval).addTeil(new GemeindesteuerKalkulationTeil(cpid, cId, baseAmount, gemeindeFuss, taxAmount, part.getTeil()));
			}
		}
		catch (Exception e)
		{
			// Any exception from the lookups or rounding becomes a calculation error, with the
			// message key chosen by isEinkommen.
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuerRechnen",
				isEinkommen ? "local.income.tax.calculation.error" : "local.wealth.tax.calculation.error", getLocale(), e.getMessage()));
		}
		return retval;
	}

	private MethodResult<IGemeindesteuerKalkulation> newResult()
	{
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
		retval.setResult(new GemeindeSteuerKalkulation());
		return retval;
	}
}
