/*
 * Function factory that searches the inherited registrations first and then each supplied factory
 * in iteration order; the first that reports the name registered creates the instance.
 * isFunctionRegistered applies the same order, so callers can check a name before creating it and
 * avoid the exception thrown for unknown names.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Provides a function factory based on an ordered list of function factories.<br>
 *
 * @see FunctionFactory
 */
public class ChainedFunctionFactory extends FunctionFactory
{
	private final Collection<IFunctionFactory> m_factories;
	
	/**
	 * Constructor.
	 *
	 * @param factories
	 */
	public ChainedFunctionFactory(Collection<IFunctionFactory> factories)
	{
		// Null becomes an empty collection so only inherited functions are found; a non-null
		// collection is used as passed.
		m_factories = (factories == null) ? Collections.emptyList() : factories;
	}
	
	@Override
	public IFunction createFunctionInstance(String name)
	{
		if (super.isFunctionRegistered(name))
			return super.createFunctionInstance(name);
		for (IFunctionFactory f : m_factories)
		{
			if (f.isFunctionRegistered(name))
				return f.createFunctionInstance(name);
		}
		// Thrown only after the inherited factory and every delegate report the name unregistered.
		throw new IllegalArgumentException(
				"No function class registered with name '" + name + "'");
	}
	
	@Override
	public boolean isFunctionRegistered(String name)
	{
		boolean result = super.isFunctionRegistered(name);
		if (!result)
		{
			for (IFunctionFactory f : m_factories)
			{
				if (f.isFunctionRegistered(name))
					return true;
			}
		}
		return result;
		
	}
}
