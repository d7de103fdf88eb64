/*
 * Exposes an array's size limits as static constraints: no dynamics, no dependency space, and a
 * minimum size taken from the bound minSize value.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.constraints.IArrayConstraints;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.jaxb.ArrayConstraintsType;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayConstraints extends ArrayConstraintsType implements
		IArrayConstraints {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ArrayConstraints.class);

	@Override
	public boolean hasDynamics() {
		return false;
	}

	@Override
	public IDependencySpace getDependencySpace() {
		return null;
	}

	@Override
	public Integer getMinimumSize() {
		// A missing minSize and a zero minSize both give null, which ArrayEntity treats as no
		// minimum. A value beyond int range is cut to its low 32 bits by intValue.
		if (getMinSize() != null) {
			if (getMinSize().compareTo(BigInteger.ZERO) == 0) {
				return null;
			}
			return new Integer(getMinSize().intValue());
		}
		return null;
	}

}
