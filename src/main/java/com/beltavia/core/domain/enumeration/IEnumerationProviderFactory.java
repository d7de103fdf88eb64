package com.beltavia.core.domain.enumeration;

import com.beltavia.core.domain.IDomainContext;

/**
 * Maps names to provider classes and builds a new instance on each request. Registering a name
 * again replaces the earlier class.
 */
public interface IEnumerationProviderFactory {
	
	/**
	 * Creates an instance of an enumeration provider.
	 * @param context
	 * @param name
	 * @return new enumeration provider instance
	 */
	public IEnumerationProvider createEnumerationProviderInstance(IDomainContext context, String name);

	/**
	 * Registers an enumeration provider implementation for a name.
	 * @param name
	 * @param clazz
	 */
	public void registerEnumerationProvider(String name, Class<? extends IEnumerationProvider> clazz);
	
	/**
	 * Checks if an enumeration provider is registered for a name.
	 * @param name 
	 * @return true if there is a registration
	 */
	public boolean isEnumerationProviderRegistered(String name);
}
