/*
 * Mutable record of one property: its location module, build year, tax value and taxable flag,
 * read through the ILiegenschafft getters and changed through the setters.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.ILiegenschafft;
import com.beltavia.tax.components.interfaces.Module;

public class Liegenschafft implements ILiegenschafft {

	private Module m_module;
	private boolean m_taxable;
	private int m_buildYear;
	private double m_taxValue;

	/**
	 * Defaults: no module, taxable, build year 0 and tax value 0.0.
	 */
	public Liegenschafft() {
		m_module = null;
		m_taxable = true;
		m_buildYear = 0;
		m_taxValue = 0.0;
	}

	public Liegenschafft(final Module location, final int buildYear, final double taxValue,
			final boolean isTaxable) {
		m_module = location;
		m_buildYear = buildYear;
		m_taxValue = taxValue;
		m_taxable = isTaxable;
	}

	@Override
	public Module getCHStandort() {
		return m_module;
	}

	public void setCHStandort(final Module module) {
		m_module = module;
	}

	@Override
	public boolean isSteuerbar() {
		return m_taxable;
	}

	public void setSteuerbar(final boolean isTaxable) {
		m_taxable = isTaxable;
	}

	@Override
	public int getBaujahr() {
		return m_buildYear;
	}

	public void setBaujahr(final int buildYear) {
		m_buildYear = buildYear;
	}

	@Override
	public double getSteuerwert() {
		return m_taxValue;
	}

	public void setSteuerwert(final double taxValue) {
		m_taxValue = taxValue;
	}

	@Override
	public Liegenschafft cloneObject() {
		// The copy gets the same four values; the Module reference is shared by both objects, not
		// copied.
		return new Liegenschafft(m_module, m_buildYear, m_taxValue, m_taxable);
	}

}
