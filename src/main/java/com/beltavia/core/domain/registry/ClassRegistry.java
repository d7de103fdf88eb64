/*
 * Describes a source of name-keyed lookup tables: resource URLs for domain, consistency and
 * attachment-anchor fragments, and implementation classes for functions, processors and
 * enumeration providers.
 */
package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.enumeration.EnumerationProvider;
import com.beltavia.core.domain.expression.FunctionExpression;
import com.beltavia.core.domain.processor.ParameterBuilder;

import java.net.URL;
import java.util.Map;

public interface ClassRegistry {

	public abstract Map<String, URL> getDomainFragments();

	/**
	 * Values are Class objects, not instances.
	 */
	public abstract Map<String, Class<? extends FunctionExpression>> getExternalFunctions();

	public abstract Map<String, Class<? extends ParameterBuilder>> getProcessors();

	public abstract Map<String, Class<? extends EnumerationProvider>> getEnumProviders();

	public abstract Map<String, URL> getConsistencyFragments();
	
	public abstract Map<String, URL> getAttachmentAnchorsFragments();

	
}
