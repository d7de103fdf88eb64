/*
 * Computes the EFFECTIVE association-fee deduction as an expression function. The flow is the same
 * as in jobAssociationFeeDeduction: three bridges are built from the data context, the
 * association-fee service is looked up using the globals bridge, and eval is called on it. The
 * only difference is the What selector, which here asks the service for the effective amount
 * rather than the standard one. If no service is available, the function yields null.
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
 * Usage: Determination of effective amount for (union) membership fees,
 * premiums for supplementary health insurance,<br/>
 * social assistance insurance, contributions to unemployment insurance fund and
 * disability insurance supplement fund
 */
public class FuncJobAssociationFeeDeductionEffective extends
        AbstractJobExpensesFunction<IUtcAssociationFeeService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobAssociationFeeDeductionEffective.class);

    /**
     * The expression name; getFunctionName returns it, and usage() puts it in front of the
     * argument list.
     */
    public static String NAME = "jobAssociationFeeDeductionEffective";

    @Override
    protected Class<IUtcAssociationFeeService> getServiceClazz() {

        return IUtcAssociationFeeService.class;
    }

    /**
     * Up to four arguments are accepted, so a trailing cantonCode passes the count check even
     * though this class does not read it.
     */
    @Override
    protected int getMaxParams() {
        return 4;
    }

    /**
     * Globals, revenue and job-expenses arguments must all be present before evaluation.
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
        // Argument positions 1 and 2 line up with revenueInterface and jobExpensesInterface as
        // they are ordered in usage().
        IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
        IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
        // The service type comes from getServiceClazz, and the lookup is narrowed by the data
        // context and the globals bridge built just above.
        IUtcAssociationFeeService service = this.getTaxCalcService(
                getServiceClazz(), dataContext, globalsInterface);
        if (service != null) {
            return service.eval(IUtcAssociationFeeService.What.EFFECTIVE,
                    globalsInterface, persRevenueInterface, jobExpensesInterface);
        }
        // Returned when no association-fee service is found for this context.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
