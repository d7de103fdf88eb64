/*
 * Computes the FLAT association-fee amount as an expression function. The data context is turned
 * into globals, revenue and job-expenses bridges, the association-fee service is looked up with
 * the globals bridge, and the bridges are handed to eval with the FLAT selector. Apart from that
 * selector, the flow is the same as in the standard and effective association-fee functions. A
 * missing service gives null.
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
 * Usage: Determination of flat amount for (union) membership fees,
 * premiums for supplementary health insurance,<br/>
 * social assistance insurance, contributions to unemployment insurance fund and
 * disability insurance supplement fund
 */
public class FuncJobAssociationFeeDeductionFlat extends
		AbstractJobExpensesFunction<IUtcAssociationFeeService> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FuncJobAssociationFeeDeductionFlat.class);

	/**
	 * Name under which this function is exposed; it also forms the prefix of the usage string.
	 */
	public static String NAME = "jobAssociationFeeDeductionFlat";

	@Override
	protected Class<IUtcAssociationFeeService> getServiceClazz() {

		return IUtcAssociationFeeService.class;
	}

	/**
	 * The fourth slot is the optional cantonCode; evalImpl does not consume it directly.
	 */
	@Override
	protected int getMaxParams() {
		return 4;
	}

	/**
	 * The first three arguments shown in usage() are required.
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
		IUtcTaxGlobalsNp globalsInterface = this
				.createGlobalsBridge(dataContext);
		// Index 1 selects the revenue argument, matching its zero-based position in the usage
		// signature; index 2 below selects job expenses.
		IUtcPersonalRevenue persRevenueInterface = this
				.createPersonalRevenueBridge(1, dataContext);
		IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2,
				dataContext);
		// The lookup depends on the globals bridge, so that bridge must be built before this call.
		IUtcAssociationFeeService service = this.getTaxCalcService(
				getServiceClazz(), dataContext, globalsInterface);
		if (service != null) {
			return service.eval(IUtcAssociationFeeService.What.FLAT,
					globalsInterface, persRevenueInterface,
					jobExpensesInterface);
		}
		// A missing service ends evaluation with null rather than a value.
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
}
