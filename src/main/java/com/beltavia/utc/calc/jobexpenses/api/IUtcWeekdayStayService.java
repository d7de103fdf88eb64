/*
 * Defines weekday-stay evaluation; eval returns one amount for the What constant passed.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcWeekdayStayService extends IUtcJobExpensesService {
	/**
	 * Catering constants come in plain, MAX_ and RATE_ forms for subsidized, unsubsidized and
	 * dinner meals, alongside accommodation and transport effective values.
	 */
	public enum What {
		STANDARD,
		MAXIMUM,
		ACCOMMODATION_EFFECTIVE,
		TRANSPORT_EFFECTIVE,
		CATERING_SUBSIDIZED,
		CATERING_UNSUBSIDIZED,
		CATERING_DINNER,
		CATERING,
		MAX_CATERING_SUBSIDIZED,
		MAX_CATERING_UNSUBSIDIZED,
		MAX_CATERING_DINNER,
		RATE_CATERING_SUBSIDIZED,
		RATE_CATERING_UNSUBSIDIZED,
		RATE_CATERING_DINNER;
	}
	public BigDecimal eval(What what, IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
