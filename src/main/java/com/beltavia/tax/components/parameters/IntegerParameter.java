/*
 * Holds a primitive int under the caller's id with the integer type. getValue boxes it, and
 * cloning copies id and value into a new parameter.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class IntegerParameter extends AbstractGenericParameter<Integer>{
	private final int m_value;

	public IntegerParameter(Gp id, int value) {
		super(id, Gpt.integer);
		this.m_value = value;
	}

	@Override
	public Integer getValue() {
		return m_value;
	}

	@Override
	public IntegerParameter cloneParameter() {
		return new IntegerParameter(getId(),getValue());
	}


}
