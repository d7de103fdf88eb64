/*
 * Works out how many tax days one activity, given by its own begin and end inputs, covers within a
 * tax period, and writes the count to days. doProcessChange checks canton, tax year and period,
 * and allocates one boolean slot per calendar day. markActivityDays sets the slots inside the
 * activity, and a month-by-month walk yields both a plain day count and a count where each
 * complete month is worth 30. The year's tax rates for the canton's module choose between the two.
 * The tax data provider must be set through setDomainContext first.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.module.domain.np.expression.AbstractTaxRatesFunction;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor um die Taxdays für eine Aktivität zu berechnen.
 * <p>
 * <i><code>360 == taxRate.getTageimJahr(module, Berechnungsart.NP)</code> =&gt;
 * <code>30 Tage pro vollständigen Monat + Tage der übrigen Monate</code></i><br>
 * &nbsp;<i>anderenfalls =&gt; <code>Summe aller markierten Tage</code></i><br>
 * <br>
 * Ist die Aktivität ungültig, ist <code>ParamId.days</code> <code>null</code>.
 */
public class ProcActivityTaxDaysOnePeriod extends AbstractProcessor {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcActivityTaxDaysOnePeriod.class);

	public static final String NAME = "activityTaxDaysOnePeriod";

    /**
     * Keys of this processor; the two-argument constructor marks inputs required and the output
     * optional, and forString resolves a key by its string.
     */
    public enum ParamId implements IParameterId {
    	canton("canton", Nature.INPUT),
    	taxyear("taxyear", Nature.INPUT),
    	taxperiodBegin("taxperiodBegin", Nature.INPUT),
    	taxperiodEnd("taxperiodEnd", Nature.INPUT),
        /**
         * Unlike the multi-activity variant, the activity dates are plain scalar inputs read from
         * the main context.
         */
        activityBegin("activityBegin", Nature.INPUT),
        activityEnd("activityEnd", Nature.INPUT),
        days("days", Nature.OUTPUT);
    	
        private final String m_value;
    	private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;
        
        ParamId(String value, Nature nature, boolean optional, boolean list) {
        	m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }
        
        ParamId(String value, Nature nature, boolean optional) {
            this( value, nature, optional, false );
        }

        ParamId(String value, Nature nature) {
            this( value, nature, nature == Nature.OUTPUT, false );
        }
        
        /**
         * Case-sensitive lookup that throws IllegalArgumentException for an unknown key.
         */
        public static ParamId forString( String v ) {
            for( ParamId c : values() ) {
                if( c.m_value.equals( v ) ) {
                    return c;
                }
            }
            throw new IllegalArgumentException( "Unknown argument name: " + v );
        }

		@Override
		public Nature getNature() {
			return m_nature;
		}
		
		@Override
        public boolean isOptional() {
            return m_optional;
        }
		
		@Override
        public boolean allowMultipleEntries() {
            return m_list;
        }
	}
	
	enum DaysInMonth {
		ThirtyDays,
		CalendarDays;
	}

	private ITaxDataProvider m_taxDataProvider;
	
	/**
	 * Range with both ends truncated to midnight in the default time zone, so equals and day
	 * stepping work on whole days; null dates stay null.
	 */
	private static class Period {
		private final Calendar m_begin;
		private final Calendar m_end;
		
		public Period(Date begin, Date end) {
			if(begin == null) {
				m_begin = null;
			} else {
				m_begin = new GregorianCalendar();
				m_begin.setTime(begin);
				m_begin.set(Calendar.HOUR_OF_DAY, 0);
				m_begin.clear(Calendar.MINUTE);
				m_begin.clear(Calendar.SECOND);
				m_begin.clear(Calendar.MILLISECOND);
			}
			
			if(end == null) {
				m_end = null;
			} else {
				m_end = new GregorianCalendar();
				m_end.setTime(end);
				m_end.set(Calendar.HOUR_OF_DAY, 0);
				m_end.clear(Calendar.MINUTE);
				m_end.clear(Calendar.SECOND);
				m_end.clear(Calendar.MILLISECOND);
			}
		}

		public Calendar getBegin() {
			return m_begin;
		}
		
		public Calendar getEnd() {
			return m_end;
		}
		
		/**
		 * Begin equal to end counts as a valid single day.
		 */
		public boolean isValid() {
			return getBegin() != null && getEnd() != null && getBegin().compareTo(getEnd()) <= 0; 
		}
	}
	
	@Override
	protected void doProcessChange(ISourceContext sourceContext,
			IDataContext context, IDependencyEvent event) {

		String canton = getString(context, ParamId.canton);
		BigDecimal taxYear = getDecimal(context, ParamId.taxyear);
		Period taxPeriod = new Period(getDate(context, ParamId.taxperiodBegin), getDate(context, ParamId.taxperiodEnd));

		// Any missing required input or a period whose begin lies after its end gives a null
		// result.
		if(null == canton || taxYear == null || !taxPeriod.isValid()) {
			update(context, ParamId.days, null);
			return;
		}
		
		// Index 0 is the period's begin day; e.g. 1 to 30 Apr gives 30 slots.
		boolean[] days = new boolean[getCalendarDayCount(taxPeriod)];
		
		// False only when the activity's dates are missing or reversed; an activity wholly outside
		// the period still counts and yields 0.
		if(!markActivityDays(context, taxPeriod, days)) {
			update(context, ParamId.days, null);
			return;			
		}
		
		int thirtyBasedDays = 0;
		int calendarDays = 0;
		
		Calendar d = (Calendar) taxPeriod.getBegin().clone();
		
		int monthDays = 0;
		// For a period starting on 15 Jan this is 31 Jan, so January can mark at most 17 days and
		// adds them unscaled.
		Calendar monthEnd = getMonthEnd(d);
		
		for(int i = 0; i < days.length; ++i) {
			if(days[i]) {
				++calendarDays;
				++monthDays;
			}
			
			
			// Ende Monat?
			boolean isLastDayInMonth = d.equals(monthEnd);
			
			if(isLastDayInMonth) {
				// vollständiger Monat zählt als 30 Tage
				if(monthEnd != null) {
					// A month counts as 30 only when every one of its days is marked; e.g. 31 of
					// 31 in March adds 30, while 20 of 31 adds 20.
					if(monthDays == monthEnd.get(Calendar.DAY_OF_MONTH)) {
						thirtyBasedDays += 30;
					} else {
						thirtyBasedDays += monthDays;
					}
				} else {
					thirtyBasedDays += monthDays;
				}
				monthDays = 0;
				monthEnd = null;
			}
			
			d.add(Calendar.DAY_OF_MONTH, 1);
		
			// Recomputed from the first day of the following month, after d has been advanced.
			if(isLastDayInMonth) {
				monthEnd = getMonthEnd(d);
			}
		}
		
		// Picks up the trailing partial month; if the period ends on a month's last day, this adds
		// 0.
		thirtyBasedDays += monthDays;
		
		try {
			// Fractional tax years are truncated; any exception from fetching rates, resolving the
			// module or updating is logged and sets days to null.
			ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
			Module module = AbstractTaxRatesFunction.getModule(canton);
			
			// A 360-day year yields the 30-day-month count, anything else the raw count of marked
			// days.
			if(360 == taxRates.getTageimJahr(module, Berechnungsart.NP)) {
				update(context, ParamId.days, BigDecimal.valueOf(thirtyBasedDays));
			} else {
				update(context, ParamId.days, BigDecimal.valueOf(calendarDays));
			}
		} catch(Exception e) {
			LOGGER.warn("unexpected", e);
			update(context, ParamId.days, null);
		}
	}

	/**
	 * Mark the days of the activity in the array 'days'
	 * 
	 * @return true if the activity is valid
	 */
	private boolean markActivityDays(IDataContext context, Period taxPeriod,
			boolean[] days) {

        // Aktivität markieren
		boolean validActivitiesExists = false;
		
		Period activity = new Period(getDate(context, ParamId.activityBegin), getDate(context, ParamId.activityEnd));
			
		// An invalid activity leaves every slot false and the method returns false.
		if(activity.isValid()) {
		
			validActivitiesExists = true;
			boolean mark = false;
			
			int idx = 0;
			Calendar d = (Calendar)taxPeriod.getBegin().clone();
			
			// Marks exactly the days where the activity and the period overlap; e.g. an activity
			// of 25 Dec to 10 Jan in a period from 1 Jan marks indices 0 to 9.
			while(d.compareTo(taxPeriod.getEnd()) <= 0) {
				
				if(activity.getBegin().equals(d) || (activity.getBegin().before(d) && activity.getEnd().compareTo(d) >= 0)) {
					mark = true;
				}
				
				if(mark) {
					days[idx] = true;
				}
				
				if(activity.getEnd().equals(d)) {
					mark = false;
				}
				
				++idx;
				d.add(Calendar.DAY_OF_MONTH, 1);
			}
			
		}
		
		return validActivitiesExists;
	}
	
	/**
	 * Inclusive day count, stepping day by day; 0 for an invalid period.
	 */
	private int getCalendarDayCount(Period p) {
		int dayCount = 0;
		
		if(p.isValid()) {
			Calendar cal = (Calendar)p.getBegin().clone();
			
			while(cal.compareTo(p.getEnd()) <= 0) {
				++dayCount;
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		
		return dayCount;
	}
	
	/**
	 * Last day of d's month at midnight: one month ahead, back to day 1, then back one day; e.g.
	 * 15 Feb gives 15 Mar, 1 Mar, then the last day of February. A null input gives null.
	 */
	private Calendar getMonthEnd(Calendar d) {
		Calendar result = null;
		
		if(d != null) {
			result = (Calendar)d.clone();
			result.add(Calendar.MONTH, 1);
			result.set(Calendar.DAY_OF_MONTH, 1);
			result.set(Calendar.HOUR_OF_DAY, 0);
			result.clear(Calendar.MINUTE);
			result.clear(Calendar.SECOND);
			result.clear(Calendar.MILLISECOND);
			result.add(Calendar.DAY_OF_MONTH, -1);			
		}
		
		return result;
	}
	
    /**
     * Requires an ITaxDataProvider as a user value of the domain context and throws
     * IllegalStateException otherwise, which leaves the provider field set whenever this succeeds.
     */
    @Override
    public void setDomainContext( IDomainContext context ) {
        super.setDomainContext( context );
        Object value = context.getUserValue("taxDataProvider");
        if(!(value instanceof ITaxDataProvider)) {
        	throw new IllegalStateException("taxDataProvider is missing");
        }
        
        m_taxDataProvider = (ITaxDataProvider)value;
    }
    
    /**
     * Resolves a key to its ParamId; an unknown key throws.
     */
    @Override
    protected IParameterId getParameterId( String key ) 
            throws IllegalArgumentException {
        return ParamId.forString( key );
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamId.values();
    }

}
