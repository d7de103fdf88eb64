/*
 * Fills in a securities number taken from the detailed description, as a one-time action started
 * by the trigger. Work starts only when the trigger itself changes to Boolean true and
 * hasNoSecuritiesNumberInput is also true. A pattern, either the default or a configured one,
 * locates the number marker in the description. The first run of up to eight digits inside that
 * match is written to securitiesNumber. Whatever the outcome, a change of the trigger ends with
 * the trigger set back to null.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor that, when triggered and no securities number was entered, extracts the securities number from the
 * detailed description and resets the trigger afterwards.
 */
public class PrepareSecurityForRecalcProcessor extends AbstractProcessor
{
    /**
     * constant to be used to get a reference to an instance of this
     */
    public static final String NAME = "prepareSecurityForRecalc";

    private static final Logger LOGGER = LoggerFactory.getLogger(PrepareSecurityForRecalcProcessor.class);

    /**
     * The default marker is "VNr", optional whitespace, one to eight digits and at most one
     * trailing whitespace character. For "Bond VNr 1234567 EUR" it matches "VNr 1234567 ".
     */
    private static Pattern s_vnrPattern = Pattern.compile("VNr\\s*\\d{1,8}\\s?");
    /**
     * Applied only to the marker match, so digits elsewhere in the description are never used.
     */
    private static Pattern s_numberPattern = Pattern.compile("\\d{1,8}");

    public enum ParamId implements IParameterId
    {
        trigger ("trigger", Nature.BIDI_DIRECT),
        hasNoSecuritiesNumberInput ("hasNoSecuritiesNumberInput", Nature.INPUT),
        /**
         * The only optional parameter; none of the parameters accepts multiple entries.
         */
        vnrPattern ("vnrPattern", Nature.INPUT, true),
        detailedDescription ("detailedDescription", Nature.INPUT),
        securitiesNumber ( "securitiesNumber", Nature.OUTPUT_DIRECT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;

        private ParamId(String value, Nature nature, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
        }

        private ParamId(String value, Nature nature)
        {
            this(value, nature, false);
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
            return false;
        }
    }



    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
        IDependencyEvent event)
    {
        try
        {
            if (sourceContext == null) return;

            // Returning here skips the work and, because the change did not come from the trigger,
            // also skips the reset in the finally block.
            if (sourceContext.getParameter().getLocalId() != ParamId.trigger)
            {
                return;
            }

            if (!Boolean.TRUE.equals(getBoolean(context, ParamId.trigger)))
            {
                return;
            }

            boolean hasNoSecNrInput = Boolean.TRUE.equals(getBoolean(context, ParamId.hasNoSecuritiesNumberInput));

            if (hasNoSecNrInput)
            {
                Pattern vnrPattern = s_vnrPattern;

                // A configured pattern replaces the default only if it is non-blank and compiles;
                // an invalid pattern falls back silently to the default.
                if (getOccurrenceCount(ParamId.vnrPattern) > 0)
                {
                    String patternText = getString(context, ParamId.vnrPattern);
                    if (patternText != null && patternText.trim().length() > 0)
                    {
                        try
                        {
                            vnrPattern = Pattern.compile(patternText);
                        }
                        catch (Exception e)
                        {
                            // use default
                        }
                    }
                }

                String detailedDescr = getString(context, ParamId.detailedDescription);

                if (detailedDescr != null)
                {
                    Matcher mat = vnrPattern.matcher(detailedDescr);

                    // Only the first marker match is used. With the default pattern, "VNr
                    // 123456789" matches "VNr 12345678", so the number written is "12345678".
                    if (mat.find())
                    {
                        // If a custom pattern produces a match with no digits in it, nothing is
                        // written.
                        mat = s_numberPattern.matcher(mat.group());
                        if (mat.find())
                        {
                            update(context, ParamId.securitiesNumber, mat.group());
                        }
                    }
                }

            }
        }
        finally
        {
            // Runs even after the early returns above, so a trigger change that found nothing to
            // do still clears the trigger.
            if (sourceContext != null && sourceContext.getParameter().getLocalId() == ParamId.trigger)
            {
                // one time processor operation
                update(sourceContext, ParamId.trigger, null);
            }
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
