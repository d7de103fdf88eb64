package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.EnumValueFilterType;

/**
 * Dient der Filterung von Enumerations-Values.
 */
public class EnumValueFilter extends EnumValueFilterType {
	public EnumValueFilter() {
		super();
	}

}
