/*
 * Exposes the IUtcCateringService result SHIFT_UNSUBSIDIZED as the expression function
 * jobShiftCateringUnsubsidized. evalImpl turns the call arguments into globals, personal revenue
 * and job expenses bridges, and fetches the catering service with the globals bridge. It then
 * hands all three bridges to eval. Bridge creation and the service lookup come from
 * AbstractJobExpensesFunction. This class chooses the service class, the argument bounds and the
 * requested result.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringUnsubsidized
        extends AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobShiftCateringUnsubsidized.class);

    public static String NAME = "jobShiftCateringUnsubsidized";

    @Override
    protected Class<IUtcCateringService> getServiceClazz() {
        return IUtcCateringService.class;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

    @Override
    protected int getMandatoryParams() {
        // Three arguments are required and getMaxParams allows one more, so a call has three or
        // four. The extra one is the optional cantonCode from usage().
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
        // Positions 1 and 2 are zero-based and line up with revenueInterface and
        // jobExpensesInterface in the usage() text.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge is an input to the lookup, which is why it is created before this
        // call. A null service short-circuits to a null result, without eval being invoked.
        final IUtcCateringService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcCateringService.What.SHIFT_UNSUBSIDIZED,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
