/*
 * Holds a primitive boolean flag as a generic parameter under the caller's id. getValue boxes it,
 * and cloning copies both id and value.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

public class BooleanParameter extends AbstractGenericParameter<Boolean> {
	private final boolean m_value ;
	public BooleanParameter(Gp id, boolean value) {
		super(id, Gpt.bool);
		m_value = value;
	}

	@Override
	public Boolean getValue() {
		return m_value;
	}

	@Override
	public BooleanParameter cloneParameter() {
		return new BooleanParameter(getId(),getValue());
	}

}
