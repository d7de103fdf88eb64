package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 *
 * Without effective further expenses, deducts qualification only for the
 * difference between income and the minimum further expenses when that
 * difference does not exceed the qualification origin.
 * 
 * Do not confuse with Zoug! This calculation is specific to ZH.
 */
public class UtcQualificationService_ZH extends UtcQualificationService_Default {

    public UtcQualificationService_ZH(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    /**
     * FurtherEffective is requested because flat checks it.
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
     * Without stored effective further expenses, a base minus the further minimum that is no more
     * than the qualification origin replaces the default flat. Negative differences become 0.
     * Example: base 2500, minimum 2000, origin 1500 gives 500.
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

	return result;
    }

}
