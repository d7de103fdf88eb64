/*
 * Records which input a user last edited. When an input occurrence changes through USER
 * propagation, that occurrence's mode string is written to the state output. If resetInputValues
 * evaluates to true, every other input occurrence is first cleared to null. The enum declares
 * input as a mandatory multi-entry input, resetInputValues as an optional input and state as an
 * output that is optional.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcUserUpdateState extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcUserUpdateState.class);

    public static final String NAME = "userUpdateState";

    public enum ParamId implements IParameterId
    {
          /**
           * input is the only entry allowing several occurrences, which is what lets one edited
           * input be told apart from the others that get reset.
           */
          input("input", Nature.INPUT, false, true)
        , resetInputValues("resetInputValues", Nature.INPUT, true)
        , state("state", Nature.OUTPUT);

        private final String m_value;
        private final IParameterId.Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        private ParamId(String value, IParameterId.Nature nature, boolean optional,boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamId(String value, IParameterId.Nature nature, boolean optional)
        {
            this(value,nature, optional, false);
        }

        private ParamId(String value, IParameterId.Nature nature)
        {
            // Output parameters built through this constructor default to optional, while an input
            // built this way would be mandatory; state is optional for this reason.
            this(value, nature, nature == Nature.OUTPUT, false);
        }

        /**
         * Linear scan on the configured name; an unknown name raises IllegalArgumentException,
         * which getParameterId passes on.
         */
        public static ParamId forString(String v)
        {
            for (ParamId c : values())
            {
                if (c.m_value.equals(v))
                    return c;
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
            return m_list;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        // Without a changed parameter or an event there is nothing to attribute, so the call
        // returns before reading anything.
        if (sourceContext == null || sourceContext.getParameter() == null || event == null)
            return;

        // Changes to resetInputValues, and input changes with any propagation other than USER,
        // leave both the inputs and the state untouched.
        if (sourceContext.getParameter().getLocalId() == ParamId.input && event.getPropagation() == Propagation.USER)
        {
            String mode = sourceContext.getParameter().getMode();

            // Boolean.TRUE.equals treats a null or missing flag value as false, so no reset
            // happens unless the flag is explicitly true.
            if (Boolean.TRUE.equals(getBoolean(context, ParamId.resetInputValues)))
            {
                for (int i = 0; i < this.getOccurrenceCount(ParamId.input); i++)
                {

                    // The changed occurrence is skipped so it keeps its new value: with three
                    // inputs and index 1 edited, only indices 0 and 2 are set to null.
                    if (!sourceContext.getParameter().equals(this.getParameterOccurrence(ParamId.input, i)))
                    {
                        getParameterOccurrence(ParamId.input, i).asValueParameter().updateValue(context, null,
                                Propagation.USER);
                    }
                }
            }
            // The state takes the mode of the edited input, which can be null if that occurrence
            // has no mode.
            update(context, ParamId.state, mode);
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ProcUserUpdateState.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
