/*
 * Keeps a target array parameter the same size as a source array, in one direction only. The
 * target is never allowed to fall below its configured minimum size. doProcessChange works out the
 * wanted size, and setArraySize applies it by inserting or removing elements at the end of the
 * target. The base class resolves configured parameter keys against the ParamId enum through
 * getParameterId and getParameterIds.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcOneWayArraySizeSynchronizer extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcOneWayArraySizeSynchronizer.class);

    public static final String NAME = "oneWayArraySizeSynchronizer";

    /**
     * Source is only read and Target is written directly. Both use the two-argument constructor,
     * so neither is optional and neither allows multiple entries.
     */
    public enum ParamId implements IParameterId
    {
        Source("source", Nature.INPUT),
        Target("target", Nature.OUTPUT_DIRECT);
    
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_allowMultipleEntries;
    
        private ParamId(String value, Nature nature)
        {
            this(value, nature, false, false);
        }
    
        private ParamId(String value, Nature nature, boolean optional, boolean allowMultipleEntries)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_allowMultipleEntries = allowMultipleEntries;
        }
    
        /**
         * Matches a configured name exactly, including case. Any other name throws
         * IllegalArgumentException, which getParameterId passes on.
         */
        public static ParamId forString(String v)
        {
            for (ParamId c : ParamId.values())
            {
                if (c.m_value.equals(v))
                {
                    return c;
                }
            }
    
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }
    
        @Override
        public Nature getNature()
        {
            return m_nature;
        }
    
        @Override
        public boolean isOptional()
        {
            return m_optional;
        }
    
        @Override
        public boolean allowMultipleEntries()
        {
            return m_allowMultipleEntries;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        int sourceSize = getArrayParam(ParamId.Source).getSize(context);
        IArrayParameter targetParam = getArrayParam(ParamId.Target);
        // A null minimum size means no lower bound. Example: a source size of 2 with a minimum of
        // 3 gives 3, and a source size of 4 with a minimum of 3 gives 4.
        int minSize = targetParam.getMinimumSize() == null ? 0 : targetParam.getMinimumSize().intValue();
        
        int newSize = Math.max(minSize, sourceSize);
        
        setArraySize(targetParam, context, newSize);
    }
    
    /**
     * Growing appends new elements at indices from the current size up to newSize - 1. Shrinking
     * removes the last element on each pass, so the indices of the remaining elements never shift.
     * Example: going from size 5 to size 3 removes index 4, then index 3.
     */
    private void setArraySize(IArrayParameter array, IDataContext context, int newSize)
    {
        for (int i = array.getSize(context); i < newSize; i++)
        {
            array.insertNewElement(context, i, Propagation.MODEL, true);
        }
        
        for (int i = array.getSize(context); i > newSize; i--)
        {
            array.removeElement(context, i-1, Propagation.MODEL, true);
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
