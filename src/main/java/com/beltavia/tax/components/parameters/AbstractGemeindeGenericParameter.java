/*
 * Stores the GGp key and Gpt type as final fields. The calculated mark is the only mutable state
 * and starts false. Unlike AbstractGenericParameter, it does not take the mark from the key, since
 * GGp has no such flag.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IGemeindeGenericParameter;

/**
 * Base of the community parameters: id, value type and the "calculated" mark.
 */
public abstract class AbstractGemeindeGenericParameter<T> implements IGemeindeGenericParameter<T> {

	private final GGp m_id;
	private final Gpt m_type;
	/**
	 * Defaults to false until setCalculated is called.
	 */
	private boolean m_calculated;

	/**
	 * Subclasses pass the type, which should match id.getExpectedType().
	 */
	protected AbstractGemeindeGenericParameter(GGp id, Gpt type) {
		m_id = id;
		m_type = type;
	}

	@Override
	public GGp getId() {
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
