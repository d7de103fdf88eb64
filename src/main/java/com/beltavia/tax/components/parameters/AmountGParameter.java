/*
 * Holds a double amount as a Gemeinde generic parameter, tagged with the amount type and fixed at
 * construction.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IImutable;

public class AmountGParameter extends AbstractGemeindeGenericParameter<Double> implements IImutable{
	final double m_value;
	public AmountGParameter(GGp id, double value) {
		super(id, Gpt.amount);
		this.m_value = value;
	}
	/**
	 * The Double is unboxed into the primitive field, so passing null throws a
	 * NullPointerException here.
	 */
	public AmountGParameter(GGp id, Double value) {
		super(id, Gpt.amount);
		this.m_value = value;
	}
	@Override
	public Double getValue(){
		return m_value;
	}
}
