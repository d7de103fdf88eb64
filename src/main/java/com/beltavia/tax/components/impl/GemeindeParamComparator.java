/*
 * Sorting with this comparator puts community parameters in the declaration order of the GGp
 * constants.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindeGenericParameter;

import java.util.Comparator;

/**
 * Orders community parameters by their id (the order of the GGp constants).
 */
public class GemeindeParamComparator implements Comparator<IGemeindeGenericParameter<?>> {

	@Override
	public int compare(IGemeindeGenericParameter<?> o1, IGemeindeGenericParameter<?> o2) {
		// Enum compareTo compares ordinals, so moving a GGp constant changes where its parameter
		// sorts.
		return o1.getId().compareTo(o2.getId());
	}
}
