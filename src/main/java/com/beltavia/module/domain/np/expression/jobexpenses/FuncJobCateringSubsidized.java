/*
 * Computes the SUBSIDIZED catering flat-rate value through the catering tax calc service. evalImpl
 * turns the data context into three bridges, looks up the catering service using the globals
 * bridge, and asks it for the SUBSIDIZED result. It shares this flow with the other catering
 * functions and returns null when no service is available.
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
 * Usage: Determination of subsidized value for automatic straight catering
 * flat flat-rate assessment
 */
public class FuncJobCateringSubsidized extends
		AbstractJobExpensesFunction<IUtcCateringService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobCateringSubsidized.class);

	/**
	 * The expression name; getFunctionName returns it and usage() is built on it.
	 */
	public static String NAME = "jobCateringSubsidized";

	@Override
	protected Class<IUtcCateringService> getServiceClazz() {

		return IUtcCateringService.class;
	}

	/**
	 * The optional fourth argument, cantonCode, is allowed by this count but is not read in
	 * evalImpl.
	 */
	@Override
	protected int getMaxParams() {
		return 4;
	}

	/**
	 * The three arguments before the brackets in usage() are mandatory.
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
		// Indices 1 and 2 correspond to revenueInterface and jobExpensesInterface as they are
		// ordered in usage().
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		IUtcCateringService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcCateringService.What.SUBSIDIZED,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// Result when the service lookup returns null.
		return null;		
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
