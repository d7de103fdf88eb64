/*
 * Processor factory that searches the inherited registrations first and then each supplied factory
 * in iteration order, passing the domain context through to whichever one creates the instance.
 * isProcessorRegistered uses the same precedence, so a true answer means creation will go to the
 * same factory instead of throwing.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Provides a processor factory based on an ordered list of processor factories.<br>
 *
 * @see ProcessorFactory
 */
public class ChainedProcessorFactory extends ProcessorFactory
{
	private final Collection<IProcessorFactory> m_factories;
	
	/**
	 * Constructor.
	 *
	 * @param factories
	 */
	public ChainedProcessorFactory(Collection<IProcessorFactory> factories)
	{
		// Null becomes an empty collection, leaving only inherited processors; otherwise the
		// caller's collection is used directly, with its iteration order.
		m_factories = (factories == null) ? Collections.emptyList() : factories;
	}
	
	@Override
	public IProcessor createProcessorInstance(IDomainContext context, String name)
	{
		if (super.isProcessorRegistered(name))
			return super.createProcessorInstance(context, name);
		
		for (IProcessorFactory f : m_factories)
		{
			if (f.isProcessorRegistered(name))
				return f.createProcessorInstance(context, name);
		}
		
		// Thrown only when no factory in the chain, inherited one included, reports the name.
		throw new IllegalArgumentException(
				"No processor class registered with name '" + name + "'");
	}
	
	@Override
	public boolean isProcessorRegistered(String name)
	{
		boolean result = super.isProcessorRegistered(name);
		if (!result)
		{
			for (IProcessorFactory f : m_factories)
			{
				if (f.isProcessorRegistered(name))
					return true;
			}
			
		}
		return result;
	}
}
