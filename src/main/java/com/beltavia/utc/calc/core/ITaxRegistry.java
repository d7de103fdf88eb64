package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Set;

/**
 * Holds one TaxCalcServiceRegistry per tax year and module pair. Each TaxCalcServiceRegistry
 * carries its own TaxRegistryId built from that year and module, so set takes the key from the
 * registry itself. Lookup works either by year and module or by that id.
 */
public interface ITaxRegistry
{
	/**
	 * Initialize the registry by using the services implemented in classes of ServiceFactory type
	 * @param srvFactoriesProvider			Service factory provider
	 */
	void initialize(IServiceFactoryProvider srvFactoriesProvider);	
	
	/**
	 * Initialize the registry by using the services provided in the parameter
	 * @param supportedServices				Service factory set
	 */
	void initialize(Set<TaxCalcServiceFactory> supportedServices);
	
	/**
	 * Return the tax data provider
	 */
	ITaxDataProvider getTaxDataProvider();
	
	/**
	 * Returns whether the registry has a specific registry for a combination of year and module
	 * @param year			Year
	 * @param moduleType	Module
	 * @return				Registry is available
	 */
	boolean hasRegistry(int year, ModuleType moduleType);
	
	/**
	 * Get an existing registry for the year and the module
	 * @param year			Year
	 * @param moduleType	Module
	 * @return				Registry
	 */
	TaxCalcServiceRegistry get(int year, ModuleType moduleType);
	
	/**
	 * Add a registry for the year and module
	 * @param registry		TaxCalcServiceRegistry object
	 */
	void set(TaxCalcServiceRegistry registry);
	
	/**
	 * Return a registry based on its registry id
	 * @param registryId	Registry id
	 * @return				Registry
	 */
	TaxCalcServiceRegistry get(TaxRegistryId registryId);
	
	/**
	 * Remove a registry
	 * @param year			Year
	 * @param moduleType 	Module
	 */
	void removeRegistry(int year, ModuleType moduleType);
	
	/**
	 * Clear the registry
	 */
	void clearRegistry();
}
