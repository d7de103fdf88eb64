/*
 * Computes the STANDARD further professional deduction through the further-expenses tax calc
 * service. It builds globals, revenue and job-expenses bridges from the data context, looks up the
 * further-expenses service using the globals bridge, and passes the bridges to eval with the
 * STANDARD selector. The steps are the same as in the association-fee and catering functions; only
 * the service type differs. If no service is found, the result is null.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Usage: Expression for determination of further professional deductions<br/>
 * CantonCode = optional<br/>
 */
public class FuncJobFurtherDeduction extends
		AbstractJobExpensesFunction<IUtcFurtherExpensesService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobFurtherDeduction.class);

	/**
	 * Expression name returned by getFunctionName and shown at the start of usage().
	 */
	public static String NAME = "jobFurtherDeduction";

	@Override
	protected Class<IUtcFurtherExpensesService> getServiceClazz() {

		return IUtcFurtherExpensesService.class;
	}

	/**
	 * Up to four arguments; the fourth is the optional cantonCode, which evalImpl does not read
	 * itself.
	 */
	@Override
	protected int getMaxParams() {
		return 4;
	}

	/**
	 * Globals, revenue and job expenses are required.
	 */
	@Override
	protected int getMandatoryParams() {
		return 3;
	}

	@Override
	public String usage() {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
	}

	@Override
	protected final Object evalImpl(IDataContext dataContext) {
		IUtcTaxGlobalsNp globalsInterface = this.createGlobalsBridge(dataContext);
		// Index 1 selects the revenue argument and index 2 below selects job expenses, matching
		// the zero-based positions in usage().
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		// The lookup is keyed on the further-expenses service class and uses the globals bridge
		// built above.
		IUtcFurtherExpensesService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcFurtherExpensesService.What.STANDARD,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// Null is returned when no further-expenses service is available.
		return null;		
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
