/*
 * Computes the RATE_UNSUBSIDIZED catering value, the unsubsidized rate for the flat-rate
 * assessment. evalImpl creates globals, revenue and job-expenses bridges from the data context,
 * looks up the catering service using the globals bridge, and calls eval with RATE_UNSUBSIDIZED.
 * If no service is found, it returns null. It mirrors jobCateringSubsidizedRate step for step,
 * apart from the selector.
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
 * Usage: Determination of unsubsidized rate for automatic straight
 * catering flat flat-rate assessment
 */
public class FuncJobCateringUnsubsidizedRate extends
        AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobCateringUnsubsidizedRate.class);

    /**
     * Name returned by getFunctionName; usage() prefixes the argument list with it.
     */
    public static String NAME = "jobCateringUnsubsidizedRate";

    @Override
    protected Class<IUtcCateringService> getServiceClazz() {

        return IUtcCateringService.class;
    }

    /**
     * Four arguments are allowed so an optional cantonCode may follow; evalImpl does not read it.
     */
    @Override
    protected int getMaxParams() {
        return 4;
    }

    /**
     * The first three arguments in usage() are required.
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
        // Index 1 is the revenue argument and index 2 below is job expenses, following the
        // zero-based order in usage().
        IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
        IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
        // The service class and the globals bridge together decide which catering service is
        // fetched.
        IUtcCateringService service = this.getTaxCalcService(
                getServiceClazz(), dataContext, globalsInterface);
        if (service != null) {
            return service.eval(IUtcCateringService.What.RATE_UNSUBSIDIZED,
                    globalsInterface, persRevenueInterface, jobExpensesInterface);
        }
        // A missing catering service gives a null result.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
