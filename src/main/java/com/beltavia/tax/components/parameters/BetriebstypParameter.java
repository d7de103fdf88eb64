/*
 * Wraps a Betriebstyp with the fixed BetriebsTyp id and type. The clone holds the same value
 * object, because no copy is made.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class BetriebstypParameter extends AbstractGenericParameter<Betriebstyp> {

	private final Betriebstyp m_value;
	public BetriebstypParameter(Betriebstyp status) {
		super(Gp.BetriebsTyp, Gpt.BetriebsTyp);
		this.m_value = status;
	}

	@Override
	public Betriebstyp getValue() {
		return m_value;
	}

	@Override
	public BetriebstypParameter cloneParameter() {
		return new BetriebstypParameter(getValue());
	}
}
