/*
 * Decides whether to request a pension receipt from this year's and last year's amounts. A missing
 * or non-positive current amount gives FALSE. A missing or zero previous amount gives TRUE.
 * Otherwise the result is TRUE only if the amounts differ by more than MIN_DIFFERENCE in either
 * direction. Any exception is logged and yields null.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * computes flag whether to request a pension receipt. 
 *  
 * Criteria:
 *  <li>value of this year>0</li>
 *  <li> no value of previous year, or diff compared with previous year is > min diff </li>
 *
 */
public class FuncRequestPensionReceipt extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncRequestPensionReceipt.class);

	public static final String NAME = "requestPensionReceipt";
	
	/**
	 * The threshold is strict. This year 5000 and last year 3500 differ by exactly 1500, which
	 * gives false, while last year 3499 gives 1501 and true.
	 */
	private final static double MIN_DIFFERENCE = 1500.0;

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(thisYearValue, lastYearValue)";
	}

	@Override
	protected Object evalImpl(final IDataContext context) {
		try {
			// A default of null lets a missing value reach the null checks below rather than a
			// number.
			final BigDecimal thisYearValue = getParamBigDecimal(context, 0, null);
			final BigDecimal lastYearValue = getParamBigDecimal(context, 1, null);
			if (thisYearValue == null || thisYearValue.compareTo(BigDecimal.ZERO) <= 0) {
				return Boolean.FALSE;
			}
			if (lastYearValue == null) {
				return Boolean.TRUE;
			} else if (lastYearValue.compareTo(BigDecimal.ZERO) == 0) {
				return Boolean.TRUE;
			}
			final BigDecimal diff = thisYearValue.subtract(lastYearValue);
			// abs() makes a drop count the same as a rise: 3500 against 5000 is also 1500.
			return (diff.abs().doubleValue() > MIN_DIFFERENCE);
		} catch (Exception ex) {
			LOGGER.warn("unexpected", ex);
		}
		return null;
	}

	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

}
