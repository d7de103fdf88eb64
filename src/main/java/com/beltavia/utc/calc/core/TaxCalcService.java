package com.beltavia.utc.calc.core;

/**
 * The tax calc service contract. Every service is created by a {@linkplain TaxCalcServiceFactory}
 * for one tax year and module type and holds its configuration.
 *
 * @param <T>		The service configuration type
 */
public interface TaxCalcService<T extends TaxCalcConfig>
{
	/**
	 * Called once the service is created
	 */
	void initService();

	/**
	 * Called when the service registry is cleared
	 */
	void destroyService();

	/**
	 * Return the service configuration
	 */
	T getServiceConfig();
}
