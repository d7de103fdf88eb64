/*
 * Narrows the inherited tax-municipality value list for this module by removing every entry whose
 * id is in invalidIds; the remaining entries keep the superclass's order.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.ch.provider.EnumProviderTaxMunicipality;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumProviderTaxMunicipalitySZ extends EnumProviderTaxMunicipality {

	private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderTaxMunicipalitySZ.class);

	/**
	 * Ids are compared as exact strings; each inherited value is cast to String first, so a
	 * non-String value throws ClassCastException.
	 */
	private static final Set<String> invalidIds = Collections.singleton("3414");

	@Override
	public List<?> getValues(IDataContext context) {
		return super.getValues(context).stream().map(v -> (String) v).filter(v -> !invalidIds.contains(v))
				.collect(Collectors.toList());
	}
}
