/*
 * Clamps or rejects date values against up to three declared expressions: a fixed year, a minimum
 * and a maximum. setDomainContext parses those expressions once against the entity's parent, and
 * the three getters then evaluate them in a given data context, so parsing must happen before
 * apply is called. apply checks the fixed year first and returns as soon as it changes the year;
 * only otherwise does it check that the range is legal and then test the minimum before the
 * maximum. Inclusive bounds clamp the value, while exclusive bounds publish and then throw
 * ConstraintsException.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IDateConstraints;
import com.beltavia.core.domain.constraints.impl.DateValueConstrainedEvent;
import com.beltavia.core.domain.constraints.impl.DateValueConstrainedEvent.DateConstraint;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.jaxb.DateConstraintsType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of date constraints.
 */
public class DateConstraints extends DateConstraintsType implements IDateConstraints {

    private static final Logger LOGGER = LoggerFactory.getLogger(DateConstraints.class);
    
	/**
	 * Constructor.
	 */
	public DateConstraints()
	{
	}	
	
	/**
	 * Parses the declared fixed-year, min-value and max-value expressions in the scope of the entity's parent.
	 */
	public void setDomainContext(DateEntity entity, IDomainContext context)
	{
	    // Each expression is parsed only when both the element and its value text are present. A
	    // parse failure is logged and does not stop the other expressions from being parsed; the
	    // unparsed expression is left as it was.
	    if( getFixedYear()!=null ) {
	        if( getFixedYear().getValue() != null ) {
	            try {
	                getFixedYear().parse(context, null, entity.getParent());
	            } catch (ParseException e) {
	                LOGGER.warn("Invalid fixed-year-expression.", e);
	            }
	        }
	    }

	    if( getMinValue() != null ) {
	        if( getMinValue().getValue() != null ) {
	            try {
	                getMinValue().parse(context, null, entity.getParent());
	            } catch (ParseException e) {
	                LOGGER.warn("Invalid min-value-expression.", e);
	            }
	        }
	    }

	    if( getMaxValue() != null ) {
	        if( getMaxValue().getValue() != null ) {
	            try {
	                getMaxValue().parse(context, null, entity.getParent());
	            } catch (ParseException e) {
	                LOGGER.warn("Invalid max-value-expression.", e);
	            }
	        }
	    }
	}

    /**
     * @see com.beltavia.core.domain.constraints.IDateConstraints#hasDynamics()
     */
    public boolean hasDynamics() {
        // True as soon as any of the three elements is declared, even when its value text is
        // absent.
        return getFixedYear()!=null || getMinValue()!=null || getMaxValue()!=null;
    }
	

    /**
     * @see com.beltavia.core.domain.constraints.IDateConstraints#getFixedYear(com.beltavia.core.domain.api.IDataContext)
     */
    public Integer getFixedYear(IDataContext context) {
        if(getFixedYear()!=null) {
            Object result = getFixedYear().eval(context);
            // Only a Number result counts, and it is truncated to int, so 2023.9 becomes 2023; any
            // other result, including null, means no fixed year.
            if( result instanceof Number ) {
                return new Integer(((Number)result).intValue());
            }
        } 
        // no user defined fixed year
        return null;
    }

    /**
     * @see com.beltavia.core.domain.constraints.IDateConstraints#getMinimumValue(com.beltavia.core.domain.api.IDataContext)
     */
    public Date getMinimumValue(IDataContext context) {
        if(getMinValue()!=null) {
            Object result = getMinValue().eval(context);
            // A result that is not a Date, or is null, is treated as no minimum; getMaximumValue
            // treats the maximum the same way.
            if( result instanceof Date ) {
                return (Date)result;
            }
        } 
        // no user defined minimum
        return null;
    }
    
    /**
     * @see com.beltavia.core.domain.constraints.IDateConstraints#getMaximumValue(com.beltavia.core.domain.api.IDataContext)
     */
    public Date getMaximumValue(IDataContext context) {
        if(getMaxValue()!=null) {
            Object result = getMaxValue().eval(context);
            if( result instanceof Date ) {
                return (Date)result;
            }
        } 
        // no user defined maximum
        return null;
    }

    /**
     * @see com.beltavia.core.domain.constraints.IDateConstraints#getDependencySpace()
     */
    public IDependencySpace getDependencySpace() {
        // for the time being we do not handle dependencies
        return null;
    }
    
    
    /**
     * Applies the fixed year and the minimum/maximum constraints to the given date value.
     */
    protected Object apply(DateEntity entity, IDataContext context, Object value, boolean publishEvents) throws ConstraintsException {
        
        // A null value passes through unchanged and publishes nothing.
        if( value == null ) {
            return value;
        }
        
        // Any non-Date value fails here with ClassCastException.
        Date constrainedValue = (Date)value;
        
        // first catch the fixed date. It overrides all constraints
        // We want the year to be compared. This means that the months are just ignored and anything smaller too
        Integer year = this.getFixedYear(context);
        if (year != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(constrainedValue);
                // Only the year field is replaced, so month, day and time of day are kept. For
                // example, with fixed year 2020, 15 Mar 2018 10:00 becomes 15 Mar 2020 10:00 in
                // the default time zone. Because the default Calendar is lenient, 29 Feb 2020 with
                // fixed year 2021 resolves to 1 Mar 2021.
                if (cal.get(Calendar.YEAR) != year.intValue()) {
                    cal.set(Calendar.YEAR, year.intValue());
                    constrainedValue = cal.getTime();
                    // fixed date constraint is not reported as
                    // an exception
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DateValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, DateValueConstrainedEvent.DateConstraint.FixedYear, null, year));
                    }
                    // Returning here skips the range checks for a year-adjusted value. A value
                    // whose year already matches falls through to the minimum and maximum checks.
                    return constrainedValue;
                }
        }
        
        
        // get hold of range
        Date minimumValue = this.getMinimumValue(context);
        Date maximumValue = this.getMaximumValue(context);
        
        if( minimumValue != null && maximumValue != null ) {
            // check for illegal range
            if( minimumValue.after(maximumValue)) {
                // we log a warning and ignore the value
                LOGGER.warn("{}: ignoring illegal constraint range [{},{}]", context.createDataId(entity.getId()), minimumValue, maximumValue);
                // When the minimum lies after the maximum, both bounds are ignored and the value
                // is returned without an update, event or exception.
                return constrainedValue;
            }
        }
        
        // This decides whether events report Range rather than Minimum or Maximum; it needs both
        // bounds to be present.
        boolean isRange = minimumValue != null && maximumValue != null;
        
        // minimum evaluation:
        // check minimum
        if( minimumValue != null ) {
            // BooleanUtils maps a null inclusive flag to false, so an undeclared flag makes the
            // bound exclusive.
            if( BooleanUtils.toBoolean(this.getMinValue().getInclusive())) {
                // In inclusive mode a value equal to the minimum is accepted, and an earlier value
                // is replaced by the minimum. The maximum check below still runs on the replaced
                // value.
                if( constrainedValue.before(minimumValue)) {
                    constrainedValue = minimumValue;                    
                    // now set the correct constraint enum value
                    DateConstraint constraint  = DateConstraint.Minimum;
                    if( isRange ) {
                        constraint  = DateConstraint.Range;                        
                    }

                    // be sure to call the update method to inform
                    // interested clients that an update was performed!
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DateValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMinValue().getMessageKey(), minimumValue, maximumValue));
                    }                    
                }
            }                        
            else {
                // In exclusive mode a value equal to or before the minimum is rejected. The update
                // and the event are published before the throw, and the event reports the
                // unchanged value as the constrained value.
                if( !constrainedValue.after(minimumValue)) {
                    DateConstraint constraint  = DateConstraint.Minimum;
                    if( isRange ) {
                        constraint  = DateConstraint.Range;                        
                    }
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DateValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMinValue().getMessageKey(), minimumValue, maximumValue));
                    }
                    // The exception carries the violated bound rather than the rejected value.
                    throw new ConstraintsException(context.createDataId(entity.getId()), minimumValue);
                }                
            }
        }
        
        // check maximum
        if( maximumValue != null ) {
            // The maximum is tested against the possibly clamped value. With an inclusive minimum
            // and an exclusive maximum that are equal, a value clamped up to the minimum then
            // equals the maximum and is rejected.
            if( BooleanUtils.toBoolean(this.getMaxValue().getInclusive())) {
                if( constrainedValue.after(maximumValue)) {
                    constrainedValue = maximumValue;                    
                    // now set the correct constraint enum value
                    DateConstraint constraint  = DateConstraint.Maximum;
                    if( isRange ) {
                        constraint  = DateConstraint.Range;                        
                    }

                    // be sure to call the update method to inform
                    // interested clients that an update was performed!
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DateValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMaxValue().getMessageKey(), minimumValue, maximumValue));
                    }                    
                }
            }                        
            else {
                // In exclusive mode a value equal to or after the maximum is rejected, and the
                // update and event are again published before the exception.
                if( !constrainedValue.before(maximumValue)) {
                    DateConstraint constraint  = DateConstraint.Maximum;
                    if( isRange ) {
                        constraint  = DateConstraint.Range;                        
                    }
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DateValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMaxValue().getMessageKey(), minimumValue, maximumValue));
                    }
                    throw new ConstraintsException(context.createDataId(entity.getId()), maximumValue);
                }                
            }
        }
        
        // Returns the input Date object when no bound applied, or the bound object itself when the
        // value was clamped.
        return constrainedValue;
    }      
}
