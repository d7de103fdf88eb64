/*
 * Computes the STANDARD association-fee deduction as an expression function. evalImpl builds
 * bridges for globals, personal revenue and job expenses from the data context, then looks up the
 * association-fee service using the globals bridge. If a service is found, it passes all three
 * bridges to that service's eval; if not, the result is null. The two parameter-count overrides
 * fix the function's arity, and NAME feeds both getFunctionName and usage.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Usage: Determination of maximum allowed amount for (union) membership fees,
 * premiums for supplementary health insurance,<br/>
 * social assistance insurance, contributions to unemployment insurance fund and
 * disability insurance supplement fund
 */
public class FuncJobAssociationFeeDeduction extends
		AbstractJobExpensesFunction<IUtcAssociationFeeService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobAssociationFeeDeduction.class);

	/**
	 * The name returned by getFunctionName, so it is also the first word of the usage text.
	 */
	public static String NAME = "jobAssociationFeeDeduction";

	@Override
	protected Class<IUtcAssociationFeeService> getServiceClazz() {

		return IUtcAssociationFeeService.class;
	}

	/**
	 * Four is the three mandatory arguments plus the optional cantonCode; evalImpl itself never
	 * reads that fourth argument.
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
		// Index 1 matches revenueInterface's zero-based position in the usage signature, just as
		// index 2 below matches jobExpensesInterface.
		IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
		// The globals bridge is built first because the service lookup needs it as an argument.
		IUtcAssociationFeeService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcAssociationFeeService.What.STANDARD,
					globalsInterface, persRevenueInterface, jobExpensesInterface);
		}
		// A lookup that finds no service ends here with a null result, and eval is never called.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
