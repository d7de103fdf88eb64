/*
 * Computes a lump-sum expenses deduction from the lump-sum flat base, the further flat amount
 * already computed and the lump-sum allowance. requires names exactly these three inputs. eval
 * builds two separately capped parts and then caps their sum by the allowance.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;

import java.math.BigDecimal;

/**
 * 10% of the base minus the further flat, up to CHF 4200, plus 5% of the part
 * of the base above 111'000, up to CHF 5600; capped by the lump sum allowance.
 */
public class UtcLumpSumExpensesService_SZ extends UTCAbstractTaxCalcService<IUtcJobExpensesConfig>
	implements IUtcLumpSumExpensesService {

    public UtcLumpSumExpensesService_SZ(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
	// Any other id, whether of these enums or of another type, is reported as not needed, and no
	// call goes to a parent.
	if (id instanceof IUtcPersonalRevenue.Id) {
	    switch (((IUtcPersonalRevenue.Id) id)) {
	    case LumpSumAllowance:
	    case LumpSumExpensesFlatBase:
		return true;
	    default:
		return false;
	    }
	}
	else if (id instanceof IUtcJobExpenses.Id) {
	    switch (((IUtcJobExpenses.Id) id)) {
	    case FurtherFlat:
		return true;
	    default:
		return false;
	    }
	}
	return false;
    }

    @Override
    public BigDecimal eval(IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	BigDecimal lumpSumAllowance = revenue.getLumpSumAllowance();
	BigDecimal base = revenue.getLumpSumExpensesFlatBase();
	
	BigDecimal step1 = null;
	BigDecimal step2 = null;
	
	// If either the allowance or the base is null, both parts stay null and go into the final sum
	// and cap unchanged.
	if ((lumpSumAllowance!=null) && (base !=null)) {
	    // 10% of the base, less what is already deducted as further flat
	    step1 = BigMathUtils.multiply(base, BigMathUtils.DotOne);
	    step1 = BigMathUtils.subtract(step1, expenses.getFurtherFlat());
	    
	    // Clamping at zero stops a further flat larger than the 10% share from producing a
	    // negative part. The 4200 limit then caps it.
	    step1 = BigMathUtils.amax(step1, BigDecimal.ZERO);
	    step1 = BigMathUtils.amin(step1, new BigDecimal(4200));
	    
	    // 5% of the part of the base above 111'000
	    step2 = BigMathUtils.subtract(base, new BigDecimal(111000));
	    step2 = BigMathUtils.multiply(step2, BigMathUtils.DotZeroFive);
	    // A base at or below 111000 gives a zero or negative difference, which is clamped to zero.
	    step2 = BigMathUtils.amax(step2, BigDecimal.ZERO);
	    step2 = BigMathUtils.amin(step2, new BigDecimal(5600));
	}
	
	// Example at the class comment's 10% and 5%: base 150000 with further flat 3000 gives 12000,
	// capped to 4200. (150000 - 111000) * 0.05 gives 1950. The sum is 6150, and an allowance of
	// 5000 caps it to 5000.
	return BigMathUtils.amin( BigMathUtils.add(step1, step2), lumpSumAllowance);
    }

}
