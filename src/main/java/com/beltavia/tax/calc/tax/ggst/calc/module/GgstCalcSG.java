/*
 * Computes the tax as a simple tax from the base tariff, multiplied by a cantonal multiplier
 * chosen by the year of sale. A holding-duration reduction is then subtracted. Its rate is capped
 * at 0.30, except when the owner's own holding reaches 15 years; then the uncapped rate applies to
 * the tax on the first 500000 of gain, and the cap applies only to the rest. checkParameters
 * stores the self-holding years, clamped to the holding duration. steuerErmaessigung reads that
 * field and m_grundSteuerBetrag, so checkParameters and grundSteuer must run before it.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IGgstCombinedTarif;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GgstCalcSG extends GgstTarifBasedCalculator {
	/**
	 * Used to log a sale date that cannot be read.
	 */
	private static final Logger LOGGER = Logger.getLogger(GgstTarifBasedCalculator.class.getName());
	/**
	 * Capped at m_besitzdauer years by checkParameters; decides which reduction branch
	 * steuerErmaessigung takes.
	 */
	private int m_selbstBesitzesdauerJahre; // Besitzesdauer

	public GgstCalcSG(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		IGgstCombinedTarif tarif = getTarif(params);
		double einfacheSteuerSatz = tarif.getGrundTarif().getSatz(m_satzbestimmenderGewinn);
		// The simple tax is rounded here and the product is rounded again after the multiplier is
		// applied.
		double einfacheSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn * einfacheSteuerSatz, params.getModule());

		// The stored rate is the multiplier of the simple tax, not a share of the gain.
		m_grundSteuerSatz = getKantonalSteuerfuss(params, retval);
		if (!retval.isSucceeded()) {
			return false;
		}

		m_grundSteuerBetrag = roundSteuerBetrag(einfacheSteuerBetrag * m_grundSteuerSatz, params.getModule());

		if (m_grundSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuer, einfacheSteuerBetrag, m_grundSteuerSatz,
							m_grundSteuerBetrag));
		}

		return retval.isSucceeded();
	}

	/**
	 * Kantonaler Steuerfuss, abhaengig vom Jahr der Veraeusserung
	 * (ersatzweise vom Steuerjahr).
	 */
	public double getKantonalSteuerfuss(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		// The tax year is the fallback when no usable sale date exists.
		int verraeusserungsJahr = params.getSteuerjahr();
		// Any exception while reading or converting the date keeps the tax year and is logged at
		// WARNING level instead of failing the calculation.
		try {
			// GrundstueckVerraeusserungsDatum
			Date verraeusserungsDatum = params.get(Gp.GrundstueckVerraeusserungsDatum, DateParameter.class).getValue();
			// The calendar uses the JVM's default time zone, so the year is taken in that zone.
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(verraeusserungsDatum);
			verraeusserungsJahr = cal.get(Calendar.YEAR);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to get a year from 'Gp.GrundstueckVerraeusserungsDatum'.", e);
		}

		// Years not listed, both before 2001 and after 2015, fall to the default case.
		switch (verraeusserungsJahr) {
		case 2001:
			return 3.35;
		case 2002:
			return 3.32;
		case 2003:
		case 2004:
		case 2005:
		case 2006:
		case 2007:
			return 3.35;
		case 2008:
			return 3.25;
		case 2009:
		case 2010:
		case 2011:
			return 3.15;
		case 2012:
			return 3.25;
		case 2013:
		case 2014:
		case 2015:
			return 3.35;
		default :
			return 3.35;
		}

	}

	@Override
	protected boolean steuerErmaessigung(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		double gewinn500k = 500000;
		double cappedMaxErmaessSatz = 0.30;

		IGgstCombinedTarif tarif = getTarif(params);
		IBesitzdauerTarif ermaessigungTarif = tarif.getErmaessigungTarif();
		// Without a reduction tariff the rate is zero and the computed reduction is zero.
		double ermaessigungSatz = ermaessigungTarif == null ? 0.0 : ermaessigungTarif.getSatz(m_besitzdauer,
				IBesitzdauerTarif.PeriodCompare.OVER);

		if (m_selbstBesitzesdauerJahre >= 15) {
			if (m_steuerbarerGewinn > gewinn500k) {
				// This is the simple tax on exactly 500000 of gain, converted with the same
				// year-based multiplier as the full tax.
				double einfacheSteuer500k = tarif.getGrundTarif().getSteuerbetrag(gewinn500k);
				double steuerBetrag500k = roundSteuerBetrag(
						einfacheSteuer500k * getKantonalSteuerfuss(params, retval), params.getModule());
				// The uncapped rate applies to the tax on the first 500000.
				double steuerErmaessigung500k = steuerBetrag500k * ermaessigungSatz;

				// Steuerbetrag des Restgewinns
				if (ermaessigungSatz > cappedMaxErmaessSatz) {
					ermaessigungSatz = cappedMaxErmaessSatz;
				}
				// For example, a tax of 60000, a tax of 40000 on the first 500000 and a rate of
				// 0.5 give 20000 plus 20000 × 0.30, which is 26000.
				double steuerErmaessigungRest = Math.max(0, m_grundSteuerBetrag - steuerBetrag500k)
						* ermaessigungSatz;

				// Merge
				m_steuerErmaessigungBetrag = roundSteuerBetrag(steuerErmaessigung500k + steuerErmaessigungRest,
						params.getModule());
				// The stored rate is the effective share of the tax. In the example above it is
				// 26000/60000, about 0.433.
				m_steuerErmaessigungSatz = m_steuerErmaessigungBetrag / m_grundSteuerBetrag;
			} else {
				// At 15 years or more with a gain of at most 500000, the rate is applied uncapped.
				m_steuerErmaessigungSatz = ermaessigungSatz;
				m_steuerErmaessigungBetrag = roundSteuerBetrag(m_grundSteuerBetrag * m_steuerErmaessigungSatz,
						params.getModule());
			}

		} else {
			// Ermaessigungssatz auf cappedMaxErmaessSatz begrenzt
			if (ermaessigungSatz > cappedMaxErmaessSatz) {
				ermaessigungSatz = cappedMaxErmaessSatz;
			}

			m_steuerErmaessigungSatz = ermaessigungSatz;
			m_steuerErmaessigungBetrag = roundSteuerBetrag(m_grundSteuerBetrag * m_steuerErmaessigungSatz,
					params.getModule());

		}

		if (m_steuerErmaessigungBetrag > 0.0) {
			// The amount is negated so that the part lowers the total.
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerErmaessigung,
							m_grundSteuerBetrag, m_steuerErmaessigungSatz, -1.0 * m_steuerErmaessigungBetrag));
		}
		return true;
	}

	@Override
	protected boolean checkParameters(IParameters params, MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		super.checkParameters(params, retval);

		m_selbstBesitzesdauerJahre = getSelbstBesitzesdauerJahre(params, retval);
		// The self-holding years are clamped to the holding duration, with a warning, and the
		// clamped value is written back as a parameter.
		if (m_selbstBesitzesdauerJahre > m_besitzdauer.getYears()) {
			retval.addWarning(
					new MissingDataWarning(
							getClass().getName() + ".checkParameters",
							"ggst.parameter.SelbstBesitzesdauerJahre.greater.than.Besitzesdauer",
							getLocale(), String.valueOf(m_selbstBesitzesdauerJahre),
							String.valueOf(m_besitzdauer.getYears())));
			m_selbstBesitzesdauerJahre = m_besitzdauer.getYears();

			IntegerParameter p = new IntegerParameter(Gp.GrundstueckSelbstBesitzesdauerJahre,
					m_besitzdauer.getYears());
			params.add(p);
		}

		return retval.isSucceeded();
	}

}
