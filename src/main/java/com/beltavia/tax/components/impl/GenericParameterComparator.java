/*
 * Sorting with this comparator puts parameters in the declaration order of the Gp constants.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGenericParameter;

import java.util.Comparator;

/**
 * Orders parameters by their id (the order of the Gp constants).
 */
public class GenericParameterComparator implements Comparator<IGenericParameter<?>> {

	@Override
	public int compare(IGenericParameter<?> o1, IGenericParameter<?> o2) {
		// Enum compareTo compares ordinals, so reordering Gp constants reorders sorted parameter
		// lists.
		return o1.getId().compareTo(o2.getId());
	}
}
