package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * Like default, however when no effective further expenses exist and the base
 * minus the minimum further expenses does not exceed the qualification origin,
 * that difference is used. The result is scaled by the main activity factor.
 */
public class UtcQualificationService_SH extends UtcQualificationService_Default {

    public UtcQualificationService_SH(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    /**
     * flat reads the main activity factor and the effective further expenses.
     */
    @Override
    public boolean requires(IUtcId id) {
	if (id instanceof IUtcJobExpenses.Id) {
	    switch (((IUtcJobExpenses.Id) id)) {
	    case ActivityFactorMain:
	    case FurtherEffective:
		return true;
	    default:
		break;
	    }
	}
	return super.requires(id);
    }
    
    /**
     * When no effective further expenses are stored and base minus the further minimum is at most
     * the qualification origin, the difference replaces the default flat. It is floored at 0.
     * Example: 3000 - 2000 = 1000, which is at most 1500, so the result is 1000.
     */
    @Override
    protected BigDecimal flat(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal base) {

	BigDecimal result = super.flat(globals, expenses, base);
	
	BigDecimal minFurther = getServiceConfig().further().min();
	BigDecimal flat = getServiceConfig().qualification().origin(); 
	if (flat!=null && minFurther!=null && base!=null) {
	    if (expenses.getFurtherEffective() == null) {
		BigDecimal delta = base.subtract(minFurther);
		if (delta.compareTo(flat)<=0) {
		    if (delta.compareTo(BigDecimal.ZERO)<0) {
			delta = BigDecimal.ZERO;
		    }
		    result = delta;
		}
	    }
	}
	// The activity factor scales the result in both cases. eval applies the maximum cap after this
	// scaling.
	if (expenses.getActivityFactorMain() != null) {
	    result = BigMathUtils.multiply(result, expenses.getActivityFactorMain());
	}

	return result;
    }

}
