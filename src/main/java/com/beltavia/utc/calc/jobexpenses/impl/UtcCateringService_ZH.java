/*
 * Computes deductible catering amounts for four catering kinds by capping each claimed expense at
 * its configured maximum, after reduceByTaxDays scales that maximum; any other kind falls back to
 * the inherited evaluation.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcCateringService_ZH extends UtcCateringService_Default {

	public UtcCateringService_ZH(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcCateringService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		// Each handled case pairs one catering config entry with the matching expense getter. A
		// new case must keep both sides aligned, or it would cap one kind's expense with another
		// kind's maximum.
		switch (what) {
		case SUBSIDIZED:
			return calc(globals, getServiceConfig().cateringSubsidized(),
					expenses.getCateringSubsidized());
		case UNSUBSIDIZED:
			return calc(globals, getServiceConfig().cateringUnsubsidized(),
					expenses.getCateringUnsubsidized());
		case SHIFT_SUBSIDIZED:
			return calc(globals, getServiceConfig().cateringShiftSubsidized(),
					expenses.getCateringShiftSubsidized());
		case SHIFT_UNSUBSIDIZED:
			return calc(globals, getServiceConfig().cateringShiftUnsubsidized(),
					expenses.getCateringShiftUnsubsidized());
		default:
			return super.eval(what, globals, revenue, expenses);
		}
	}

	private BigDecimal calc(IUtcTaxGlobalsNp globals, IUtcJobExpensesConfig.ICatering catering,
			BigDecimal expenses) {
		// The result is the claim bounded by the scaled maximum: a claim of 3200 against a scaled
		// max of 3000 gives 3000, while claims below the cap pass through unchanged.
		return BigMathUtils.amin(expenses,
				reduceByTaxDays(globals, catering.max()));
	}

}
