/*
 * Loads the tax rates for a year through reflection, by loading and instantiating a class whose
 * name is built from the year. Each call to getTaxData creates a new instance. Every failure is
 * logged and returns null. haveTaxData only checks that the class loads, not that it implements
 * ITaxRates or can be instantiated, so a true result does not guarantee a non-null rate object.
 */
package com.beltavia.tax.calc.tools;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default Tax Data provider which uses written tax rates java classes
 */
public class DefaultTaxDataProvider implements ITaxDataProvider {
	
	private static final Logger LOGGER = Logger.getLogger(DefaultTaxDataProvider.class.getName());

	
	public DefaultTaxDataProvider()
	{
	}

	@Override
	public ITaxRates getTaxData(int taxYear) {
		// Rates are found by naming convention: year 2020 maps to com.beltavia.tax.data2020.TaxRates.
		// The class needs an accessible no-argument constructor.
		String classname = buildClassName(taxYear);
		try
		{
			Class<?> taxClass = Class.forName(classname);
			// Calls the no-argument constructor; a missing or inaccessible constructor ends in one
			// of the catch blocks below.
			Object taxDataObject = taxClass.newInstance();
			if(taxDataObject instanceof ITaxRates)
			{
				return (ITaxRates)taxDataObject;
			}
			else
			{
				// A class that loads but has the wrong type is logged as severe and also yields
				// null.
				LOGGER.severe("Class " + classname + " does not implements ITaxRates interface");
			}
		}
		catch(ClassNotFoundException ex)
		{
			// A missing year is logged only at info level, unlike the instantiation failures.
			LOGGER.info("Tax Rates for year " + taxYear +" not found");
		}
		catch (InstantiationException ex) {
			LOGGER.log(Level.SEVERE, "Failed to instantiate Tax Rates for year " + taxYear, ex);
		}		
		catch(IllegalAccessException ex) {
			LOGGER.log(Level.SEVERE, "Failed to instantiate Tax Rates for year " + taxYear, ex);
		}

		return null;
	}
	
	@Override
	public boolean haveTaxData(int taxYear) {
		String classname = buildClassName(taxYear);
		try
		{
			Class<?> taxClass = Class.forName(classname);
			// forName either returns a class or throws, so this is true whenever the class loads.
			return (taxClass != null);
		}
		catch (ClassNotFoundException e) {
			return false;
		}
	}

	private static String buildClassName(int taxYear)
	{
		return "com.beltavia.tax.data"+taxYear+".TaxRates";
	}
}
