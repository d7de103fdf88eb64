/*
 * Wraps an ILiegenschaften value with the fixed Liegenschaften id and type. Cloning uses the
 * value's own cloneObject instead of sharing the reference.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.ILiegenschaften;

public class LiegenschaftenParameter extends AbstractGenericParameter<ILiegenschaften> {

	private final ILiegenschaften m_value;
	public LiegenschaftenParameter(ILiegenschaften status) {
		super(Gp.Liegenschaften, Gpt.Liegenschaften);
		this.m_value = status;
	}

	@Override
	public ILiegenschaften getValue() {
		return m_value;
	}

	@Override
	public LiegenschaftenParameter cloneParameter() {
		return new LiegenschaftenParameter(getValue().cloneObject());
	}

}
