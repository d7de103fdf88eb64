/*
 * Defines the catering evaluation contract, where eval returns one amount for the What constant
 * passed in.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcCateringService extends IUtcJobExpensesService {
	/**
	 * Constants pair an optional MAX_ or RATE_ prefix with the four subsidized, unsubsidized and
	 * shift variants, next to STANDARD and MAXIMUM.
	 */
	public enum What {
		STANDARD,
		MAXIMUM,
		SUBSIDIZED, UNSUBSIDIZED, SHIFT_SUBSIDIZED, SHIFT_UNSUBSIDIZED,
		MAX_SUBSIDIZED, MAX_UNSUBSIDIZED, MAX_SHIFT_SUBSIDIZED, MAX_SHIFT_UNSUBSIDIZED,
		RATE_SUBSIDIZED, RATE_UNSUBSIDIZED, RATE_SHIFT_SUBSIDIZED, RATE_SHIFT_UNSUBSIDIZED;
	}	
	public BigDecimal eval(What what, IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
