/*
 * Describes a parameter: its Nature, whether it is optional, and whether it allows multiple
 * entries.
 */
package com.beltavia.core.domain.processor;

public interface ParameterDescriptor {

	enum Nature {
		INPUT, OUTPUT, OUTPUT_DIRECT, BIDI, BIDI_DIRECT
	}

	Nature getNature();

	boolean isOptional();

	boolean allowMultipleEntries();
}
