/*
 * Scans an array parameter and deletes every element whose identifier equals one fixed literal
 * string. Matching elements are first gathered as scope ids and removed only after the scan, and
 * each removal writes one info log line. Both parameters are required and single-valued, and
 * getParameterId and getParameterIds expose them to AbstractProcessor.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcManualCorrections extends AbstractProcessor
{
    private final static Logger LOGGER = LoggerFactory.getLogger(ProcManualCorrections.class.getName());
    public static final String NAME = "manualCorrections";

    /**
     * Two constants: the array and the identifier field of its elements. This enum keeps no
     * optional flag, because isOptional returns false for every constant.
     */
    public static enum ParamId implements IParameterId
    {
        array ("array", Nature.INPUT),
        identifier ("array.identifier", Nature.INPUT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_allowMultipleEntries;
        
        /**
         * Both constants use this form, so neither allows multiple entries.
         */
        private ParamId(final String value, final Nature nature) {
            this(value, nature, false);
        }
        private ParamId(final String value, final Nature nature, final boolean allowMultipleEntries) {
            m_value = value;
            m_nature = nature;
            m_allowMultipleEntries = allowMultipleEntries;
        }
        
        /**
         * Scans every constant for an exact match of the key and throws IllegalArgumentException
         * for an unknown one.
         */
        public static ParamId forString(final String v) {
            for (final ParamId c : values())
                if (c.m_value.equals(v)) return c;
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
            return false;
        }
        
        @Override
        public boolean allowMultipleEntries()
        {
            return m_allowMultipleEntries;
        }
    }
    
    @Override
    protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context, final IDependencyEvent event)
    {
        // removes the elements whose identifier is the self-employment anchor
        
        IArrayParameter array = getArrayParam(ParamId.array);

        // Matches are only collected here. The array is changed after the loop, so
        // getElementScopes is not iterated while elements are being removed from it.
        List<IScopeId> toRemove = new ArrayList<>();

        for (IScopeId scopeId : array.getElementScopes(context))
        {
            IDataContext elementContext = context.derive(scopeId);
            
            // The literal string is the receiver of equals below, so a missing (null) identifier
            // simply fails to match instead of throwing.
            String identifier = array.getString(elementContext, ParamId.identifier);
            if("~SELFEMPLOYMENT#a7aa9ef7-87ed-4515-9856-5fbf2b687f11\u00a6anchorSelfemployed".equals(identifier))
            {
                toRemove.add(scopeId);
            }
        }

        // Removal is by scope id, not by index, so earlier removals do not shift which element the
        // later ids refer to. With no match the loop does nothing.
        for (IScopeId scopeId : toRemove)
        {
            array.removeElement(context, scopeId, Propagation.USER);
            LOGGER.info("--- deleted ---");
        }
    }


    @Override
    protected IParameterId getParameterId(final String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }


    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }


}
