/*
 * Holds a double amount as a generic parameter of amount type, fixed at construction. Cloning
 * makes a new parameter with the same id and value.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class AmountParameter extends AbstractGenericParameter<Double> {
	final double m_value;
	public AmountParameter(Gp id, double value) {
		super(id, Gpt.amount);
		this.m_value = value;
	}
	/**
	 * Unboxing the Double means a null value throws a NullPointerException.
	 */
	public AmountParameter(Gp id, Double value) {
		super(id, Gpt.amount);
		this.m_value = value;
	}

	@Override
	public Double getValue(){
		return m_value;
	}
	@Override
	public AmountParameter cloneParameter() {
		return new AmountParameter(getId(),getValue());
	}
}
