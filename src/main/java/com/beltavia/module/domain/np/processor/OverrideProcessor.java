/*
 * While the trigger parameter is Boolean true, marks every calculated value target that is not yet
 * overridden as overridden, whichever parameter reported the change. When the optional
 * resetTrigger holds true, the trigger is then set back to null, so each activation runs once. The
 * reset sits in a finally block, so it also happens when marking a target throws.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor that marks all calculated, not yet overridden targets as overridden while the trigger is true.
 * Optionally resets the trigger afterwards.
 *
 */
public class OverrideProcessor extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger (OverrideProcessor.class);

    /**
     * constant to be used to get a reference to an instance of this
     */
    public static final String NAME = "override";

    /**
     * parameter ids used by this processor
     */
    public enum ParamId implements IParameterId
    {

        trigger ("trigger", Nature.BIDI),
        /**
         * This constructor takes allowMultipleEntries before optional. So target accepts several
         * entries and is required, while resetTrigger takes a single entry and is optional.
         */
        target ("target", Nature.OUTPUT_DIRECT, true, false),
        resetTrigger ("resetTrigger", Nature.INPUT, false, true);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_allowMultipleEntries;
        private final boolean m_optional;


        private ParamId (String value, IParameterId.Nature nature, boolean allowMultipleEntries, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_allowMultipleEntries = allowMultipleEntries;
            m_optional = optional;
        }

        /**
         * Used by trigger, which takes a single entry and is required.
         */
        private ParamId (String value, IParameterId.Nature nature)
        {
            this (value, nature, false, false);
        }

        public static ParamId forString (String v)
        {
            for (ParamId c : values()) {
                if (c.m_value.equals (v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException ("Unknown argument name: " + v);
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
        // Without a source context no change is processed and the trigger is left untouched.
        if (sourceContext == null)
        {
            return;
        }

        //  if the trigger is set to true, then override the state of all calculated children
        if (Boolean.TRUE.equals (getBoolean(context, ParamId.trigger)))
        {
            try
            {
                int occurenceCount = getOccurrenceCount(ParamId.target);

                // Example: target A is calculated and not overridden, B is calculated and already
                // overridden, and C is not calculated. Only A is changed; B and C are left as they
                // are.
                for (int i = 0; i < occurenceCount; i++)
                {
                    IParameter param = getParameterOccurrence (ParamId.target, i);

                    // Targets that are not value parameters are skipped.
                    if (param.isValueParameter ())
                    {
                        IValueParameter vParam = param.asValueParameter();
                        if (vParam.isCalculated(context))
                        {
                            if (!vParam.isOverridden(context))
                            {
                                vParam.updateOverrideState(context, true);
                            }
                        }
                    }
                }
            }
            finally
            {
                // reset the trigger, make this a single operation only
                IValueParameter rParam = (IValueParameter)getParameter(ParamId.resetTrigger);

                // The trigger is reset to null rather than false, and only when resetTrigger is
                // present and holds exactly Boolean.TRUE. Otherwise the trigger stays true and the
                // next change repeats the marking.
                if (rParam != null && Boolean.TRUE.equals(rParam.getValue(context)))
                {
                    update(context, ParamId.trigger, null);
                }
            }
        }

    }


    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString (key);
    }


    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
