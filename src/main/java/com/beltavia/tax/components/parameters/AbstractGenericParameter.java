/*
 * Stores the Gp key and Gpt type as final fields, plus a mutable calculated mark. Unlike the
 * community variant, a new parameter's mark starts from its key's default.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IGenericParameter;

/**
 * Base of the calculation parameters: id, value type and the "calculated" mark, which a new
 * parameter takes from its key.
 */
public abstract class AbstractGenericParameter<T> implements IGenericParameter<T> {

	private final Gp m_id;
	private final Gpt m_type;
	private boolean m_calculated;

	protected AbstractGenericParameter(Gp id, Gpt type) {
		m_id = id;
		m_type = type;
		// Parameters created for a key marked calculated count as calculated values from birth, so
		// resetCalculatedValues covers them unless setCalculated(false) is called.
		m_calculated = id.isCalculated();
	}

	@Override
	public Gp getId() {
		return m_id;
	}

	@Override
	public Gpt getType() {
		return m_type;
	}

	@Override
	public boolean isCalculated() {
		return m_calculated;
	}

	@Override
	public void setCalculated(boolean b) {
		m_calculated = b;
	}
}
