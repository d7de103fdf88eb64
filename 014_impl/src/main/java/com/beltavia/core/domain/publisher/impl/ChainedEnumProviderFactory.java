/*
 * Resolves enumeration providers by asking the inherited factory first and then each chained
 * factory, in the collection's iteration order. The first factory whose supports accepts the id
 * creates the provider. A null collection is treated as empty. supports checks the same sources in
 * the same order, and create returns null rather than throwing when none of them accepts the id.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.enumeration.EnumerationProvider;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;

import java.util.Collection;
import java.util.Collections;

public class ChainedEnumProviderFactory extends EnumerationProviderFactory {

	private final Collection<IEnumerationProviderFactory> factories;

	public ChainedEnumProviderFactory(Collection<IEnumerationProviderFactory> factories) {
		this.factories = factories != null ? factories : Collections.emptyList();
	}

	@Override
	public EnumerationProvider create(DomainContext domainCtx, String enumId) {
		if (super.supports(enumId))
			return super.create(domainCtx, enumId);
		for (IEnumerationProviderFactory impl : factories)
			if (impl.supports(enumId))
				return impl.create(domainCtx, enumId);
		return null;
	}

	@Override
	public boolean supports(String enumClassDescriptor) {
		boolean result = super.supports(enumClassDescriptor);
		if (!result) {
			for (IEnumerationProviderFactory impl : factories)
				if (impl.supports(enumClassDescriptor))
					return true;
		}
		return result;
	}
}
