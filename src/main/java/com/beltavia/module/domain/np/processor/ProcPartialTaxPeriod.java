/*
 * Derives a partial tax period from a tax year and a full period start and end, and writes edits
 * of the partial bounds back to the full period. doProcessChange dispatches on the parameter that
 * raised the event: value changes of the tax year or the full bounds run onFullPeriodChange, and
 * value changes of either partial bound run onPartialPeriodChange. When there is no source
 * context, the full period is evaluated. onFullPeriodChange fills both partial bounds only when
 * the period covers less than the whole tax year, and clears them otherwise.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.module.domain.np.util.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcPartialTaxPeriod extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcPartialTaxPeriod.class);

    public static final String NAME = "partialTaxPeriod";

    /**
     * The two-argument constructor marks a parameter optional only for OUTPUT nature. No entry
     * here uses OUTPUT, so all five are required, and none allows multiple entries.
     */
    public enum ParamId implements IParameterId
    {
        taxYear("taxYear", Nature.INPUT),
        periodStart("periodStart", Nature.BIDI_DIRECT),
        periodEnd("periodEnd", Nature.BIDI_DIRECT),
        partialPeriodStart("partialPeriodStart", Nature.BIDI_DIRECT),
        partialPeriodEnd("partialPeriodEnd", Nature.BIDI_DIRECT);
    
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;
    
        private ParamId(String value, Nature nature, boolean optional, boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }
    
        private ParamId(String value, Nature nature, boolean optional)
        {
            this(value, nature, optional, false);
        }
    
        private ParamId(String value, Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }
    
        /**
         * Matches a configured name exactly, including case. Any other name throws
         * IllegalArgumentException.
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
            return m_list;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext paramContext, IDataContext context, IDependencyEvent event)
    {
        // A null source context is not dispatched by parameter. It always leads to a full
        // recomputation of the partial bounds.
        if (paramContext != null)
        {
            switch ((ParamId) paramContext.getParameter().getLocalId())
            {
                case taxYear:
                case periodStart:
                case periodEnd:
                    // Only value changes are acted on. Other kinds of ChangeEvent, and events that
                    // are not ChangeEvents, are ignored.
                    if (event instanceof ChangeEvent)
                    {
                        ChangeEvent changeEvent = (ChangeEvent) event;
                        if (changeEvent.isWhat(ChangeEvent.What.VALUE))
                        {
                            onFullPeriodChange(paramContext, context);
                        }
                    }
                    break;
                case partialPeriodStart:
                case partialPeriodEnd:
                    if (event instanceof ChangeEvent)
                    {
                        ChangeEvent changeEvent = (ChangeEvent) event;
                        if (changeEvent.isWhat(ChangeEvent.What.VALUE))
                        {
                            onPartialPeriodChange((ParamId) paramContext.getParameter().getLocalId(), context);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else
        {
            onFullPeriodChange(paramContext, context);
        }
    }

    /**
     * Missing full bounds default to the tax year's start and end only for the comparison; the
     * full-bound parameters themselves are not written here. Without a tax year the period counts
     * as full, and both partial bounds are cleared.
     */
    private void onFullPeriodChange(ISourceContext paramContext, IDataContext context)
    {
        BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
        Date periodStart = getDate(context, ParamId.periodStart);
        Date periodEnd = getDate(context, ParamId.periodEnd);

        boolean isPartial = false;
        if (taxYear != null)
        {
            Date yearStart = DateUtils.getYearStart(taxYear.intValue());
            Date yearEnd = DateUtils.getYearEnd(taxYear.intValue());
            if (periodStart == null)
            {
                periodStart = yearStart;
            }
            if (periodEnd == null)
            {
                periodEnd = yearEnd;
            }
            
            // The comparisons are strict, so a period that starts exactly at the year start and
            // ends exactly at the year end is not partial. Example: with a tax year set, a start
            // one month into the year and no end, the end defaults to the year end. Because the
            // start is after the year start, the period is partial.
            isPartial = periodStart.after(yearStart) || periodEnd.before(yearEnd);
        }
        
        // Both partial bounds are written together, including a bound that was defaulted above, so
        // a partial period never has only one bound set.
        if (isPartial)
        {
            update(context, ParamId.partialPeriodStart, periodStart);
            update(context, ParamId.partialPeriodEnd, periodEnd);
        }
        else
        {
            update(context, ParamId.partialPeriodStart, null);
            update(context, ParamId.partialPeriodEnd, null);
        }
    }

    /**
     * A partial bound that is set is copied to the matching full bound. A cleared partial bound
     * resets the full bound to the tax year's start or end, or clears it when no tax year is
     * set.
     */
    private void onPartialPeriodChange(ParamId id, IDataContext context)
    {
        // doProcessChange passes only the two partial ids here. Any other id matches no case and
        // does nothing.
        switch (id)
        {
        case partialPeriodStart:
        {
            // The new value is read back from the context, not from the event.
            Date value = getDate(context, ParamId.partialPeriodStart);
            if (value != null)
            {
                update(context, ParamId.periodStart, value);
            }
            else
            {
                BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
                Date yearStart = taxYear != null ? DateUtils.getYearStart(taxYear.intValue()) : null;
                update(context, ParamId.periodStart, yearStart);
            }
            break;
        }
        case partialPeriodEnd:
        {
            Date value = getDate(context, ParamId.partialPeriodEnd);
            if (value != null)
            {
                update(context, ParamId.periodEnd, value);
            }
            else
            {
                BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
                Date yearEnd = taxYear != null ? DateUtils.getYearEnd(taxYear.intValue()) : null;
                update(context, ParamId.periodEnd, yearEnd);
            }
            break;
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
