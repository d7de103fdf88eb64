/*
 * Maps names to provider classes and creates a new provider instance by reflection on each
 * request. Registering an already-used name replaces the earlier class and logs this at debug
 * level. The map passed to the constructor is stored directly rather than copied, so registrations
 * are written into the caller's map.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationProviderFactory implements IEnumerationProviderFactory {

	private final static Logger LOGGER = LoggerFactory.getLogger(EnumerationProviderFactory.class.getName());
	
	private final Map<String, Class<? extends IEnumerationProvider>> m_enumProviderClasses;
	
	public EnumerationProviderFactory() {
		this(new HashMap<String, Class<? extends IEnumerationProvider>>());
	}
	
	public EnumerationProviderFactory(Map<String, Class<? extends IEnumerationProvider>> enumProviderClasses) {
		m_enumProviderClasses = enumProviderClasses;
	}

	@Override
	public IEnumerationProvider createEnumerationProviderInstance(IDomainContext context, String name) {
		try {
			// An unknown name throws IllegalArgumentException instead of returning null.
			Class<? extends IEnumerationProvider> clazz = m_enumProviderClasses.get(name);
			if (clazz == null) {
				throw new IllegalArgumentException("No enumeration provider class registered with name '" + name + "'");
			}
			// Class.newInstance needs an accessible no-argument constructor. If the constructor is
			// inaccessible, it fails with IllegalAccessException; if the class is abstract or has
			// no such constructor, it fails with InstantiationException. Both are rethrown wrapped
			// in Error.
			return clazz.newInstance();
		} catch (IllegalAccessException e) {
			throw new Error(e);
		} catch (InstantiationException e) {
			throw new Error(e);
		} 
	}

	@Override
	public void registerEnumerationProvider(String name, Class<? extends IEnumerationProvider> clazz) {
		// A replacement is only logged; the put below overwrites the earlier class either way.
		if(m_enumProviderClasses.containsKey(name)) {
			LOGGER.debug("Replacing enumeration provider registration of '" + name + "'");
		}
		m_enumProviderClasses.put(name, clazz);
	}

	@Override
	public boolean isEnumerationProviderRegistered(String name) {
		return m_enumProviderClasses.containsKey(name);
	}
}
