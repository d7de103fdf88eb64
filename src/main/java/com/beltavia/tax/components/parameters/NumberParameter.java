/*
 * Holds a primitive double under the caller's id with the number type. Cloning copies id and value
 * into a new parameter.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class NumberParameter extends AbstractGenericParameter<Double> {
	final double m_value;
	public NumberParameter(Gp id, double value) {
		super(id, Gpt.number);
		this.m_value = value;
	}

	@Override
	public Double getValue() {
		return m_value;
	}

	@Override
	public NumberParameter cloneParameter() {
		return new NumberParameter(getId(),getValue());
	}

}
