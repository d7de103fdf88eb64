/*
 * Computes the MAX_UNSUBSIDIZED catering amount, the unsubsidized upper limit before board type is
 * subtracted. Globals, revenue and job-expenses bridges are built from the data context, the
 * catering service is looked up using the globals bridge, and eval is called with
 * MAX_UNSUBSIDIZED. A null service gives a null result. jobCateringSubsidizedLimit is the
 * subsidized twin and uses MAX_SUBSIDIZED instead.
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
 * Usage: Determination of maximum allowed unsubsidized amount for automatic
 * straight catering flat flat-rate assessment before substraction of type of
 * board
 */
public class FuncJobCateringUnsubsidizedLimit extends
        AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobCateringUnsubsidizedLimit.class);

    /**
     * The function's name, returned by getFunctionName and repeated in the usage text.
     */
    public static String NAME = "jobCateringUnsubsidizedLimit";

    @Override
    protected Class<IUtcCateringService> getServiceClazz() {

        return IUtcCateringService.class;
    }

    /**
     * The optional fourth argument is cantonCode, and this class does not read it in evalImpl.
     */
    @Override
    protected int getMaxParams() {
        return 4;
    }

    /**
     * The globals, revenue and job-expenses arguments must all be present.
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
        // Indices 1 and 2 are the zero-based positions of revenueInterface and
        // jobExpensesInterface in the usage signature.
        IUtcPersonalRevenue persRevenueInterface = this.createPersonalRevenueBridge(1, dataContext);
        IUtcJobExpenses jobExpensesInterface = this.createJobExpensesBridge(2, dataContext);
        // The lookup needs the globals bridge, so that bridge is always built first.
        IUtcCateringService service = this.getTaxCalcService(
                getServiceClazz(), dataContext, globalsInterface);
        if (service != null) {
            return service.eval(IUtcCateringService.What.MAX_UNSUBSIDIZED,
                    globalsInterface, persRevenueInterface, jobExpensesInterface);
        }
        // Returned when no catering service matches the context and globals.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
