/*
 * Holds a communal split under an id the caller chooses. Cloning asks the split for its own
 * cloneObject result rather than reusing the reference.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;

/**
 * This parameter hold the communal split from a tax pensum
 *
 */
public class GemeindeSplitParameter extends AbstractGenericParameter<IGemeindeSplit> {

	private final IGemeindeSplit m_value;

	public GemeindeSplitParameter(Gp parameterName, IGemeindeSplit value) {
		super(parameterName, Gpt.GemeindeSplit);
		this.m_value = value;
	}

	@Override
	public IGemeindeSplit getValue() {
		return m_value;
	}

	@Override
	public GemeindeSplitParameter cloneParameter() {
		return new GemeindeSplitParameter(getId(), getValue().cloneObject());
	}
}
