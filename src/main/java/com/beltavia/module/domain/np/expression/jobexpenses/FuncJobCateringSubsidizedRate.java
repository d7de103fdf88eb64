/*
 * Computes the RATE_SUBSIDIZED catering value, the subsidized rate for the flat-rate assessment,
 * as an expression function. The data context is turned into globals, revenue and job-expenses
 * bridges, the catering service is found using the globals bridge, and eval is called with
 * RATE_SUBSIDIZED. Without a service the function yields null. jobCateringUnsubsidizedRate is the
 * matching function for the unsubsidized rate and differs only in its selector.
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
 * Usage: Determination of subsidized rate for automatic straight
 * catering flat flat-rate assessment
 */
public class FuncJobCateringSubsidizedRate extends
        AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobCateringSubsidizedRate.class);

    /**
     * Expression name, returned by getFunctionName and placed at the front of the usage text.
     */
    public static String NAME = "jobCateringSubsidizedRate";

    @Override
    protected Class<IUtcCateringService> getServiceClazz() {

        return IUtcCateringService.class;
    }

    /**
     * The limit is three required arguments plus an optional cantonCode; evalImpl reads none of it
     * directly.
     */
    @Override
    protected int getMaxParams() {
        return 4;
    }

    /**
     * Evaluation needs the globals, revenue and job-expenses arguments.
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
        // Positions 1 and 2 are the revenue and job-expenses arguments, in the zero-based order
        // shown by usage().
        IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
        IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
        // The lookup takes the globals bridge, so the bridges are created before the service is
        // fetched.
        IUtcCateringService service = this.getTaxCalcService(
                getServiceClazz(), dataContext, globalsInterface);
        if (service != null) {
            return service.eval(IUtcCateringService.What.RATE_SUBSIDIZED,
                    globalsInterface, persRevenueInterface, jobExpensesInterface);
        }
        // Result when the lookup found no catering service.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
