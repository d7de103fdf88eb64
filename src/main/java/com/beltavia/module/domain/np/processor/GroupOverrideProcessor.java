package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor to handle group overriding.<br/>
 * Only acts while the trigger parameter is true. If the trigger itself was changed, all calculated targets get
 * overridden. If another parameter was changed and every overridden calculated target has the same value as its
 * calculated one, then the override will be removed from all targets.<br/>
 *
 */
public class GroupOverrideProcessor extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger (GroupOverrideProcessor.class);

    /**
     * constant to be used to get a reference to an instance of this
     */
    public static final String NAME = "groupOverride";

    /**
     * parameter ids used by this processor
     */
    public enum ParamId implements IParameterId
    {

        trigger ("trigger", Nature.BIDI),
        /**
         * Any number of targets may be bound, and at least one is required.
         */
        target ("target", Nature.BIDI_DIRECT, true, false);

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
        // The trigger comparison below needs the changed parameter, so a change without one is
        // ignored.
        if (sourceContext == null || sourceContext.getParameter() == null)
        {
            return;
        }

        // only act while the trigger is set to true
        if (Boolean.TRUE.equals (getBoolean(context, ParamId.trigger)))
        {
            // With zero targets, neither branch changes anything.
            int occurenceCount = getOccurrenceCount(ParamId.target);

            // A change to any parameter other than the trigger may lift the group override. A
            // change to the trigger itself applies it.
            if (!ParamId.trigger.equals(sourceContext.getParameter().getLocalId()))
            {
                // if this is not signaled by the trigger, that it was changed, then reset always the override state
                // if all children are not overridden or unchanged from their calculated value
                boolean tryReset = true;
                // The label lets the first differing target end the scan at once.
                loop:
                for (int i = 0; i < occurenceCount; i++)
                {
                    IValueParameter param = getParameterOccurrence(ParamId.target, i).asValueParameter();
                    // Only targets that are both calculated and overridden are compared. All other
                    // targets never block the reset.
                    if (param.isCalculated(context) && param.isOverridden(context))
                    {
                        Object value = param.getValue(context);
                        Object calcVal = param.getValue(context, "calculated-value");
                        // This is a null-safe equality check: two nulls are equal. When value is
                        // null and calcVal is not, calcVal.equals(null) is false under the equals
                        // contract.
                        boolean eq = value == null && calcVal == null;

                        if (!eq)
                        {
                            if (value != null)
                            {
                                eq = value.equals(calcVal);
                            }
                            else if (calcVal != null)
                            {
                                eq = calcVal.equals(value);
                            }
                        }

                        if (!eq)
                        {
                            // One target that differs from its calculated value keeps every target
                            // overridden.
                            tryReset = false;
                            break loop;
                        }
                    }
                }

                if (tryReset)
                {
                    // The reset clears the override on every overridden target, whether or not it
                    // is calculated.
                    for (int i = 0; i < occurenceCount; i++)
                    {
                        IValueParameter param = getParameterOccurrence(ParamId.target, i).asValueParameter();

                        if (param.isOverridden(context))
                        {
                            param.updateOverrideState(context, false);
                        }
                    }
                }
            }
            else
            {
                // A change to the trigger overrides each calculated target that is not yet
                // overridden. Targets that are already overridden are left as they are.
                for (int i = 0; i < occurenceCount; i++)
                {
                    IValueParameter param = getParameterOccurrence (ParamId.target, i).asValueParameter();
                    if (param.isCalculated(context) && !param.isOverridden(context))
                    {
                        param.updateOverrideState(context, true);
                    }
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
