/*
 * Computes the qualification expenses deduction. getFlatRateConfig points the inherited flat rule
 * at the qualification rate, and getEffectiveMax supplies the qualification limit. eval caps each
 * returned amount at that limit, and for STANDARD it takes the larger of the stored effective and
 * flat results.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import java.math.BigDecimal;

public class UtcQualificationService_Default extends
	AbstractFlatrateService implements IUtcQualificationService {

    public UtcQualificationService_Default(ITaxRegistry taxRegistry,
	    IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    protected IUtcJobExpensesConfig.IFlatRate getFlatRateConfig() {
	// This rate feeds the inherited flat computation, so subclasses that call super.flat get it
	// too.
	return getServiceConfig().qualification();
    }

    @Override
    protected BigDecimal getEffectiveMax() {
	return getServiceConfig().qualificationLimit();
    }

    @Override
    public boolean requires(IUtcId id) {

	// Ids of the two listed enums that are not named here return false without asking the parent.
	// Only ids of other types reach super.requires.
	if (id instanceof IUtcPersonalRevenue.Id) {
	    switch (((IUtcPersonalRevenue.Id) id)) {
	    case QualificationExpensesFlatBase:
		return true;
	    default:
		return false;
	    }
	} else if (id instanceof IUtcJobExpenses.Id) {
	    switch (((IUtcJobExpenses.Id) id)) {
	    case QualificationExpenses:
	    case QualificationEffective:
	    case QualificationFlat:
		return true;
	    default:
		return false;
	    }
	} else {
	    return super.requires(id);
	}

    }

    @Override
    public BigDecimal eval(IUtcQualificationService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {

	// Read once, up front. MAXIMUM returns it as it is, and each other branch except default uses
	// it as an upper bound.
	BigDecimal max = getEffectiveMax();

	switch (what) {
	case EFFECTIVE:
	    return BigMathUtils.amin(expenses.getQualificationExpenses(), max);
	case FLAT:
	    return BigMathUtils.amin(
		    flat(globals, expenses,
			    revenue.getQualificationExpensesFlatBase()), max);
	case STANDARD:
	    // Takes the larger of effective and flat, then caps it. Example: effective 3000 and flat
	    // 2000 with a limit of 12000 gives 3000.
	    return BigMathUtils.amin(
		    BigMathUtils.max(expenses.getQualificationEffective(),
			    expenses.getQualificationFlat()), max);
	case MAXIMUM:
	    return max;
	default:
	    return null;
	}
    }

}
