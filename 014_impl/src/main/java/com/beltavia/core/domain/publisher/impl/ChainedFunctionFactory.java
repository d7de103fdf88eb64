package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.expression.FunctionClass;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Function factory that resolves a name from its own registrations first, then from the chained
 * factories in iteration order.
 */
public class ChainedFunctionFactory extends FunctionFactory {

	private final Collection<IFunctionFactory> factories;

	@SuppressWarnings("unchecked")
	public ChainedFunctionFactory(Collection<IFunctionFactory> factories) {
		// A null collection means no chained factories, so only the inherited registrations are
		// consulted.
		this.factories = factories != null ? factories : Collections.EMPTY_LIST;
	}

	/**
	 * Returns instance of the <tt>FunctionClass</tt> registered under the given name, looking first in this
	 * factory and then in the chained factories.
	 * 
	 * @param name
	 *            name of the function
	 * @return FunctionClass instance
	 * @throws IllegalArgumentException
	 *             if no such FunctionClass is registered
	 */
	@Override
	public FunctionClass create(String name) {
		if (super.supports(name))
			return super.create(name);
		for (IFunctionFactory impl : factories)
			if (impl.supports(name))
				return impl.create(name);
		throw new IllegalArgumentException("No function class registered with name '" + name + "'");
	}

	/**
	 * Checks in the same order as create, so create does not hit its own "not registered"
	 * exception for a name this accepts.
	 */
	@Override
	public boolean supports(String name) {
		boolean result = super.supports(name);
		if (!result) {
			for (IFunctionFactory impl : factories)
				if (impl.supports(name))
					return true;
		}
		return result;
	}
}
