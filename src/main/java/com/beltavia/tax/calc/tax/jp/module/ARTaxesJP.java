/*
 * Computes the state taxes of legal persons for the AR module: profit tax, capital tax with a
 * minimum, a municipal tax that is always zero, and a property tax. Each positive amount is added
 * as a part of the calculation in retval, and amounts are written back into params as
 * AmountParameters so later steps can read them. staatsSteuer calls kapitalSteuerStaat on a fresh
 * result and merges its warnings and parts, so the capital tax is computed inside it. A
 * TaxCalculationException or a missing tax year is recorded on retval as a message rather than
 * thrown.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Steuerkalkulator für juristische Personen für das Kanton Appenzell Rhodes-Aussern
 */
public class ARTaxesJP extends AbstractJPSteuerKalkulator implements IJPModul.Staatssteuer, IJPModul.Gemeindesteuer, IJPModul.Grundstuecksteuer {

	/**
	 * Module key passed to the rate, rounding and module-data lookups below.
	 */
	private static Module kanton = Module.AR;

	public ARTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Profit tax is scaled by the Steuerfuss only in the default branch; ordinary and domicile
	 * companies book the simple profit tax with rate 1.0, and holdings book none.
	 */
	@Override
	public IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, int steuerJahr, IParameters params) {
		try {
			Besteuerungsart art = getBestuerungsArt(retval, params);
			ITaxRates rates = getTaxRates(steuerJahr);
			double fuss = rates.getModuleSteuerfussJP(kanton, art);

			// ---------------- Gewinn -------------------
			JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
			// Warnings raised while computing the simple profit tax are collected on retval.
			double gewinnSteuerStaatUndGemeinde = rechner.einfacheGewinnsteuerStaat(params, retval.getWarnings());

			// ---------------- Kapital -------------------
			MethodResult<ISteuerKalkulation> res = new MethodResult<>();
			// A separate result with its own calculation is needed because kapitalSteuerStaat adds
			// its part to the result it is given; its parts are merged after the profit part.
			res.setResult(new SteuerKalkulation());
			// The cast holds because kapitalSteuerStaat returns the same object it receives.
			res = (MethodResult<ISteuerKalkulation>) kapitalSteuerStaat(res, steuerJahr, params);
			retval.getWarnings().add(res.getWarnings());
			switch (art) {
			case OrdentlicheGesellschaft:
				// A profit tax that is zero or negative adds no part, but Gp.GewinnsteuerStaat is
				// still set to 0 so it is always present after this method.
				if (gewinnSteuerStaatUndGemeinde > 0.0) {
					double gewinnsteuerStaat = roundStaatssteuer(kanton, steuerJahr, art, gewinnSteuerStaatUndGemeinde);
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, gewinnSteuerStaatUndGemeinde, 1.0, gewinnsteuerStaat));
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, gewinnsteuerStaat));
				} else {
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, 0.0));
				}
				getResult(retval).addAll(res.getResult().getKalkulationsDetails());
				break;
			case Holdinggesellschaft:
				// Holdings pay no profit tax here; only the capital tax parts are kept.
				params.add(new AmountParameter(Gp.GewinnsteuerStaat, 0.0));
				getResult(retval).addAll(res.getResult().getKalkulationsDetails());
				break;
			case Domizilgesellschaft:
				if (gewinnSteuerStaatUndGemeinde > 0.0) {
					double gewinnsteuerStaat = roundStaatssteuer(kanton, steuerJahr, art, gewinnSteuerStaatUndGemeinde);
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, gewinnSteuerStaatUndGemeinde, 1.0, gewinnsteuerStaat));
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, gewinnsteuerStaat));
				} else {
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, 0.0));
				}
				getResult(retval).addAll(res.getResult().getKalkulationsDetails());
				break;
			default:
				// Rounding happens before the positive test, so an amount that rounds to zero adds
				// no part. Example: simple tax 1000 with a Steuerfuss of 2.5 gives 2500 before
				// rounding.
				double gws = roundStaatssteuer(kanton, steuerJahr, art, gewinnSteuerStaatUndGemeinde * fuss);
				if (gws > 0.0) {					
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, gewinnSteuerStaatUndGemeinde, fuss, gws));
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, gws));
				} else {
					params.add(new AmountParameter(Gp.GewinnsteuerStaat, 0.0));
				}
				getResult(retval).addAll(res.getResult().getKalkulationsDetails());
				break;
			}
			// The total covers every part in retval, here the profit part plus the merged capital
			// part.
			params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
		} catch (TaxCalculationException e) {
			// On failure, parameters added before the exception stay in params.
			addError(retval, new CalculationError(getClass().getName() + ".staatsSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
		}
		return retval;

	}

	/**
	 * Empty calculation
	 */
	@Override
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
		// No municipal tax is computed; the three parameters are set to 0 so readers find defined
		// values, and retval is returned unchanged.
		params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, 0.0));
		params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, 0.0));
		params.add(new AmountParameter(Gp.Gemeindesteuer, 0.0));
		return retval;
	}

	@Override
	public MethodResult<ISteuerKalkulation> grundstuekSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// Steuerjahr
		int taxYear;
		try {
			// Without a tax year, a warning is recorded and no property tax is computed.
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".grundstuekSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}

		// 1) Bewertung
		double grundstueckBewertung = getGrundstueckBewertung(retval, params);
		
		// 2) Steuer
		try {
			// Property tax is computed only for a positive valuation. Example: a valuation of
			// 500000 at a rate of 0.002 gives 1000, then rounded by Round.round05.
			if (grundstueckBewertung > 0.0) {
				double satz = getTaxRates(taxYear).getARParameters().getGrundstuecksteuerSatz();
				double steuerBetrag = Round.round05(grundstueckBewertung * satz);
				if (steuerBetrag > 0.0) {
					getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Grundstuecksteuer, grundstueckBewertung, satz, steuerBetrag));
				}
			}
		} catch (TaxCalculationException e) {
			// A TaxCalculationException here means no rate was found; it is reported against the
			// tax year taken from params.
			addError(retval, new MissingDataWarning(getClass().getName() + ".grundstuekSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
		}
		return retval;
	}

	/**
	 * The tax year from params drives the 2019 rule below, while the rates and rounding use the
	 * steuerJahr argument.
	 */
	@Override
	public IMethodResult<ISteuerKalkulation> kapitalSteuerStaat(MethodResult<ISteuerKalkulation> retval, int steuerJahr, IParameters params) {

		// Steuerjahr
		int taxYear;
		try {
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".kapitalSteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}

		try {
			Besteuerungsart art = getBestuerungsArt(retval, params);
			Betriebstyp btype = getBetriebsTyp(retval, params);
			ITaxRates rates = getTaxRates(steuerJahr);
			double fuss = rates.getModuleSteuerfussJP(kanton, art);
			// The minimum depends on both the business type and the taxation type and is rounded
			// like the capital tax itself.
			double minKapitalSteuer = roundKapitalSteuer(kanton, steuerJahr, rates.getModuleData(kanton).getMinimalKapitalSteuer(btype, art));

			JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
			double einfacheKapitaSteuerBetrag = rechner.einfacheKapitalSteuerStaat(params, retval.getWarnings());
			
			double kapitalBase = 0.0;
			double kapitalSatz = 0.0;
			double kapitaSteuerBetrag = 0.0;
			// Ordinary and default companies scale the simple capital tax by the Steuerfuss and
			// round it; holding and domicile companies keep the simple amount with rate 1.0 and no
			// rounding.
			switch (art) {
			case OrdentlicheGesellschaft:
				kapitalBase = einfacheKapitaSteuerBetrag;
				kapitalSatz = fuss;
				kapitaSteuerBetrag = roundKapitalSteuer(kanton, steuerJahr, einfacheKapitaSteuerBetrag * fuss);
				break;
			case Holdinggesellschaft:
				kapitalBase = einfacheKapitaSteuerBetrag;
				kapitalSatz = 1.0;
				kapitaSteuerBetrag = einfacheKapitaSteuerBetrag;
				break;
			case Domizilgesellschaft:
				kapitalBase = einfacheKapitaSteuerBetrag;
				kapitalSatz = 1.0;
				kapitaSteuerBetrag = einfacheKapitaSteuerBetrag;
				break;
			default:
				kapitalBase = einfacheKapitaSteuerBetrag;
				kapitalSatz = fuss;
				kapitaSteuerBetrag = roundKapitalSteuer(kanton, steuerJahr, einfacheKapitaSteuerBetrag * fuss);
				break;
			}
			// Min-Kapital Test
			Cpid kapSteuerId = Cpid.KapitalsteuerStaat;
			// Ab 2019: Vereine und Stiftungen ohne Kapitalsteuer zahlen keine Minimalsteuer
			if (taxYear >= 2019 && btype == Betriebstyp.VereinOderStiftung && !(kapitaSteuerBetrag > 0.0)) {
				minKapitalSteuer =  0.0;
			}
			// If the computed tax is below the minimum, the minimum replaces it. Example: computed
			// 150 against a minimum of 300 gives base 300, rate 1.0, amount 300, booked as
			// MinKapitalsteuerStaat.
			if (kapitaSteuerBetrag < minKapitalSteuer) {
				kapitalBase = minKapitalSteuer;
				kapitalSatz = 1.0;
				kapitaSteuerBetrag = minKapitalSteuer;
				kapSteuerId = Cpid.MinKapitalsteuerStaat;
			}
			
			// Send some details
			if (kapitaSteuerBetrag > 0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(kapSteuerId, kapitalBase, kapitalSatz, kapitaSteuerBetrag));
				params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitaSteuerBetrag));
			} else {
				params.add(new AmountParameter(Gp.KapitalsteuerStaat, 0.0));
			}
		} catch (TaxCalculationException e) {
			// On failure, no capital part is added and Gp.KapitalsteuerStaat may be left unset.
			addError(retval, new CalculationError(getClass().getName() + ".kapitalSteuerStaat", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
		}

		return retval;
	}
}
