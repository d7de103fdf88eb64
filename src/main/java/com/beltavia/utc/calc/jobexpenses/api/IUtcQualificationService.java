/*
 * Defines qualification evaluation; eval returns one amount for the requested What, which here
 * adds MAXIMUM to STANDARD, FLAT and EFFECTIVE.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcQualificationService extends IUtcJobExpensesService {
	public enum What {
		STANDARD, FLAT, EFFECTIVE, MAXIMUM;
	}
	public BigDecimal eval(What what, IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
