/*
 * Computes the UNSUBSIDIZED catering flat-rate value as an expression function. evalImpl builds
 * globals, revenue and job-expenses bridges from the data context, looks up the catering service
 * with the globals bridge, and asks for the UNSUBSIDIZED result. The subsidized counterpart,
 * jobCateringSubsidized, follows the same steps with SUBSIDIZED. If no service is available for
 * the context, the function returns null.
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
 * Usage: Determination of unsubsidized value for automatic straight
 * catering flat flat-rate assessment
 */
public class FuncJobCateringUnsubsidized extends
        AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobCateringUnsubsidized.class);

    /**
     * getFunctionName returns this name, and usage() uses it as the prefix of the argument list.
     */
    public static String NAME = "jobCateringUnsubsidized";

    @Override
    protected Class<IUtcCateringService> getServiceClazz() {

        return IUtcCateringService.class;
    }

    /**
     * Allows a fourth, optional cantonCode argument, which evalImpl does not read itself.
     */
    @Override
    protected int getMaxParams() {
        return 4;
    }

    /**
     * Requires the three arguments that come before the optional part in usage().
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
        // Index 1 picks the revenue argument and index 2 below picks job expenses, matching the
        // zero-based order in usage().
        IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
        IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
        // The service lookup is narrowed by the data context and the globals bridge built above.
        IUtcCateringService service = this.getTaxCalcService(
                getServiceClazz(), dataContext, globalsInterface);
        if (service != null) {
            return service.eval(IUtcCateringService.What.UNSUBSIDIZED,
                    globalsInterface, persRevenueInterface, jobExpensesInterface);
        }
        // Null when no catering service is available.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
