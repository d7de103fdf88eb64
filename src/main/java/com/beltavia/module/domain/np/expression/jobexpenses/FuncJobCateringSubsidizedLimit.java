/*
 * Computes the MAX_SUBSIDIZED catering amount, the subsidized upper limit before board type is
 * subtracted. evalImpl builds globals, revenue and job-expenses bridges from the data context,
 * looks up the catering service using the globals bridge, and passes the bridges to eval with the
 * MAX_SUBSIDIZED selector. If no service is found, the result is null. Its sibling
 * jobCateringUnsubsidizedLimit follows the same steps with MAX_UNSUBSIDIZED.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Usage: Determination of maximum allowed subsidized amount for automatic
 * straight catering flat flat-rate assessment before substraction of type of
 * board<br/>
 * CantonCode = optional<br/>
 */
public class FuncJobCateringSubsidizedLimit extends
		AbstractJobExpensesFunction<IUtcCateringService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobCateringSubsidizedLimit.class);

	/**
	 * Name returned by getFunctionName; usage() starts with it.
	 */
	public static String NAME = "jobCateringSubsidizedLimit";

	@Override
	protected Class<IUtcCateringService> getServiceClazz() {

		return IUtcCateringService.class;
	}

	/**
	 * Four permits the optional cantonCode, which evalImpl itself leaves unread.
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
		// Index 1 matches the revenue argument's zero-based slot in usage(), and index 2 below
		// matches job expenses.
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		// The globals bridge from the line above is an input to the service lookup.
		IUtcCateringService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcCateringService.What.MAX_SUBSIDIZED,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// Null is returned when no catering service exists for this context.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
