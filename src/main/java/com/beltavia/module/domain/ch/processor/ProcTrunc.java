/*
 * Floors a decimal parameter down to a multiple of a step parameter and writes the result back
 * into that same parameter. The ParamId enum names the two parameters, their string keys and their
 * natures, and getParameterId and getParameterIds hand them to the inherited processor logic.
 * doProcessChange reads both values through getDecimal, ignores activation events, and writes
 * through update only when a source context is present.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rounds the value down to a multiple of nbDigit and writes the result back into the same
 * parameter.
 */
public class ProcTrunc extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcTrunc.class);

    public static final String NAME = "trunc";

    public enum ParamId implements IParameterId
    {
        /**
         * The string key of valueToTrunc is "value", not its constant name, so lookups must use
         * "value"; it is BIDI_DIRECT because it is both read and written.
         */
        valueToTrunc("value", Nature.BIDI_DIRECT), nbDigit("nbDigit", Nature.INPUT) ;

        private final String m_value;
        private final IParameterId.Nature m_nature;
        private final boolean m_allowMultipleEntries;
        private final boolean m_optional;

        /**
         * Both constants use this constructor, so neither parameter allows multiple entries or is
         * optional.
         */
        private ParamId(String value, IParameterId.Nature nature)
        {
            this(value, nature, false, false);
        }

        private ParamId(String value, IParameterId.Nature nature, boolean allowMultipleEntries, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_allowMultipleEntries = allowMultipleEntries;
            m_optional = optional;
        }

        /**
         * Scans the constants by string key, so "nbDigit" gives nbDigit and "value" gives
         * valueToTrunc, while "valueToTrunc" throws IllegalArgumentException.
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
            return m_allowMultipleEntries;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        BigDecimal valueToTrunc = getDecimal(context, ParamId.valueToTrunc);
        BigDecimal nbDigitValue = getDecimal(context, ParamId.nbDigit);
        // A missing step becomes 0.0, which is later replaced by 1, so a null nbDigit floors to a
        // whole number, for example 2.9 gives 2.0.
        double nbDigit = nbDigitValue != null ? nbDigitValue.doubleValue() : 0.0;

        double result = 0.0;
        // Activation events produce no update.
        if (event instanceof ChangeEvent && ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE))
            return;
        // Without a source context nothing is written, even when a value is present.
        if (sourceContext != null)
        {
            if (valueToTrunc != null)
            {
                // A step of zero would divide by zero, so a step of 1 is used instead.
                if (nbDigit == 0.0)
                    nbDigit = 1.0;
                // Math.floor rounds toward negative infinity. For example, 7.3 with step 0.5 gives
                // floor(14.6) * 0.5 = 7.0, and -7.3 with step 1 gives -8.
                result = Math.floor(valueToTrunc.doubleValue() / nbDigit) * nbDigit;
            }

            // A null value is replaced by 0.0 rather than left empty.
            update(context, ParamId.valueToTrunc, result);
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        // Unknown keys surface as the IllegalArgumentException thrown by forString.
        return ProcTrunc.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
