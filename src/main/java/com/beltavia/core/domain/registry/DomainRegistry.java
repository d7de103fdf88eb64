/*
 * Offers factories for functions, processors and enumeration providers instead of raw class maps,
 * alongside name-to-URL fragment maps and a free-form property map.
 */
package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.net.URL;
import java.util.Map;

public interface DomainRegistry {

	public abstract Map<String, URL> getDomainFragments();

	public abstract IFunctionFactory getFunctionFactory();

	public abstract IProcessorFactory getProcessorFactory();

	public abstract IEnumerationProviderFactory getEnumerationProviderFactory();

	public abstract Map<String, URL> getConsistencyFragments();

	public abstract Map<String, URL> getAttachmentAnchorsFragments();
	
	/**
	 * Values are typed only as Object, so callers must cast.
	 */
	public abstract Map<String, Object> getProperties();
	
}
