package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.Module;

import java.util.Date;

/**
 * The service configuration contract. The configuration provides  harness for managing different configurations like module type,
 * tax year etc., utility and execution time type functions
 * Must be implemented by any tax calc service configurations.
 *
 */
public interface TaxCalcConfig
{
	/**
	 * Return the module type
	 */
	ModuleType getModuleType();
	
	/**
	 * Return the module
	 * @return			Module
	 */
	Module getModule();
	
	/**
	 * Return the tax year
	 */
	int getTaxYear();
	
	/**
	 * Return the total tax days
	 */
	int getTaxDays();
	
	/** 
	 * Calculate the total tax days for the specified period of time (from and to are included)
	 * @param from		From date
	 * @param to		To date
	 * @return			Number of tax days
	 */
	int getTaxDays(Date from, Date to);
}
