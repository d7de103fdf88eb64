/*
 * Enumeration provider factory that first consults the inherited registrations and then each
 * supplied factory in iteration order, creating from the first one that reports the name.
 * isEnumerationProviderRegistered follows the same precedence, so its answer matches where
 * creation looks. An unknown name yields null from creation rather than an exception.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Provides a factory based on an ordered list of enumeration provider.<br>
 *
 * @see EnumerationProviderFactory
 */
public class ChainedEnumProviderFactory extends EnumerationProviderFactory
{
	private final Collection<IEnumerationProviderFactory> m_factories;
	
	/**
	 * Constructor.
	 *
	 * @param factories
	 */
	public ChainedEnumProviderFactory(Collection<IEnumerationProviderFactory> factories)
	{
		// The collection is kept as given rather than copied, so its iteration order and any later
		// changes are what lookups see; null means only inherited registrations count.
		m_factories = (factories == null) ? Collections.emptyList() : factories;
	}
	
	@Override
	public IEnumerationProvider createEnumerationProviderInstance(IDomainContext context,
			String name)
	{
		if (super.isEnumerationProviderRegistered(name))
			return super.createEnumerationProviderInstance(context, name);
		for (IEnumerationProviderFactory f : m_factories)
		{
			if (f.isEnumerationProviderRegistered(name))
				return f.createEnumerationProviderInstance(context, name);
		}
		// Reached only when neither the inherited factory nor any delegate knows the name.
		return null;
	}
	
	@Override
	public boolean isEnumerationProviderRegistered(String name)
	{
		boolean result = super.isEnumerationProviderRegistered(name);
		if (!result)
		{
			for (IEnumerationProviderFactory f : m_factories)
			{
				if (f.isEnumerationProviderRegistered(name))
					return true;
			}
		}
		return result;
	}
}
