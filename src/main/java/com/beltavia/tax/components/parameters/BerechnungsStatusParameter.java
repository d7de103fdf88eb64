/*
 * Wraps a BerechnungStatus under the fixed BerechnungStatus id and berechnungStatus type. The id
 * is not a constructor argument, and cloning wraps the same status value in a new parameter.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.BerechnungStatus;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class BerechnungsStatusParameter extends AbstractGenericParameter<BerechnungStatus> {
	
	private final BerechnungStatus m_value;
	public BerechnungsStatusParameter(BerechnungStatus model) {
		super(Gp.BerechnungStatus, Gpt.berechnungStatus);
		this.m_value = model;
	}

	@Override
	public BerechnungStatus getValue() {
		return m_value;
	}

	@Override
	public BerechnungsStatusParameter cloneParameter() {
		return new BerechnungsStatusParameter(getValue());
	}
}
