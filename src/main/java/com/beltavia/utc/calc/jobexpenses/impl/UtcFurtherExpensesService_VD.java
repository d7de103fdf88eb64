package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * Waadt: Mostly like default, but: 
 * - In no case costs more than base. 
 * - Bases up to the modest limit use the modest flat rate instead of the standard one.
 */
public class UtcFurtherExpensesService_VD extends UtcFurtherExpensesService_Default {

    public UtcFurtherExpensesService_VD(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	switch (what) {
	case EFFECTIVE:
	    return effective(globals, expenses, expenses.getFurtherExpenses());
	case FLAT:
	    return flat(globals, expenses, revenue.getJobExpensesFlatBase());
	case STANDARD:
	    return BigMathUtils.add(expenses.getFurtherEffective(), expenses.getFurtherFlat());
	default:
	    return null;
	}
    }

    /**
     * Returns null for a missing or non-positive base, and also when the matching flat-rate config
     * is missing.
     */
    @Override
    protected BigDecimal flat(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal base) {
	if (base==null || base.compareTo(BigDecimal.ZERO)<=0) {
	    return null;
	}
	
	// The reduction factor scales only the minimum and maximum limits, never the linear part. A
	// missing factor counts as 1.
	BigDecimal reductionFactor = expenses.getFurtherReductionFactor();
	if (reductionFactor == null) {
	    reductionFactor = BigDecimal.ONE;
	}

	BigDecimal result = null;

	/*
	 * VD: If the base is up to the modest limit, the modest flat rate
	 * (origin + gradient * base expanded to the tax year) applies.
	 */
	IUtcJobExpensesConfig.IFlatRate modest = getServiceConfig().furtherModest();
	// Bases at or below the modest limit use the modest rate. All larger bases fall back to the
	// standard flat rate.
	if (modest!=null && BigMathUtils.compare(base, modest.limit())<=0) {
	    // modest case: up to the modest limit
	    BigDecimal baseExpandedToYear = expandToTaxYear(globals, base);
	    
	    result = BigMathUtils.add(modest.origin(), 
		    BigMathUtils.multiply(baseExpandedToYear, modest.gradient()));
	    
	    result = BigMathUtils.amax(result, 
		    BigMathUtils.multiply(modest.min(), reductionFactor));
	    result = BigMathUtils.amin(result, 
		    BigMathUtils.multiply(modest.max(), reductionFactor));
	    
	    // The tax-day reduction runs after the clamps, because the limits are yearly amounts that
	    // apply to the amount expanded to the tax year. The base cap comes last, so no case
	    // deducts more than the base.
	    result = reduceByTaxDays(globals, result);
	    result = BigMathUtils.amin(result, base);
	} else {
	    
	    // else, handle normally
	    if (base != null && base.compareTo(BigDecimal.ZERO) > 0) {
		// Without a standard flat-rate config, bases above the modest limit yield null.
		IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
		if (config != null) {
		    BigDecimal baseExpandedToYear = expandToTaxYear(globals, base);
		    
		    result = BigMathUtils.add(config.origin(),
			    BigMathUtils.multiply(baseExpandedToYear, config.gradient()));
		    result = BigMathUtils.amax(result, BigMathUtils.multiply(config.min(), reductionFactor));
		    result = BigMathUtils.amin(result, BigMathUtils.multiply(config.max(), reductionFactor));
		    
		    result = reduceByTaxDays(globals, result);
		    result = BigMathUtils.amin(result, base);
		}
	    }
	}

	return result;
    }

}
