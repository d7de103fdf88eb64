/*
 * Registers enumeration provider classes under names and creates providers by name for a
 * DomainContext. hasEnumerationProvider checks whether a name is known.
 */
package com.beltavia.core.domain.enumeration;

import com.beltavia.core.domain.DomainContext;

public interface IEnumerationProviderFactory {

	EnumerationProvider createEnumerationProvider(DomainContext context, String name);

	void registerEnumerationProvider(String name,
			Class<? extends EnumerationProvider> clazz);

	boolean hasEnumerationProvider(String name);

}
