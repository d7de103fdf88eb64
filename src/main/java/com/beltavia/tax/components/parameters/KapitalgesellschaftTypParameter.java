/*
 * Wraps a KapitalgesellschaftTyp with the fixed id and type for it, so only the value is passed
 * in. cloneParameter returns a new wrapper holding the same value reference.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.KapitalgesellschaftTyp;

public class KapitalgesellschaftTypParameter extends AbstractGenericParameter<KapitalgesellschaftTyp> {

	private final KapitalgesellschaftTyp m_value;
	public KapitalgesellschaftTypParameter(KapitalgesellschaftTyp typ) {
		super(Gp.KapitalgesellschaftTyp, Gpt.KapitalgesellschaftTyp);
		this.m_value = typ;
	}

	@Override
	public KapitalgesellschaftTyp getValue() {
		return m_value;
	}

	@Override
	public KapitalgesellschaftTypParameter cloneParameter() {
		return new KapitalgesellschaftTypParameter(getValue());
	}
}
