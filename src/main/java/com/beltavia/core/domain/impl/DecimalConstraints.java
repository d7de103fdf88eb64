package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IDecimalConstraints;
import com.beltavia.core.domain.constraints.impl.DecimalValueConstrainedEvent;
import com.beltavia.core.domain.constraints.impl.DecimalValueConstrainedEvent.DecimalConstraint;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.jaxb.DecimalConstraintsType;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the decimal constraints.
 */
public class DecimalConstraints extends DecimalConstraintsType implements IDecimalConstraints {

	private static final Logger LOGGER = LoggerFactory.getLogger(DecimalConstraints.class);
	
	/**
	 * @see com.beltavia.core.domain.constraints.IDecimalConstraints#hasDynamics()
	 */
	@Override
	public boolean hasDynamics() {
		// The digit limit does not count as dynamic; only the min and max expressions do.
		return getMinValue() != null || getMaxValue() != null;
	}

	/**
	 * @see com.beltavia.core.domain.constraints.IConstraints#getDependencySpace()
	 */
	@Override
	public IDependencySpace getDependencySpace()
	{
		// dependencies are not tracked
		return null;
	}

	/**
	 * @see com.beltavia.core.domain.constraints.IDecimalConstraints#getMaximumValue(com.beltavia.core.domain.api.IDataContext)
	 */
	@Override
	public BigDecimal getMaximumValue(IDataContext context) {
		if( getMaxValue() != null ) {
			// Only a BigDecimal result counts. Any other number type makes this bound null, so it
			// is skipped.
			Object result = getMaxValue().eval(context);
			if( result instanceof BigDecimal ) {
				return (BigDecimal)result;
			}
		}
		return null;
	}

	/**
	 * @see com.beltavia.core.domain.constraints.IDecimalConstraints#getMinimumValue(com.beltavia.core.domain.api.IDataContext)
	 */
	@Override
	public BigDecimal getMinimumValue(IDataContext context) {
		if( getMinValue() != null ) {
			// Only a BigDecimal result counts. Any other number type makes this bound null, so it
			// is skipped.
			Object result = getMinValue().eval(context);
			if( result instanceof BigDecimal ) {
				return (BigDecimal)result;
			}
		}
		return null;
	}

	/**
	 * @see com.beltavia.core.domain.constraints.IDecimalConstraints#getMaximumDigits()
	 */
	public int getMaximumDigits() {
		// Zero means there is no digit limit.
		int maximumDigits = 0;
		if( getMaxDigits() != null ) {
			maximumDigits = getMaxDigits().intValue();
		}
		return maximumDigits;
	}

	/**
	 * Parses the declared min-value and max-value expressions in the scope of the entity's parent.
	 */
	public void setDomainContext(DecimalEntity entity, IDomainContext context)
	{	
		//
		// Let the entity (parent) parse the declared expressions, null means current, current is entity
		// We need to do this before anything else is performed with these constraints
		//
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
	 * Applies the maximum digit count and the minimum/maximum constraints to the given decimal value.
	 */
	public Object apply(DecimalEntity entity, IDataContext context, Object value, boolean publishEvents)
			throws ConstraintsException {

		if( value == null ) {
			return value;
		}
		
		BigDecimal constrainedValue = (BigDecimal)value;
        
        // first catch the digit count. It overrides all constraints. Values reaching
        // 10^maxDigits are reduced to the largest value with maxDigits integer digits.
        // Example: maxDigits = 2, value = 150 -> 99
        int maximumDigits = this.getMaximumDigits();
		// Only the upper side is checked, and the fraction counts. With 2 digits, -150 passes,
		// 99.5 passes, and 100.25 becomes 99.00.
		if( maximumDigits>0 ){
		    // bound is the smallest value exceeding the digit count
			BigDecimal bound = BigDecimal.TEN.pow(maximumDigits);
			if(constrainedValue.compareTo(bound)>=0) { // value out of accepted digit count
				BigDecimal diff = constrainedValue.subtract(bound);
				// reduce value to bound - 1
				constrainedValue = constrainedValue.subtract(diff).subtract(BigDecimal.ONE);
				// fixed maximum digit count constraint is not reported as
				// an exception
                entity.publishUpdate(context);
                if(publishEvents) {
                    entity.publishEvent(context, new DecimalValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, DecimalConstraint.MaxDigits, null, new Integer(maximumDigits)));
                }
				// A digit correction returns at once, skipping the minimum and maximum checks.
				return constrainedValue;
			}
		}
		
		// get hold of range
		BigDecimal minimumValue = this.getMinimumValue(context);
		BigDecimal maximumValue = this.getMaximumValue(context);
		
		// An inverted range leaves the value unchanged without an update or event. compareTo
		// ignores scale, so bounds of 1.0 and 1.00 count as equal.
		if( minimumValue != null && maximumValue != null ) {
			// check for illegal range
			if( minimumValue.compareTo(maximumValue) > 0) {
				// we log a warning and ignore the value
				LOGGER.warn("{}: ignoring illegal constraint range [{},{}]", context.createDataId(entity.getId()), minimumValue, maximumValue);
				return constrainedValue;
			}
		}
		
		boolean isRange = minimumValue != null && maximumValue != null;
		
		// minimum evaluation:
		// check minimum
		if( minimumValue != null ) {
			if( BooleanUtils.toBoolean(this.getMinValue().getInclusive())) {
				if( constrainedValue.compareTo(minimumValue)<0) {
					// The clamped value takes on the bound's own scale.
					constrainedValue = minimumValue;					
					// now set the correct constraint enum value
					DecimalConstraint constraint  = DecimalConstraint.Minimum;
					if( isRange ) {
						constraint  = DecimalConstraint.Range;						
					}

                    // be sure to call the update method to inform
                    // interested clients that an update was performed!
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DecimalValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMinValue().getMessageKey(), minimumValue, maximumValue));
                    }					
				}
			}						
			else {
				// An exclusive minimum rejects a value equal to the bound. Only an event is
				// published before the throw, with no update.
				if( !(constrainedValue.compareTo(minimumValue)>0)) {
					DecimalConstraint constraint  = DecimalConstraint.Minimum;
					if( isRange ) {
						constraint  = DecimalConstraint.Range;						
					}
					if(publishEvents) {
					    entity.publishEvent(context, new DecimalValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMinValue().getMessageKey(), minimumValue, maximumValue));
					}
					throw new ConstraintsException(context.createDataId(entity.getId()), minimumValue);
				}				
			}
		}
		
		// check maximum
		if( maximumValue != null ) {
			if( BooleanUtils.toBoolean(this.getMaxValue().getInclusive())) {
				if( constrainedValue.compareTo(maximumValue)>0) {
					constrainedValue = maximumValue;					
					// now set the correct constraint enum value
					DecimalConstraint constraint  = DecimalConstraint.Maximum;
					if( isRange ) {
						constraint  = DecimalConstraint.Range;						
					}

					// be sure to call the update method to inform
					// interested clients that an update was performed!
                    entity.publishUpdate(context);
                    if(publishEvents) {
                        entity.publishEvent(context, new DecimalValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMaxValue().getMessageKey(), minimumValue, maximumValue));
                    }					
				}
			}						
			else {
				// A compareTo result above -1 means the value is equal to or above the exclusive
				// maximum. Only an event precedes the throw.
				if( constrainedValue.compareTo(maximumValue)>-1) {
					DecimalConstraint constraint  = DecimalConstraint.Maximum;
					if( isRange ) {
						constraint  = DecimalConstraint.Range;						
					}
					if(publishEvents) {
					    entity.publishEvent(context, new DecimalValueConstrainedEvent(context.createDataId(entity.getId()), value, constrainedValue, constraint, this.getMaxValue().getMessageKey(), minimumValue, maximumValue));
					}
					throw new ConstraintsException(context.createDataId(entity.getId()), maximumValue);
				}				
			}
		}
		
		return constrainedValue;		
	}
}
