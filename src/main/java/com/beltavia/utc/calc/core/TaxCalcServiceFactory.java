package com.beltavia.utc.calc.core;

/**
 * The tax calculation service factory contract. Must be implemented in order to make service creation available
 * and working. Each implementation is responsible uniquely for defining information like tax year, uml class <-> component class mapping etc.
 * 
 */
public interface TaxCalcServiceFactory
{
	
	/**
	 * Registers this factory's services into context, the registry for one tax year and module.
	 */
	void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry context);
					
	/**
	 * Return the tax year the factory is valid for
	 */
	int getTaxYear();
	
	/**
	 * Return the service topic for which the service registration happens
	 */
	UtcServiceTopic getTopic();
}
