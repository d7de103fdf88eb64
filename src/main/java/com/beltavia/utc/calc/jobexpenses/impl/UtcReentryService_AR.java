/*
 * Reentry expenses service with no flat variant. EFFECTIVE returns the declared reentry expenses
 * as they are, STANDARD returns the stored effective result, and FLAT and any other What give
 * null. requires lists the three reentry ids plus DependentMain and rejects everything else.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import java.math.BigDecimal;

public class UtcReentryService_AR extends
	UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements
	IUtcReentryService {

    public UtcReentryService_AR(ITaxRegistry taxRegistry,
	    IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
	// No branch passes the id on to a parent. Ids outside the listed cases give false.
	if (id instanceof IUtcPersonalRevenue.Id) {
	    switch (((IUtcPersonalRevenue.Id) id)) {
	    case DependentMain:
		return true;
	    default:
		return false;
	    }
	}
	else if (id instanceof IUtcJobExpenses.Id) {
	    switch (((IUtcJobExpenses.Id) id)) {
	    case ReentryEffective:
	    case ReentryExpenses:
	    case ReentryFlat:
		return true;
	    default:
		return false;
	    }
	}
	return false;
    }

    /**
     * No flat deduction; the standard is the effective reentry amount.
     */
    @Override
    public BigDecimal eval(IUtcReentryService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {

	switch (what) {
	case EFFECTIVE:
	    // No cap or scaling is applied, so a null or negative declared amount passes straight
	    // through.
	    return expenses.getReentryExpenses();
	case FLAT:
	    return null;
	case STANDARD:
	    // Reads the stored ReentryEffective value instead of running the EFFECTIVE branch again.
	    return expenses.getReentryEffective();
	default:
	    return null;
	}
    }

}
