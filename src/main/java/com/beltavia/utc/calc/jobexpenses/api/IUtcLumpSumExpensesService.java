/*
 * Defines lump-sum evaluation; unlike the sibling services, eval takes no What selector and
 * returns one amount.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcLumpSumExpensesService extends IUtcJobExpensesService {
	public BigDecimal eval( IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
