package com.beltavia.module.domain.impl;

import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Merges several {@link IFunctionFactory}s into one (like a chain). First, the base functions are checked.
 * If it can't do anything, the rest of the chain (in the order the factories were injected) is asked.
 * If the function is still unavailable, an exception is thrown.
 */
class ChainedFunctionFactory extends FunctionFactory
{
    private final Collection<IFunctionFactory> m_factories;

    public ChainedFunctionFactory(Collection<IFunctionFactory> factories)
    {
        // A null collection becomes an empty list, so both lookups then consult only the base
        // functions.
        m_factories = (factories == null) ? Collections.emptyList() : factories;
    }

    @Override
    public IFunction createFunctionInstance(String name)
    {
        // Base functions take precedence. A name known to both the base and a chained factory is
        // always created by the base. Among chained factories, the first in iteration order wins.
        if (super.isFunctionRegistered(name))
            return super.createFunctionInstance(name);
        for (IFunctionFactory f : m_factories)
        {
            if (f.isFunctionRegistered(name))
                return f.createFunctionInstance(name);
        }
        // Reached only when neither the base nor any chained factory knows the name.
        throw new IllegalArgumentException("No function class registered with name '" + name + "'");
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
