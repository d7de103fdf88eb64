/*
 * A community-level parameter: its GGp key, its Gpt type, its value and a calculated flag that can
 * be changed.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A parameter of one community (see IGemeindeParameters), keyed by GGp.
 */
public interface IGemeindeGenericParameter<T> {

	GGp getId();

	Gpt getType();

	T getValue();

	boolean isCalculated();

	void setCalculated(boolean b);
}
