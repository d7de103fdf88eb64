/*
 * Further expenses service that keeps the parent's logic and changes only the canton-specific
 * reduction, which rounds the amount down.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount charged is FLOOR to the next lower 100 CHF
 */
public class UtcFurtherExpensesService_SO extends UtcFurtherExpensesService_Default {

    public UtcFurtherExpensesService_SO(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }
    
    @Override
    protected BigDecimal cantonSpecificReduction(BigDecimal result) {
	// Rounds down to a multiple of 100, so 2375 becomes 2300 and 2300 stays 2300.
	return BigMathUtils.round(result, RoundingMode.FLOOR, new BigDecimal(100));
    }

}
