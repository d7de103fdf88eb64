/*
 * Exposes the IUtcSidelineService result STANDARD as the expression function jobSidelineDeduction.
 * evalImpl converts the call arguments into globals, personal revenue and job expenses bridges. It
 * locates the sideline service through the globals bridge and returns eval's answer for STANDARD.
 * Bridge construction and service lookup are inherited from AbstractJobExpensesFunction. This
 * class chooses the service class, the argument range and the requested value.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobSidelineDeduction
        extends AbstractJobExpensesFunction<IUtcSidelineService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobSidelineDeduction.class);

    public static String NAME = "jobSidelineDeduction";

    @Override
    protected Class<IUtcSidelineService> getServiceClazz() {
        return IUtcSidelineService.class;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

    @Override
    protected int getMandatoryParams() {
        // Paired with a maximum of four, the function takes three or four arguments. The fourth is
        // the optional cantonCode that usage() shows in brackets.
        return 3;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        // create bridge interfaces between utc and flow-expressions
        final IUtcTaxGlobalsNp globalsBridge = createGlobalsBridge(context);
        // Argument positions count from zero. Index 1 is revenueInterface and index 2 is
        // jobExpensesInterface, matching the order in usage().
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The service is resolved with the globals bridge, so that bridge is made first. A null
        // service leads straight to a null return, and eval is not reached.
        final IUtcSidelineService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcSidelineService.What.STANDARD,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
