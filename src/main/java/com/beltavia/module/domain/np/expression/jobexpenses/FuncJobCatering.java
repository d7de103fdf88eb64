/*
 * Computes the STANDARD catering flat-rate value through the catering tax calc service. The data
 * context is turned into three bridges, the catering service is looked up with the globals bridge,
 * and eval is called with the STANDARD selector. The other jobCatering functions share this flow
 * and differ only in the What value they pass. If no service is available, the result is null.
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
 * Usage: Determination of value for automatic straight catering flat flat-rate
 * assessment
 */
public class FuncJobCatering extends AbstractJobExpensesFunction<IUtcCateringService> {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncJobCatering.class);

	/**
	 * Returned by getFunctionName and used as the prefix of usage().
	 */
	public static String NAME = "jobCatering";

	@Override
	protected Class<IUtcCateringService> getServiceClazz() {

		return IUtcCateringService.class;
	}

	/**
	 * Allows an optional fourth cantonCode argument, which evalImpl does not read itself.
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
		// Positions 1 and 2 follow the argument order given in usage(): revenue, then job
		// expenses.
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		IUtcCateringService service = this.getTaxCalcService(getServiceClazz(), dataContext,
				globalsInterface);
		if (service != null) {
			return service.eval(IUtcCateringService.What.STANDARD,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// Reached only when no catering service is found for this context.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

}
