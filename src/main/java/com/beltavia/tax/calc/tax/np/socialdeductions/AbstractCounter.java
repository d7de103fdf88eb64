/*
 * Base class for the social-deduction counters. It holds the tax year, canton and personal data,
 * and loads the tax rates for that year. Subclasses read this state through the protected getters
 * when they test each listed person. It also fixes, once at construction, the fraction of the year
 * that is taxable, which counters use to prorate limits.
 */
package com.beltavia.tax.calc.tax.np.socialdeductions;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IBundesParam;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.ITaxRates;

import java.util.logging.Logger;

abstract class AbstractCounter {

	private static final Logger LOGGER = Logger.getLogger(AbstractCounter.class.getName());

	private int m_taxYear;
	private Module m_kanton;
	private IPersoenlicheDaten m_personalData;
	private ITaxRates m_taxRates;
	private int m_taxableDaysInYear;
	private double m_yearFraction;

	public AbstractCounter(int taxYear, Module kanton, IPersoenlicheDaten personalData, int taxableDaysInYear,
			ITaxDataProvider taxDataProvider) {
		super();
		m_taxYear = taxYear;
		m_kanton = kanton;
		m_personalData = personalData;
		m_taxableDaysInYear = taxableDaysInYear;
		m_taxRates = taxDataProvider.getTaxData(taxYear);
		// The fraction must be computed after m_taxRates and m_kanton are assigned, because
		// calcYearFraction reads both through the getters.
		m_yearFraction = calcYearFraction();
	}

	protected int getTaxYear() {
		return m_taxYear;
	}

	protected Module getKanton() {
		return m_kanton;
	}

	protected IPersoenlicheDaten getPersonalData() {
		return m_personalData;
	}

	protected ITaxRates getTaxRates() {
		return m_taxRates;
	}

	protected IModulParam getModuleConstants() {
		return m_taxRates.getModuleConstants(getKanton());
	}

	protected IBundesParam getFederalConstants() {
		return m_taxRates.getFederalConstants();
	}

	public double getYearFraction() {
		return m_yearFraction;
	}

	private double calcYearFraction() {
		// Zero or negative taxable days count as a full year, giving 1.0. Otherwise, for example,
		// 180 days against 360 days in the year gives 0.5.
		if (m_taxableDaysInYear > 0) {
			return (double) m_taxableDaysInYear / getTaxRates().getTageimJahr(getKanton(), Berechnungsart.NP);
		}
		return 1.0;
	}
}
