/*
 * Answers tax data requests by loading and instantiating a class found by name for the year,
 * logging and returning null when that fails.
 */
package com.beltavia.jtax.print.rates;

import com.beltavia.tax.calc.provider.TaxDataProvider;
import com.beltavia.tax.rates.TaxData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads yearly tax data by reflection from a class named after the year; taxYear 7 gives
 * com.beltavia.tax.data7.TaxRates.
 */
public class TaxRatesLoader implements TaxDataProvider {

	private static final Logger log = LoggerFactory
			.getLogger(TaxRatesLoader.class.getName());

	public void release() {
	}

	@Override
	public TaxData getTaxData(int taxYear) {
		TaxData taxRates = loadTaxRates(taxYear);
		// loadTaxRates has already logged the specific cause; this adds a general message and
		// passes the null on.
		if (taxRates == null) {
			log.error("Failed to load tax rates data for year " + taxYear + ".");
		}
		return taxRates;
	}

	@Override
	public boolean haveTaxData(int taxYear) {
		// Only whether the class loads is checked, and the class is not instantiated. Any
		// Throwable, including a failing static initializer, gives false.
		String taxRatesClassName = taxRatesClassName(taxYear);
		Class clazz;
		try {
			clazz = Class.forName(taxRatesClassName);
			return clazz != null;
		} catch (Throwable e) {
			// ignore error
		}
		return false;
	}

	private TaxData loadTaxRates(int taxYear) {
		String taxRatesClassName = taxRatesClassName(taxYear);
		Class clazz;
		Object result;
		try {
			clazz = Class.forName(taxRatesClassName);
			// newInstance needs an accessible no-argument constructor. An unchecked exception
			// thrown by that constructor is not among those caught below and reaches the caller.
			result = clazz.newInstance();
			if (result instanceof TaxData) {
				return (TaxData) result;
			} else {
				log.error("Class " + taxRatesClassName
						+ " does not implements ITaxRates interface");
			}
		} catch (ClassNotFoundException e) {
			log.error("Tax Rates for year " + taxYear + " not found");
		} catch (InstantiationException e) {
			log
					.error("Failed to instantiate Tax Rates for year "
							+ taxYear, e);
		} catch (IllegalAccessException e) {
			log
					.error("Failed to instantiate Tax Rates for year "
							+ taxYear, e);
		}
		return null;
	}

	private static String taxRatesClassName(int taxYear) {
		return "com.beltavia.tax.data" + taxYear + ".TaxRates";
	}

}
