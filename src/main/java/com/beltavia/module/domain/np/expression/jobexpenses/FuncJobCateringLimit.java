/*
 * Computes the MAXIMUM catering flat-rate amount, before board type is subtracted, through the
 * catering tax calc service. Globals, revenue and job-expenses bridges are built from the data
 * context, the service is looked up using the globals bridge, and eval is called with the MAXIMUM
 * selector. A context without a service yields null. The flow is the same as in jobCatering; only
 * the selector differs.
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
 * Usage: Determination of maximum allowed amount for automatic straight
 * catering flat flat-rate assessment before substraction of type of board<br/>
 * CantonCode = optional<br/>
 */
public class FuncJobCateringLimit extends
		AbstractJobExpensesFunction<IUtcCateringService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobCateringLimit.class);

	/**
	 * The function's public name; usage() begins with it through getFunctionName.
	 */
	public static String NAME = "jobCateringLimit";

	@Override
	protected Class<IUtcCateringService> getServiceClazz() {

		return IUtcCateringService.class;
	}

	/**
	 * Three required arguments plus the optional cantonCode that the class comment mentions;
	 * evalImpl does not read that fourth value.
	 */
	@Override
	protected int getMaxParams() {
		return 4;
	}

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
		// Index 1 is the revenue argument and index 2 below is job expenses, both zero-based as
		// ordered in usage().
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		// The lookup uses the globals bridge, so that bridge is created first.
		IUtcCateringService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcCateringService.What.MAXIMUM,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// No catering service found gives a null result.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
