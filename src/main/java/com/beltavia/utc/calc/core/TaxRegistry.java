/*
 * Keeps one TaxCalcServiceRegistry per tax year and module type, building it on first lookup and
 * letting every configured TaxCalcServiceFactory register its services into it. One of the
 * initialize methods must run before any lookup, because get iterates serviceFactories, which is
 * null until then. Each initialize first empties all cached registries. Removing or clearing calls
 * clearServiceRegistry on every registry that is dropped.
 */
package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxRegistry implements ITaxRegistry {

	private static final Logger LOGGER = LoggerFactory.getLogger(TaxRegistry.class);
	private final ConcurrentMap<TaxRegistryId, TaxCalcServiceRegistry> instances = new ConcurrentHashMap<>();
	/**
	 * Holds the set exactly as passed to initialize(Set), without copying it.
	 */
	private Set<? extends TaxCalcServiceFactory> serviceFactories;

	private final ITaxDataProvider m_taxDataProvider;

	public TaxRegistry(ITaxDataProvider taxDataProvider) {
		this.m_taxDataProvider = taxDataProvider;
	}
 
	@Override
	public void initialize(IServiceFactoryProvider serviceFactoryProvider) {

		// reset actual content
		clearRegistry();
		serviceFactories = collectServiceFactories(serviceFactoryProvider);
	}

	@Override
	public void initialize(Set<TaxCalcServiceFactory> factories) {
		// reset actual content
		clearRegistry();
		serviceFactories = factories;
	}

	/**
	 * Each class is built through its no-argument constructor. Any failure, in discovery or
	 * construction, is rethrown wrapped in a RuntimeException.
	 */
	private Set<TaxCalcServiceFactory> collectServiceFactories(IServiceFactoryProvider serviceFactoryProvider) {
		
		final Set<TaxCalcServiceFactory> factoryInstances = new HashSet<>();
		try {

			// search for implementations of TaxCalcServiceFactory
			// use the strategy from the service factory provider
			final Set<Class<? extends TaxCalcServiceFactory>> factories = serviceFactoryProvider
					.findTaxCalcServiceFactories();
			
			// instantiate result set
			for (Class<? extends TaxCalcServiceFactory> cls : factories) {
				TaxCalcServiceFactory instance = cls.newInstance();
				factoryInstances.add(instance);
			}

			return factoryInstances;

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public boolean hasRegistry(int taxYear, ModuleType moduleType) {
		return instances.containsKey(new TaxRegistryId(taxYear, moduleType));
	}

	@Override
	public TaxCalcServiceRegistry get(int taxYear, ModuleType moduleType) {
		final TaxRegistryId registryId = new TaxRegistryId(taxYear, moduleType);
		return get(registryId);
	}

	@Override
	public void set(TaxCalcServiceRegistry registry) {
		// The first registry stored for an id wins. Later ones with an equal id are ignored.
		if (!instances.containsKey((registry.getTaxRegistryId()))){
			instances.put(registry.getTaxRegistryId(), registry);
		}
	}

	@Override
	public synchronized TaxCalcServiceRegistry get(TaxRegistryId registryId) {

		if (!instances.containsKey(registryId)) {

			final TaxCalcServiceRegistry registry = TaxCalcServiceRegistry.createInstance(
					registryId.getTaxYear(),
					registryId.getModuleType());

			// The registry is stored before the factories run. A factory that looks up the same id
			// again on this thread then gets this instance, because the lock is reentrant, instead
			// of starting another creation.
			instances.putIfAbsent(registryId, registry);
			
			// let every factory register its services in the new registry
			for (TaxCalcServiceFactory f : serviceFactories) {
				f.registerTaxCalcServices(this, registry);
			}
		}

		return instances.get(registryId);
	}


	@Override
	public void removeRegistry(int taxYear, ModuleType moduleType) {
		// An unknown id is a no-op. A removed registry has its services cleared too.
		TaxCalcServiceRegistry r = instances.remove(new TaxRegistryId(taxYear, moduleType));
		if (r != null) {
			r.clearServiceRegistry();
		}
	}

	@Override
	public void clearRegistry() {
		for (Map.Entry<TaxRegistryId, TaxCalcServiceRegistry> entry : instances.entrySet()) {
			entry.getValue().clearServiceRegistry();
		}
		instances.clear();		
	}

	@Override
	public ITaxDataProvider getTaxDataProvider() {
		return m_taxDataProvider;
	}
	
}
