/*
 * Decimal domain entity that rounds every value it stores or calculates and can keep the unrounded
 * input beside it. updateItemValue writes the rounded value, plus the raw one under an exact key
 * when keep-exact is on, and getValue reads those keys back; both paths go through
 * getRoundedValue. Merging takes rounding and min, max and digit limits from another decimal
 * entity, and applyConstraints hands checking to those limits when they are present.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.jaxb.DecimalEntityType;
import com.beltavia.core.domain.jaxb.DecimalRoundMode;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecimalEntity extends DecimalEntityType {

    private static final Logger LOGGER = LoggerFactory.getLogger(DecimalEntity.class);

    @Override
	protected ItemType getDataItemType() {
		return ItemType.DECIMAL;
	}

    /**
     * Any other type is only recorded as a merge error. The other's round setting replaces this
     * one's only when it is set, and each non-null constraint set is handed to the error handler's
     * shared constraints, the other's first.
     */
    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) {
        if (other instanceof DecimalEntity) {
            super.mergeIn(errorHandler, other);
            DecimalEntity otherEntity = (DecimalEntity) other;
            if (null != otherEntity.getConstraintSet()) {
                errorHandler.getConstraints().mergeIn(errorHandler, otherEntity);
            }
            if (otherEntity.getRound()!=null) {
                setRound(otherEntity.getRound());
            }
            if (null != getConstraintSet()) {
                errorHandler.getConstraints().mergeIn(errorHandler, this);
            }
            // With no own limits, all three are copied, nulls included; otherwise only the other's
            // non-null limits overwrite. Example: own min 0 and max 10, other max 5 and no min,
            // gives min 0 and max 5.
            if (null != otherEntity.getConstraints()) {
                if (null == getConstraints()) {
                    setConstraints(new DecimalConstraints());
                    getConstraints().setMinValue(otherEntity.getConstraints().getMinValue());
                    getConstraints().setMaxValue(otherEntity.getConstraints().getMaxValue());
                    getConstraints().setMaxDigits(otherEntity.getConstraints().getMaxDigits());
                } else {
                    if (null != otherEntity.getConstraints().getMinValue()) {
                        getConstraints().setMinValue(otherEntity.getConstraints().getMinValue());
                    }
                    if (null != otherEntity.getConstraints().getMaxValue()) {
                        getConstraints().setMaxValue(otherEntity.getConstraints().getMaxValue());
                    }
                    if (null != otherEntity.getConstraints().getMaxDigits()) {
                        getConstraints().setMaxDigits(otherEntity.getConstraints().getMaxDigits());
                    }
                }
            }
        } else {
            errorHandler.addError(getMergeId(), MergeError.create("incompatibel with " + other.getClass().getName()));
        }
    }

    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        if (null != getConstraints()) {
            getConstraints().setDomainContext(this, context);
        }
    }
    
  
	/**
	 * Null stays null. Mode and multiplier fall back to the DecimalRound defaults one by one, so a
	 * round setting with only a mode still uses the default multiplier. NO_ROUNDING returns the
	 * value untouched; each other mode maps to the RoundingMode of the same name before going to
	 * BigMathUtils.round.
	 */
	private BigDecimal getRoundedValue(BigDecimal value) {
		if (value == null) {
			return null;
		}
		DecimalRoundMode decimalRoundMode = DecimalRound.DEFAULT_ROUND_MODE;
		BigDecimal multiplier = DecimalRound.DEFAULT_MULTIPLIER;
		
		if (getRound() != null) {
			if (getRound().getMultiplier() != null) {
				multiplier = getRound().getMultiplier();
			}
			if (getRound().getMode() != null) {
				decimalRoundMode = getRound().getMode();
			}
		}
		
		RoundingMode roundingMode = null;
		switch (decimalRoundMode) {
			case HALF_UP:
				roundingMode = RoundingMode.HALF_UP;
				break;
			case CEILING:
				roundingMode = RoundingMode.CEILING;
				break;
			case DOWN:
				roundingMode = RoundingMode.DOWN;
				break;
			case FLOOR:
				roundingMode = RoundingMode.FLOOR;
				break;
			case HALF_DOWN:
				roundingMode = RoundingMode.HALF_DOWN;
				break;
			case UP:
				roundingMode = RoundingMode.UP;
				break;
			case NO_ROUNDING:
				return value;
		}
		return BigMathUtils.round(value, roundingMode, multiplier);
	}

    /**
     * A null key is the main value and "backing" the backing value; both are converted to decimal
     * and then rounded, while other keys go to the superclass unchanged.
     */
    @Override
	protected boolean updateItemValue(IDataItem item, String key, Object value) {
		if (key == null || "backing".equals(key)) {
			BigDecimal decimalValue =
					 s_valueConverter.convert(value, getDataItemType());
			BigDecimal roundedValue = getRoundedValue(decimalValue);
			boolean mainUpdated = key == null?
					item.updateValue(roundedValue):item.updateValue("backing", roundedValue); 
			// Both updates have already run before the OR, so the raw, unconverted input is stored
			// even when the rounded value did not change; the result is true if either store
			// changed.
			if (getRound() != null && Boolean.TRUE.equals(getRound().getKeepExact())){
				boolean exactUpdated = key == null? 
						item.updateValue("exact", value):item.updateValue("exact-backing", value);
				return mainUpdated  || exactUpdated;
			} else {
				return mainUpdated;
			}
		} else {
			return super.updateItemValue(item, key, value);
		}
	}

	@Override
	public Object getValue(IDataContext context, String key) {
		// Reads the exact copy from the same key updateItemValue used for it; without keep-exact
		// the plain, rounded value is returned.
		if ("exact".equals(key)){
			if (getRound() != null && Boolean.TRUE.equals(getRound().getKeepExact())) {
				if (isBackingstoreEnabled()) {
					return super.getValue(context, "exact-backing");
				} else {
					return super.getValue(context, "exact");
				}
			} else {
				return getValue(context);
			}
		} if ("calculated-value".equals(key)) {
			BigDecimal decimalValue =
					 s_valueConverter.convert(super.getValue(context, key), getDataItemType());
			return getRoundedValue(decimalValue);
		} else {
			return super.getValue(context, key);
		}
	}

	@Override
    protected Object applyConstraints(IDataContext context, Object value, boolean pushEvents) throws ConstraintsException {
        if (getConstraints()!=null) {
            return getConstraints().apply(this, context, value, pushEvents);
        } else {
        	return super.applyConstraints(context, value, pushEvents);
        }
    }

    @Override
    public ValueType getType() {
        return ValueType.DECIMAL;
    }

}
