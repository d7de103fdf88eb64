/*
 * In-memory factory provider: callers register factory classes one by one, and the registry reads
 * them back as a set.
 */
package com.beltavia.utc.calc.core;

import java.util.HashSet;
import java.util.Set;

/**
 * A simple class provider implementation for the interface {@linkplain IServiceFactoryProvider}
 *
 */
public class ServiceFactoryClassProvider implements IServiceFactoryProvider
{
	/**
	 * A HashSet, so adding the same class twice keeps one entry, and iteration order is not
	 * defined.
	 */
	private final Set<Class<? extends TaxCalcServiceFactory>> m_factories;

	public ServiceFactoryClassProvider()
	{
		m_factories = new HashSet<>();
	}

	@Override
	public Set<Class<? extends TaxCalcServiceFactory>> findTaxCalcServiceFactories()
	{
		// Returns the live set, so classes added after this call are also seen by anyone holding
		// the result.
		return m_factories;
	}

	public void addServiceFactory(Class<? extends TaxCalcServiceFactory> service)
	{
		m_factories.add(service);
	}
}
