/*
 * Defines reentry evaluation: eval returns a single amount for the STANDARD, FLAT or EFFECTIVE
 * variant passed as What.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcReentryService extends IUtcJobExpensesService {
	public enum What {
		STANDARD, FLAT, EFFECTIVE;
	}
	public BigDecimal eval(What what, IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
