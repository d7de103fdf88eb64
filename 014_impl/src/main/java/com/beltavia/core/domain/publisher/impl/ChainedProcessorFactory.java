package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.Processor;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Processor factory that resolves a name from its own registrations first, then from the chained
 * factories in iteration order.
 */
public class ChainedProcessorFactory extends ProcessorFactory {

	private final Collection<IProcessorFactory> factories;

	@SuppressWarnings("unchecked")
	public ChainedProcessorFactory(Collection<IProcessorFactory> factories) {
		// A null collection means no chained factories, so only the inherited registrations are
		// consulted.
		this.factories = factories != null ? factories : Collections.EMPTY_LIST;
	}

	/**
	 * Returns instance of the <tt>Processor</tt> registered under the given name, looking first in this
	 * factory and then in the chained factories.
	 * 
	 * @param name
	 *            name of the processor
	 * @return Processor instance
	 * @throws IllegalArgumentException
	 *             if no such Processor is registered
	 */
	@Override
	public Processor create(DomainContext domainContext, String name) {
		if (super.supports(name))
			return super.create(domainContext, name);
		for (IProcessorFactory impl : factories)
			if (impl.supports(name))
				return impl.create(domainContext, name);
		throw new IllegalArgumentException("No processor class registered with name '" + name + "'");
	}

	/**
	 * Checks in the same order as create, so create does not hit its own "not registered"
	 * exception for a name this accepts.
	 */
	@Override
	public boolean supports(String name) {
		boolean result = super.supports(name);
		if (!result) {
			for (IProcessorFactory impl : factories)
				if (impl.supports(name))
					return true;
		}
		return result;
	}
}
