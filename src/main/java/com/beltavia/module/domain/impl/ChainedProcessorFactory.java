package com.beltavia.module.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;

import java.util.Collection;
import java.util.Collections;

/**
 * Merges several {@link IProcessorFactory}s into one (like a chain). First, the base processors are checked.
 * If it can't do anything, the rest of the chain (in the order the factories were injected) is asked.
 * If the processor is still unavailable, an exception is thrown.
 */
class ChainedProcessorFactory extends ProcessorFactory
{
    private final Collection<IProcessorFactory> m_factories;

    public ChainedProcessorFactory(Collection<IProcessorFactory> factories)
    {
        // A null collection becomes an empty list, so both lookups then consult only the base
        // processors.
        m_factories = (factories == null) ? Collections.emptyList() : factories;
    }

    @Override
    public IProcessor createProcessorInstance(IDomainContext context, String name)
    {
        // Base processors take precedence over chained ones, and the first matching chained
        // factory in iteration order wins. The context is passed through unchanged to whichever
        // factory creates the instance.
        if (super.isProcessorRegistered(name))
            return super.createProcessorInstance(context, name);
        for (IProcessorFactory f : m_factories)
        {
            if (f.isProcessorRegistered(name))
                return f.createProcessorInstance(context, name);
        }
        throw new IllegalArgumentException("No processor class registered with name '" + name + "'");
    }

    @Override
    public boolean isProcessorRegistered(String name)
    {
        // Checks in the same order as createProcessorInstance: the base first, then each chained
        // factory.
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
