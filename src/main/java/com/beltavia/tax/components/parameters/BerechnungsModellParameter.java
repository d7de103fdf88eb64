/*
 * Wraps a BerechnungsModell under the fixed parameter id and type for it, so callers supply only
 * the value. Cloning creates a new wrapper around the same model object.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class BerechnungsModellParameter extends AbstractGenericParameter<BerechnungsModell> {

	private final BerechnungsModell m_value;
	public BerechnungsModellParameter(BerechnungsModell model) {
		super(Gp.BerechnungsModell, Gpt.BerechnungsModell);
		this.m_value = model;
	}

	@Override
	public BerechnungsModell getValue() {
		return m_value;
	}

	@Override
	public BerechnungsModellParameter cloneParameter() {
		return new BerechnungsModellParameter(getValue());
	}
}
