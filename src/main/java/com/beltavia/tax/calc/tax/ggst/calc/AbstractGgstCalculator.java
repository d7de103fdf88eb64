/*
 * Runs a real-estate gain tax calculation as a fixed sequence of steps, where the tax-free check,
 * base tax, reduction, surcharge and simple-tax steps are left to subclasses. calculate and
 * calculateEinfacheSteuer first validate the calculation type, then read the taxable gain,
 * rate-determining gain and holding period from the parameters into protected fields for the
 * subclass steps to use. Missing inputs are reported as warnings on the shared result. Several
 * getters then add a default parameter back into the parameter set, so later reads see the same
 * value without a second warning. Rounding of gains, tax amounts and rates by module, and tariff
 * lookup by module and year, are provided as helpers.
 */
package com.beltavia.tax.calc.tax.ggst.calc;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.ggst.tarif.GgstTarifFactory;
import com.beltavia.tax.calc.tax.ggst.tarif.IGgstCombinedTarif;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;

import java.util.Date;
import java.util.Locale;

public abstract class AbstractGgstCalculator extends AbstractSteuerKalkulator {

	/**
	 * Assigned by checkBerechnungsart on every calculate or calculateEinfacheSteuer call, even
	 * when the value is then rejected.
	 */
	protected Berechnungsart m_berechnungsart;
	/**
	 * These three are overwritten by checkParameters before any subclass step runs; the initial
	 * zeros only show if a step is called directly.
	 */
	protected double m_steuerbarerGewinn = 0;
	protected double m_satzbestimmenderGewinn = 0;
	protected Besitzdauer m_besitzdauer = Besitzdauer.months(0);
	protected double m_steuerfreiBetrag = 0;
	/**
	 * Rate and amount pairs for each step and level; nothing in this class writes them, so they
	 * hold only what subclass steps store.
	 */
	protected double m_gewinnErmaessigungSatz;
	protected double m_gewinnErmaessigungBetrag;
	protected double m_gewinnZuschlagSatz;
	protected double m_gewinnZuschlagBetrag;
	protected double m_grundSteuerSatz;
	protected double m_grundSteuerBetrag;
	protected double m_steuerErmaessigungSatz;
	protected double m_steuerErmaessigungBetrag;
	protected double m_steuerZuschlagSatz;
	protected double m_steuerZuschlagBetrag;
	protected double m_staatSteuerSatz;
	protected double m_staatSteuerBetrag;
	protected double m_staatErmaessigungSatz;
	protected double m_staatErmaessigungBetrag;
	protected double m_staatZuschlagSatz;
	protected double m_staatZuschlagBetrag;
	protected double m_gemeindeSteuerSatz;
	protected double m_gemeindeSteuerBetrag;
	protected double m_gemeindeErmaessigungSatz;
	protected double m_gemeindeErmaessigungBetrag;
	protected double m_gemeindeZuschlagSatz;
	protected double m_gemeindeZuschlagBetrag;
	protected double m_kircheSteuerSatz;
	protected double m_kircheSteuerBetrag;
	protected double m_kircheErmaessigungSatz;
	protected double m_kircheErmaessigungBetrag;
	protected double m_kircheZuschlagSatz;
	protected double m_kircheZuschlagBetrag;

	public AbstractGgstCalculator(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	public AbstractGgstCalculator(ITaxDataProvider taxDataProvider,
			Locale locale) {
		super(taxDataProvider, locale);
	}

	@SuppressWarnings("unchecked")
	public boolean calculate( Berechnungsart berechnungsart, IParameters params, MethodResult<ISteuerKalkulation> retval) {

		// The steps run in order, and each must succeed before the next; any step that fails stops
		// the sequence with false.
		try {
			if (!checkBerechnungsart(berechnungsart, retval)) {
				return false;
			}

			if (!checkParameters(params, retval)) {
				return false;
			}

			// A tax-free amount ends the calculation as a success, skipping base tax, reduction
			// and surcharge.
			if( isBetragSteuerfrei(params, retval)) {
				return true;
			}

			if (!grundSteuer(params, retval)) {
				return false;
			}

			if (!steuerErmaessigung(params, retval)) {
				return false;
			}

			// The surcharge step's result decides the outcome: false falls through to the final
			// return false.
			if( steuerZuschlag(params, retval)) {
				return true;
			}

		} catch (Exception e) {
			// Any exception from a step, including a missing tariff from getTarif, becomes a
			// CalculationError with error status instead of propagating.
			retval.addWarning(new CalculationError(getClass().getName()
							+ ".calculate", "error.calculating.grundstueckgewinnsteuer.text", getLocale(), e.getMessage()));
			retval.setStatusError();
			return false;
		}

		return false;
	}

	/**
	 * Same validation as calculate, but then only the single einfacheSteuer step runs.
	 */
	public boolean calculateEinfacheSteuer(Berechnungsart berechnungsart, IParameters params,  MethodResult<ISteuerKalkulation> retval) {

		try {
			if (!checkBerechnungsart(berechnungsart, retval)) {
				return false;
			}

			if (!checkParameters(params, retval)) {
				return false;
			}

			if (einfacheSteuer(params, retval)) {
				return true;
			}

		} catch (Exception e) {
			retval.addWarning(new CalculationError(getClass().getName()
							+ ".calculateEinfacheSteuer", "error.calculating.grundstueckgewinnsteuer.text", getLocale(), e.getMessage()));
			retval.setStatusError();
			return false;
		}

		return false;
	}

	protected abstract boolean isBetragSteuerfrei(IParameters params,  MethodResult<ISteuerKalkulation> retval) throws Exception;

	protected abstract boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception;

	protected abstract boolean steuerZuschlag(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception;

	protected abstract boolean steuerErmaessigung(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception;

	public abstract boolean einfacheSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception;


	/**
	 * A null type gives a MissingDataWarning; any non-null type other than JP or NP gives a
	 * WrongDataWarning; both set error status.
	 */
	protected boolean checkBerechnungsart(Berechnungsart berechnungsart, MethodResult<ISteuerKalkulation> retval) throws Exception {

		m_berechnungsart = berechnungsart;
		if (m_berechnungsart == null) {
			retval.addWarning(new MissingDataWarning(
					getClass().getName() + ".checkBerechnungsart",
					"ggst.missing.Berechnungsart", getLocale()));
			retval.setStatusError();
			return false;
		}

		switch (m_berechnungsart) {
		case JP:
		case NP:
			return true;
		}
		retval.addWarning(new WrongDataWarning(
				getClass().getName() + ".checkBerechnungsart",
				"ggst.unsupported.Berechnungsart", getLocale(), m_berechnungsart));
		retval.setStatusError();
		return false;
	}

	protected boolean checkParameters(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {

		// Both gains are rounded by module before storage, so subclass steps always see rounded
		// values. If the taxable gain is missing, the rate-determining fallback reads it again, so
		// the warning may appear twice.
		m_steuerbarerGewinn = roundGewinnBetrag(getSteuerbarerGrundstueckGewinn(params, retval), params.getModule());
		m_satzbestimmenderGewinn = roundGewinnBetrag(getSatzbestimmenderGrundstueckGewinn(params, retval), params.getModule());
		m_besitzdauer = Besitzdauer.months(getGrundstueckBesitzdauer(params, retval));

		// The result reflects retval's status after all three reads, so an error from any one of
		// them fails the whole check.
		return retval.isSucceeded();
	}

	protected double getSteuerbarerGrundstueckGewinn(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {

		AmountParameter p = params.get( Gp.SteuerbarerGrundstueckGewinn, AmountParameter.class);

		// A missing taxable gain is an error; 0.0 is returned only so the other reads can still
		// run and report their own problems.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(getClass().getName() + ".getSteuerbarerGrundstueckGewinn",
							"ggst.missing.parameter.SteuerbarerGrundstueckGewinn", getLocale()));
			retval.setStatusError();
			return 0.0;
		}

		return p.getValue();
	}

	protected double getSatzbestimmenderGrundstueckGewinn(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {

		AmountParameter p = params.get( Gp.SatzbestimmenderGrundstueckGewinn, AmountParameter.class);

		// A missing rate-determining gain is only a warning and falls back to the taxable gain.
		// For example, a taxable gain of 250000 is also used as the rate-determining gain. The
		// fallback is stored in params, so later reads find it.
		if (p == null) {
			retval.addWarning(new MissingDataWarning( getClass().getName() + ".getSatzbestimmenderGrundstueckGewinn",
									"ggst.missing.parameter.SatzbestimmenderGrundstueckGewinn", getLocale()));
			p = new AmountParameter( Gp.SatzbestimmenderGrundstueckGewinn, getSteuerbarerGrundstueckGewinn(params, retval));
			params.add(p);
		}

		return p.getValue();
	}

	protected int getGrundstueckBesitzdauer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {

		IntegerParameter p = params.get(Gp.GrundstueckBesitzdauer, IntegerParameter.class);

		// Without an explicit holding period, the months are derived from the acquisition and sale
		// dates.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getGrundstueckBesitzdauer",
							"ggst.missing.parameter.GrundstueckBesitzdauer", getLocale()));

			// derive the holding period from the acquisition and sale dates
			Date dateFrom = getGrundstueckErwerbsDatum(params, retval);
			Date dateTo = getGrundstueckVerraeusserungsDatum(params, retval);
			// Equal dates pass this check; only a missing date or a sale before acquisition is an
			// error, returning 0 months.
			if (dateFrom == null || dateTo == null || dateTo.before(dateFrom) ) {
				retval.addWarning(new MissingDataWarning(
								getClass().getName() + ".getGrundstueckBesitzdauer",
								"ggst.inconsistent.parameters.Grundstueck.dates", getLocale(), dateFrom, dateTo));
				retval.setStatusError();
				return 0;
			}

			Besitzdauer besitzdauer = new Besitzdauer(dateFrom, dateTo);

			// The derived months are stored back into params so later calls skip the derivation
			// and its warning.
			p = new IntegerParameter(Gp.GrundstueckBesitzdauer, besitzdauer.getMonths());
			params.add(p);
		}

		return p.getValue();
	}

	/**
	 * Returns null silently when absent; the caller decides whether that is an error.
	 */
	protected Date getGrundstueckErwerbsDatum(IParameters params,
			MethodResult<ISteuerKalkulation> retval) {

		DateParameter p = params.get(Gp.GrundstueckErwerbsDatum, DateParameter.class);

		return p == null ? null : p.getValue();
	}

	protected Date getGrundstueckVerraeusserungsDatum(IParameters params,
			MethodResult<ISteuerKalkulation> retval) {

		DateParameter p = params.get(Gp.GrundstueckVerraeusserungsDatum, DateParameter.class);

		return p == null ? null : p.getValue();
	}

	protected boolean getSelbstbewohntenLiegenschaft(IParameters params, MethodResult<ISteuerKalkulation> retval) {
		BooleanParameter p = params.get( Gp.GrundstueckSelbstbewohntenLiegenschaft, BooleanParameter.class);

		// A missing flag is warned about and defaults to false, which is stored for later reads.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getSelbstbewohntenLiegenschaft",
							"ggst.missing.parameter.SelbstbewohntenLiegenschaft", getLocale()));
			p = new BooleanParameter(	Gp.GrundstueckSelbstbewohntenLiegenschaft,	false);
			params.add(p);
		}

		return p.getValue();
	}

	protected double getGrundstueckBauinvestitionen(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {

		AmountParameter p = params.get( Gp.GrundstueckBauinvestitionen, AmountParameter.class);

		// A missing amount is warned about but not an error; 0.0 is stored and returned.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getGrundstueckBauinvestitionen",
							"ggst.missing.parameter.GrundstueckBauinvestitionen", getLocale()));
			p = new AmountParameter(Gp.GrundstueckBauinvestitionen, 0.0);
			params.add(p);
		}

		return p.getValue();
	}

	protected double getGrundstueckVeraeusserungserloess(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {

		AmountParameter p = params.get(Gp.GrundstueckVeraeusserungserloess, AmountParameter.class );

		// As with the other amounts, a missing sale proceeds value defaults to 0.0, is stored and
		// does not set error status.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getGrundstueckVeraeusserungserloess",
							"ggst.missing.parameter.GrundstueckVeraeusserungserloess", getLocale()));
			p = new AmountParameter(Gp.GrundstueckVeraeusserungserloess, 0.0);
			params.add(p);
		}

		return p.getValue();
	}

	protected int getSelbstBesitzesdauerJahre(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {

		IntegerParameter p = params.get(Gp.GrundstueckSelbstBesitzesdauerJahre, IntegerParameter.class);

		// Defaults to 0 years with a warning and no error status.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getSelbstBesitzesdauerJahre",
							"ggst.missing.parameter.SelbstBesitzesdauerJahre", getLocale()));
			p = new IntegerParameter(	Gp.GrundstueckSelbstBesitzesdauerJahre, 0);
			params.add(p);
		}

		return p.getValue();
	}

	protected double getGrundstueckAnlagekosten( IParameters params,
			MethodResult<ISteuerKalkulation> retval) throws Exception {

		AmountParameter p = params.get(Gp.GrundstueckAnlagekosten, AmountParameter.class);

		// Missing costs default to 0.0 and are stored, so subtracting them leaves the value
		// unchanged.
		if (p == null) {
			retval.addWarning(new MissingDataWarning(
							getClass().getName() + ".getGrundstueckAnlagekosten",
							"ggst.missing.parameter.GrundstueckAnlagekosten", getLocale()));
			p = new AmountParameter(Gp.GrundstueckAnlagekosten, 0.0);
			params.add(p);
		}

		return p.getValue();
	}

	/**
	 * GE keeps the exact amount. JU divides by 100, applies floorAmount and multiplies back, so
	 * results move in steps of 100. All other modules apply floorAmount directly. A null module
	 * throws NullPointerException from the switch, which calculate catches.
	 */
	protected double roundGewinnBetrag(double amount, Module kanton) {

		switch (kanton) {
		case GE:
			return amount;
		case JU:
			// rounded down to a multiple of 100
			return Round.floorAmount( amount / 100.0) * 100.0;
		default:
			return Round.floorAmount(amount);
		}
	}

	/**
	 * GR rounds the tax amount to scale 0; every other module uses round05.
	 */
	protected double roundSteuerBetrag(double amount, Module kanton) {
		switch (kanton) {
		case GR:
			return Round.roundToScale(amount, 0);
		default:
			return Round.round05(amount);
		}
	}

	/**
	 * Only GR trims the rate to six decimal places; other modules return the rate unchanged.
	 */
	protected double roundSteuerSatz(double rate, Module kanton) {

		switch (kanton) {
		case GR:
			return Round.trimToScale(rate, 6);
		default:
			return rate;
		}
	}

	/**
	 * The tariff is chosen by the module and tax year of params. A null from the factory becomes a
	 * TaxCalculationException naming both, so callers never receive a null tariff.
	 */
	public IGgstCombinedTarif getTarif(IParameters params) throws Exception {
		IGgstCombinedTarif tarif = GgstTarifFactory.getInstance()
								.getGgstTarif(getTaxDataProvider(), params.getModule(),	params.getSteuerjahr());

		if (tarif == null) {
			throw new TaxCalculationException( getString(
									"no.ggst.tarif.for.module.year", params.getModule(), String.valueOf(params.getSteuerjahr())));
		}

		return tarif;
	}

}
