/*
 * Computes a bond's tax value as a percentage from the tax year, the interest rate and the expiry
 * date. For a rate below 0.25, the result is 100 minus (0.25 - rate) times the index of the first
 * of nine yearly July 1st limits, starting in the year after the tax year, that the expiry does
 * not pass. Missing inputs, rates of 0.25 or more, and expiries past the last limit all give 100.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMtBondTaxValuePercent extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMtBondTaxValuePercent.class);
	/** function name */
	public static final String NAME = "mtBondTaxValuePercent";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(taxYear, interestRate, expiryDate)";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		BigDecimal taxYear = (BigDecimal) getParam(0).eval(context);
		BigDecimal interestRate = (BigDecimal) getParam(1).eval(context);
		Date expiryDate = (Date) getParam(2).eval(context);
		// Any missing argument leaves the value at the full 100 instead of failing.
		if (taxYear == null || interestRate == null || expiryDate == null) {
			return BigMathUtils.OneHundred;
		}
		BigDecimal max = new BigDecimal("0.25");
		BigDecimal delta = max.subtract(interestRate);
		// if rate is equal or greater than 0.25%, value is 100%
		if (delta.compareTo(BigDecimal.ZERO) <= 0) {
			return BigMathUtils.OneHundred;
		}
		// intValue drops any fraction of the tax year, so the first limit is July 1st of the
		// following year.
		int year = taxYear.intValue() + 1;
		for (int i = 0; i < 9; i++) {
			// Calendar months are zero-based, so 6 is July. The limit is midnight at the start of
			// that day in the default time zone, so an expiry later on July 1st counts as after
			// it.
			Calendar cal = new GregorianCalendar(year, 6, 1);
			Date limit = cal.getTime();
			// expiry on or before July 1st
			if (expiryDate.compareTo(limit) < 1) {
				// Example: tax year 2020 and rate 0.1 give delta 0.15. An expiry in March 2023
				// passes the 2021 and 2022 limits and meets the 2023 limit at i = 2, so the result
				// is 100 - 0.30 = 99.70.
				BigDecimal reduction = delta.multiply(BigDecimal.valueOf(i));
				return BigMathUtils.OneHundred.subtract(reduction);
			}
			++year;
		}
		// An expiry after the ninth limit (July 1st of tax year + 9) keeps the full 100.
		return BigMathUtils.OneHundred;
	}

	@Override
	protected int getMandatoryParams() {
		return 3;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
