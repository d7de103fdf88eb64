/*
 * Computes state-level corporate taxes for the canton module carried in the parameters: the simple
 * capital tax, a minimum tax on gross receipts, and a social tax levied on the simple profit tax.
 * Each public method fills a MethodResult with SteuerKalkulationTeil parts and reports problems as
 * errors or warnings on that result instead of throwing. The capital tax and the social tax get
 * their rates and base amounts from CHStaatssteuerJP. einfacheKapitalsteuerStaat also writes its
 * total back into the parameters as Gp.EinfacheKapitalsteuerStaat, and minimalSteuer and
 * sozialSteuer append to a result the caller passes in.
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
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.IModuleData;

import java.util.Locale;

public class FRTaxesJP extends AbstractJPSteuerKalkulator
{

	public FRTaxesJP(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);

	}

	/**
	 * Eigenkapitalsteuer Staat einfacher Steuersatz
	 * 
	 * addTeil(new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat,
	 * steuerbaresEigenkapital, KapitalsteuersatzResult, kapitalsteuer));
	 * 
	 * @param params
	 * @param ignoreMinKapitalsteuer
	 *            ignoriert die Mindestkapitalsteuer bei der Berechnung
	 * @param chStaatssteuerJP
	 *            liefert die Kapitalsteuersaetze und die Steuerbetraege
	 */
	public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(IParameters params, boolean ignoreMinKapitalsteuer, CHStaatssteuerJP chStaatssteuerJP)
	{

		// The result starts with an empty SteuerKalkulation so that getResult can append parts
		// later, and so that an early return still hands back an empty calculation.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();

		retval.setResult(new SteuerKalkulation());

		// Execution continues after validation; its outcome is not checked in this method.
		validateCallContext(retval, params);

		try
		{
			Module kanton = params.getModule();
			int steuerjahr = params.getSteuerjahr();

			Besteuerungsart bestArt = getBestuerungsArt(retval, params);

			Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);

			// Each capital amount is rounded with the canton- and year-specific roundKapital
			// before use. The copy in effektivesSteuerbaresEigenkapital is the one used for the
			// ordinary-rate tax and as the base in the reported parts.
			double steuerbaresEigenKapital = roundKapital(kanton, steuerjahr, getSteuerbaresEigenkapital(retval, params));
			double effektivesSteuerbaresEigenkapital = steuerbaresEigenKapital;

			double steuerbaresEigenKapitalReduzierterSatz = roundKapital(kanton, steuerjahr, getSteuerbaresEigenkapitalReduzierterSatz(retval, params));

			// The rate-determining capital is used only to look up the ordinary rate; the tax
			// itself is applied to the taxable capital.
			double satzbestimmendesEigenKapital = roundKapital(kanton, steuerjahr, getSatzbestimmendesEigenkapital(retval, params));

			IMethodResult<Double> kapitalsteuersatzResult = chStaatssteuerJP.kapitalsteuersatz(params, satzbestimmendesEigenKapital);

			// Warnings from the rate lookup are merged even when the lookup fails, so the caller
			// can see the cause.
			retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());

			if (!kapitalsteuersatzResult.isSucceeded())
			{
				// On failure the method returns with an empty calculation and nothing is written
				// into params.
				addError(retval, new CalculationError(this.getClass().getName() + ".einfacheKapitalsteuerStaat", "std.state.tax.error.calculating.capital.rate", getLocale()));
				return retval;
			}

			// Kapitalsteuersatz reduzierter Satz
			IMethodResult<Double> kapitalsteuersatzResultReduzierterSatz = chStaatssteuerJP.kapitalsteuersatzReduziert(params);

			retval.getWarnings().add(kapitalsteuersatzResultReduzierterSatz.getWarnings());

			if (!kapitalsteuersatzResultReduzierterSatz.isSucceeded())
			{
				addError(retval, new CalculationError(this.getClass().getName() + ".einfacheKapitalsteuerStaatReduzierterSatz", "std.state.tax.error.calculating.capitalReduzierterSatz.rate",
						getLocale()));
				return retval;
			}

			// Steuererleichterung
			double kapSteuerErleichterungSatz = 0.0;
			// The relief rate is optional; without the parameter it stays 0, and no relief part is
			// emitted further down.
			NumberParameter kapSteuerErleichterungSatzParam = params.get(Gp.KapitalSatzKantonspezifisch, NumberParameter.class);
			if (kapSteuerErleichterungSatzParam != null)
			{
				kapSteuerErleichterungSatz = kapSteuerErleichterungSatzParam.getValue();
			}

			// Anteil der Steuerpflicht am Jahr
			double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(retval, params);
			// reduktion is the share of the year under tax liability. For example, 182 liable days
			// in a 365-day year give about 0.4986, which scales both tax amounts and the minimum
			// tax.
			reduktion = reduktion / chStaatssteuerJP.getTageimJahr(retval, params);

			// Kein Beteiligungsabzug beim Kapital
			double beteiligungsabzug = 1.0;

			// Kapitalsteuer ordentlicher Satz
			double steuerbaresEigenkapitalTax = chStaatssteuerJP.steuerBetragEinfach(kapitalsteuersatzResult.getResult(), effektivesSteuerbaresEigenkapital, beteiligungsabzug, reduktion, false, kanton, steuerjahr);

			// Eigenkapital reduzierter Satz
			double steuerbaresEigenkapitalReduzierterSatzTax = chStaatssteuerJP.steuerBetragEinfach(kapitalsteuersatzResultReduzierterSatz.getResult(), steuerbaresEigenKapitalReduzierterSatz, 1.0,
					reduktion, false, kanton, steuerjahr);

			// Relief applies to the sum of the ordinary and reduced-rate taxes. For example, taxes
			// of 1000 and 200 at a relief rate of 0.1 give 120. It is only reported as a negative
			// part and does not change steuerbaresEigenkapitalTax.
			double kapitalsteuerErleichterung = (steuerbaresEigenkapitalReduzierterSatzTax + steuerbaresEigenkapitalTax) * kapSteuerErleichterungSatz;

			// The per-year, per-canton module data supply the minimum capital tax for the business
			// type and taxation kind.
			IModuleData rates = getTaxDataProvider().getTaxData(steuerjahr).getModuleData(kanton);

			// Minimalkapitalsteuer
			double minKapitalSteuer = roundKapitalSteuer(kanton, steuerjahr, reduktion * rates.getMinimalKapitalSteuer(betriebsTyp, bestArt));

			// This flag becomes true only when the prorated minimum actually replaces the computed
			// tax.
			boolean isMinimalSteuer = false;

			// allenfalls die Mindestkapitalsteuer für Institutionen mit ideellem Zweck ignorieren,
			// nur wenn JP mit ideellem Zweck aktiviert ist und der Kanton es erlaubt
			boolean ignoreMinKapitalsteuerEffective = ignoreMinKapitalsteuer;

			{
				// The canton can only add its own ignore rule when its constants implement
				// IModulParam2; otherwise only the caller's flag counts.
				IModulParam moduleParam = getTaxDataProvider().getTaxData(steuerjahr).getModuleConstants(kanton);
				if (moduleParam instanceof IModulParam2)
				{
					IModulParam2 moduleParam2 = (IModulParam2) moduleParam;

					BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
					// A missing flag for ideal purpose is treated as false.
					Boolean mitideellemZweck = (param != null) ? param.getValue() : Boolean.FALSE;

					if (mitideellemZweck)
					{
						// Kanton erlaubt es
						ignoreMinKapitalsteuerEffective |= moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
					}
				}
			}

			// Once the minimum is zero, neither the revenue check nor the comparison below can
			// change the tax.
			if (ignoreMinKapitalsteuerEffective)
			{
				minKapitalSteuer = 0.0;
			}

			// Keine Minimalkapitalsteuer unter der Grenze für den steuerbaren Reingewinn ohne Eigenkapital
			if (minKapitalSteuer > 0.0)
			{
				// The profit is read into a separate throwaway result, so errors or warnings from
				// that lookup do not reach retval.
				MethodResult<Double> taxableRevenueRes = new MethodResult<Double>();
				taxableRevenueRes.setResult(Double.valueOf(0.0));

				double taxableRevenue = getSteuerbarerReingewinnStaat(taxableRevenueRes, params);

				// Auf ein ganzes Jahr hochrechnen
				taxableRevenue = taxableRevenue / reduktion;

				// Profit is annualized before the comparison. For example, 6000 earned over half a
				// year (reduktion 0.5) becomes 12000, which is below 20000; with capital of 0 or
				// less, the minimum is then dropped.
				if (taxableRevenue < 20000 && effektivesSteuerbaresEigenkapital <= 0)
				{
					minKapitalSteuer = 0.0;
				}
			}

			// Minimalsteuer benützen
			if (steuerbaresEigenkapitalTax < minKapitalSteuer)
			{
				// When the minimum applies, a single minimum part replaces all others, so the
				// reduced-rate tax and the relief are not reported in that case.
				steuerbaresEigenkapitalTax = minKapitalSteuer;
				isMinimalSteuer = minKapitalSteuer > 0;
			}

			if (isMinimalSteuer)
			{
				// The part carries a rate of 0 because the amount is a fixed minimum, not base
				// times rate.
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MinKapitalsteuerStaat, effektivesSteuerbaresEigenkapital, 0, steuerbaresEigenkapitalTax));
			}
			else
			{
				// The ordinary tax is recomputed from rounded capital × reduktion × rate. The
				// difference from steuerBetragEinfach's result is then folded in, so the reported
				// parts add up to the computed tax.
				double steuernvorDemAbzug = Round.round01(steuerbaresEigenKapital * reduktion * kapitalsteuersatzResult.getResult());
				double abzugBetrag = Round.round01(steuernvorDemAbzug * (1.0 - beteiligungsabzug));

				// Rundungdifferenz
				double rundugsdifferenz = Round.round01(steuerbaresEigenkapitalTax - (steuernvorDemAbzug - abzugBetrag));
				// With beteiligungsabzug fixed at 1.0, abzugBetrag is 0, so any difference goes
				// into steuernvorDemAbzug. For example, a recomputed 1234.56 against a computed
				// 1234.60 adds 0.04.
				if (rundugsdifferenz != 0.0)
				{
					// Rundungsdiff bei Beteiligunsabzug zuweisen
					if (abzugBetrag > 0)
					{
						abzugBetrag = Round.round01(abzugBetrag - rundugsdifferenz);
					}
					else
					{
						steuernvorDemAbzug = Round.round01(steuernvorDemAbzug + rundugsdifferenz);
					}
				}

				// The ordinary part uses the ordinary rate and the tax before the deduction, with
				// the rounding difference already folded in.
				getResult(retval)
						.addTeil(
								new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, effektivesSteuerbaresEigenkapital, kapitalsteuersatzResult.getResult(), steuernvorDemAbzug));

				// The reduced-rate part is added only when there is positive reduced-rate capital.
				if (steuerbaresEigenKapitalReduzierterSatz > 0)
				{
					getResult(retval).addTeil(
							new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaatReducedRate, steuerbaresEigenKapitalReduzierterSatz, kapitalsteuersatzResultReduzierterSatz.getResult(),
									steuerbaresEigenkapitalReduzierterSatzTax));
				}
				// Abzug mit negativen Beteiligungsabzug
				if (abzugBetrag != 0.0)
				{
					// The deduction part is negative, with rate beteiligungsabzug − 1. Because
					// beteiligungsabzug is 1.0 here, abzugBetrag stays 0 and this part is only
					// emitted if that factor differs from 1.
					getResult(retval).addTeil(
							new SteuerKalkulationTeil(Cpid.BeteiligungsAbzugKapital, steuernvorDemAbzug, beteiligungsabzug - 1.0, -abzugBetrag));
				}

				if (kapitalsteuerErleichterung != 0.0)
				{
					// Base and amount are both negative, so adding this part lowers the total by
					// the relief.
					getResult(retval).addTeil(
							new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, -kapitalsteuerErleichterung, kapSteuerErleichterungSatz, -kapitalsteuerErleichterung));
				}
			}

			// The total is published for later steps only on the success path; early returns and
			// the MissingDataException path skip this.
			params.add(new AmountParameter(Gp.EinfacheKapitalsteuerStaat, getResult(retval).getTotalSteuerBetrag()));

		}
		catch (MissingDataException e)
		{
			// A missing input from any getter ends the calculation; parts added before the
			// exception stay in the result.
			addError(retval,
					new MissingDataWarning(this.getClass().getName() + ".einfacheKapitalsteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
		}

		return retval;

	}

	/**
	 * Sozialsteuersatz des Kantons
	 * 
	 * @param params
	 */
	private IMethodResult<Double> sozialsteuerSatz(IParameters params)
	{

		// The rate defaults to 0, and satzSozialsteuer fills it in from the canton and tax year.
		MethodResult<Double> retval = new MethodResult<Double>();

		retval.setResult(Double.valueOf(0));

		validateCallContext(retval, params);

		try
		{
			Module kanton = params.getModule();
			int taxYear = params.getSteuerjahr();

			satzSozialsteuer(retval, kanton, taxYear, params);
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".kapitalstauersatzErleichterung", "std.parameter.missing", getLocale(), e.getParameter()
					.toString()));
		}

		return retval;

	}

	/**
	 * Minimalsteuer Staat
	 */
	public MethodResult<ISteuerKalkulation> minimalSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params)
	{
		// The tax year is needed first, because it selects the rate table; without it the method
		// returns at once.
		int taxYear;
		try
		{
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(),
					e.getParameter().toString()));
			return retval;
		}

		// Missing gross receipts are reported on retval by these getters, and the calculation then
		// proceeds with whatever values they return.
		double bruttoEinnahmenGrosshandel = getBruttoEinnahmenGrosshandel(retval, params);
		double bruttoEinnahmenSonstiges = getBruttoEinnahmenSonstiges(retval, params);

		try
		{
			IFRParameters frParams = getTaxRates(taxYear).getFRParameters();

			// From 2020 a single exempt amount is shared: it is taken first from wholesale
			// receipts, and only the unused rest reduces other receipts. With an allowance of
			// 100000, wholesale receipts of 60000 and other receipts of 70000, wholesale is not
			// taxed and the other base is 70000 − 40000 = 30000.
			if (taxYear >= 2020)
			{
				// Von den Grossh. Bruttoeinnahmen wird erst der reduzierte Steuersatz gerechnet
				double basis = 0.0;
				double steuerBetragTotal = 0.0;

				double reduction = frParams.getMinimalBruttoeinnahmenBetrag();
				double sold = 0;
				if (bruttoEinnahmenGrosshandel > reduction)
				{
					// Reduzierter Satz
					basis = Round.trim1000(bruttoEinnahmenGrosshandel - reduction);
					// sold is the untrimmed excess over the allowance, used only to tell whether
					// the allowance was used up by wholesale receipts.
					sold = bruttoEinnahmenGrosshandel - reduction;
					double satz = getTaxRates(taxYear).getFRParameters().getMinimalsteuersatzGrosshandelundFabrikation();

					// auf 0.05 gerundet
					double steuerBetrag = Round.round05(basis * satz);
					// Only a positive wholesale amount starts the running total.
					if (steuerBetrag > 0)
					{
						steuerBetragTotal = steuerBetrag;
					}
				}

				// Die übrigen Bruttoeinnahmen werden dem vollen Minimalsteuersatz unterworfen

				if (sold > 0)
				{
					// alles was über der Steuerfreie Limite liegt
					basis = Round.trim1000(bruttoEinnahmenSonstiges);
				}
				else
				{
					// The other receipts are taxed only on what exceeds the part of the allowance
					// left over by wholesale receipts.
					basis = 0.0;
					if (bruttoEinnahmenSonstiges - (reduction - bruttoEinnahmenGrosshandel) > 0)
					{
						// Steueranwendbares Anteil des Bruttoerties übrige BEtrieb
						basis = (bruttoEinnahmenSonstiges - (reduction - bruttoEinnahmenGrosshandel));
					}
				}
				double satz = getTaxRates(taxYear).getFRParameters().getMinimalsteuersatzUebrigeBruttoeinnahmen();
				// auf 0.05 gerundet
				double steuerBetrag = Round.round05(basis * satz);
				if (steuerBetrag > 0)
				{
					steuerBetragTotal += steuerBetrag;
				}

				// Both rates end up in one combined part, so it is reported with base and rate 0
				// and only the total amount.
				if (steuerBetragTotal > 0)
				{
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, 0, 0, steuerBetragTotal));
				}

			}
			else
			{
				// Bruttoergebnis Grosshandel
				if (bruttoEinnahmenGrosshandel > frParams.getMinimalBruttoeinnahmenBetrag())
				{
					// Before 2020 each receipt category gets the full allowance separately,
					// trimmed with Round.trim1000, and produces its own part with base and rate.
					double basis = Round.trim1000(bruttoEinnahmenGrosshandel - frParams.getMinimalBruttoeinnahmenBetrag());
					double satz = getTaxRates(taxYear).getFRParameters().getMinimalsteuersatzGrosshandelundFabrikation();
					// auf 0.05 gerundet
					double steuerBetrag = Round.round05(basis * satz);
					if (steuerBetrag > 0)
					{
						getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, basis, satz, steuerBetrag));
					}
				}

				// Other receipts are compared with the same full allowance, independently of the
				// wholesale receipts.
				if (bruttoEinnahmenSonstiges > frParams.getMinimalBruttoeinnahmenBetrag())
				{
					double basis = Round.trim1000(bruttoEinnahmenSonstiges - frParams.getMinimalBruttoeinnahmenBetrag());
					double satz = getTaxRates(taxYear).getFRParameters().getMinimalsteuersatzUebrigeBruttoeinnahmen();
					double steuerBetrag = Round.round05(basis * satz);
					if (steuerBetrag > 0)
					{
						getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, basis, satz, steuerBetrag));
					}

				}
			}

		}
		catch (TaxCalculationException e)
		{
			// A TaxCalculationException while loading the rates is reported as missing rates for
			// the year; parts added before it remain in the result.
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".minimalSteuer", "std.taxrates.missing.year", getLocale(), taxYear));

		}

		return retval;
	}

	/**
	 * Sozialsteuer auf der einfachen Gewinnsteuer Staat
	 */
	public MethodResult<ISteuerKalkulation> sozialSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params)
	{
		int taxYear;
		try
		{
			// Without a tax year the method adds a missing-parameter warning and returns the
			// result unchanged.
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(this.getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(),
					e.getParameter().toString()));
			return retval;
		}
		// Years up to 2019 have no social tax, so the result is returned unchanged.
		if (taxYear <= 2019)
		{
			return retval;
		}

		// A fresh CHStaatssteuerJP with the same data provider and locale computes the profit tax
		// that serves as the social tax base.
		CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());

		IMethodResult<ISteuerKalkulation> einkommenssteuer = staatssteuerCalc.einfacheGewinnsteuerStaat(params, false);

		retval.getWarnings().add(einkommenssteuer.getWarnings());

		// If the profit tax fails, its warnings have already been merged and an error is added
		// without any social tax part.
		if (!einkommenssteuer.isSucceeded())
		{
			addError(retval, new CalculationError(this.getClass().getName() + ".sozialSteuer", "std.state.tax.error.calculating.sozialSteuer.einkommenssteuer.tax", getLocale()));
			return retval;
		}

		IMethodResult<Double> sozialsteuerSatz = sozialsteuerSatz(params);

		retval.getWarnings().add(sozialsteuerSatz.getWarnings());

		if (!sozialsteuerSatz.isSucceeded())
		{
			addError(retval, new CalculationError(this.getClass().getName() + ".sozialsteuer", "std.state.tax.error.calculating.sozialsteuer.rate", getLocale()));
			return retval;
		}

		// The base is the total of the simple profit tax calculation. For example, 10000 at a rate
		// of 0.05 gives 500 after Round.round05.
		double basis = einkommenssteuer.getResult().getTotalSteuerBetrag();
		double satz = sozialsteuerSatz.getResult();
		double tax = Round.round05(basis * satz);

		// A zero or negative result adds no part.
		if (tax > 0.0)
		{
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.SozialSteuer, basis, satz, tax));
		}

		return retval;
	}
}
