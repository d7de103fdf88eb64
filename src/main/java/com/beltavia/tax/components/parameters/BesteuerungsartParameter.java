/*
 * Wraps a Besteuerungsart value with its fixed parameter id and type. cloneParameter builds a new
 * parameter that shares the same value reference rather than copying it.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class BesteuerungsartParameter extends AbstractGenericParameter<Besteuerungsart> {

	private final Besteuerungsart m_value;
	public BesteuerungsartParameter(Besteuerungsart status) {
		super(Gp.Besteuerungsart, Gpt.Besteuerungsart);
		this.m_value = status;
	}

	@Override
	public Besteuerungsart getValue() {
		return m_value;
	}

	@Override
	public BesteuerungsartParameter cloneParameter() {
		return new BesteuerungsartParameter(getValue());
	}
}
