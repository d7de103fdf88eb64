/*
 * Fetches one canton's module data for a tax year from the provider stored in the context as the
 * "taxDataProvider" user value.
 */
package com.beltavia.module.domain.ch.util;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;

public class TaxRatesHelper {

	public static IModuleData getModuleData( IDomainContext context, int taxYear, Module canton) {
		Object val = context.getUserValue("taxDataProvider");
		// A missing (null) value fails this instanceof check, as does a value of the wrong type,
		// and both end in IllegalStateException.
		if (val instanceof ITaxDataProvider) {
			ITaxDataProvider taxDataProvider = (ITaxDataProvider) val;
			return taxDataProvider.getTaxData(taxYear).getModuleData(canton);
		} else {
			throw new IllegalStateException("taxDataProvider is missing");
		}
	}

}
