package com.beltavia.utc.calc.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tax services registry
 *
 */
public class TaxCalcServiceRegistry
{
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxCalcServiceRegistry.class);

	/**
	 * Keyed by service class, so each class holds at most one implementation.
	 */
	private final ConcurrentMap<Class<? extends TaxCalcService>, TaxCalcService> services = new ConcurrentHashMap<>();
	private final TaxRegistryId registryId;

	/**
	 * Instances are created only through createInstance, which builds the id from the tax year and
	 * module.
	 */
	private TaxCalcServiceRegistry(TaxRegistryId registryId)
	{
		this.registryId = registryId;
	}
	
	public static TaxCalcServiceRegistry createInstance(int taxYear, ModuleType module)
	{
		return new TaxCalcServiceRegistry(new TaxRegistryId(taxYear, module));
	}
	
	public TaxRegistryId getTaxRegistryId()
	{
		return registryId;
	}
	
	/**
	 * Returns whether a service is registered for the class or not
	 * @param srvClass		Service class
	 * @return				Exists or not
	 */
	public <T extends TaxCalcService> boolean hasTaxCalcService(Class<T> srvClass)
	{
		synchronized (services) 
		{
			return services.get(srvClass) != null;
		}
	}
	
	/**
	 * Returns a specific tax calc service implementation
	 * @param srvClass	Service class
	 * @return			Implementation
	 */
	@SuppressWarnings("unchecked")
	public <T extends TaxCalcService> T getTaxCalcService(Class<T> srvClass)
	{
		// Returns null when no service is registered for the class. The unchecked cast relies on
		// addTaxCalcService storing each service under its own class.
		return (T)services.get(srvClass);
	}
	
	/**
	 * Adds a tax calc service implementation
	 * @param srvClass		Service class
	 * @param service		Implementation
	 */
	public <T extends TaxCalcService<? extends TaxCalcConfig>> void addTaxCalcService(Class<T> srvClass, T service)
	{
		// Replaces any earlier service under the same class; the replaced one is not destroyed.
		services.put(srvClass, service);
	}

	/**
	 * Remove a tax calc service implementation
	 * @param srvClass		Service class
	 */
	public <T extends TaxCalcService<? extends TaxCalcConfig>> void removeTaxCalcService(Class<T> srvClass)
	{
		// The removed service is not destroyed.
		services.remove(srvClass);
	}
	
	/**
	 * Clear the tax calc service registry
	 */
	public void clearServiceRegistry()
	{
		// Each service is destroyed before the map is emptied. A service stored under two classes
		// is destroyed twice.
		for (Map.Entry<Class<? extends TaxCalcService>, TaxCalcService> s : services.entrySet())
		{
			s.getValue().destroyService();
		}
		services.clear();
	}
}
