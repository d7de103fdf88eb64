/*
 * Exposes the IUtcSidelineService result FLAT as the expression function jobSidelineDeductionFlat.
 * evalImpl creates globals, personal revenue and job expenses bridges from the call arguments. It
 * looks up the sideline service using the globals bridge, then returns eval's value for FLAT
 * computed from all three bridges. The bridge and lookup helpers are inherited from
 * AbstractJobExpensesFunction. This class sets the service class, the argument bounds and the
 * selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobSidelineDeductionFlat
        extends AbstractJobExpensesFunction<IUtcSidelineService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobSidelineDeductionFlat.class);

    public static String NAME = "jobSidelineDeductionFlat";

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
        // With getMaxParams returning four, calls take three or four arguments. The last of these
        // is the optional cantonCode in usage().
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
        // Counting from zero, 1 refers to revenueInterface and 2 to jobExpensesInterface in the
        // usage() parameter order.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // getTaxCalcService is given the globals bridge, so that bridge has to be created first. A
        // null service produces a null result, and eval is not called.
        final IUtcSidelineService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcSidelineService.What.FLAT,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
