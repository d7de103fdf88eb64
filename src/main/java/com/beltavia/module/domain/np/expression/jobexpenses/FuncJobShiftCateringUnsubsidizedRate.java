/*
 * Exposes the IUtcCateringService result RATE_SHIFT_UNSUBSIDIZED as the expression function
 * jobShiftCateringUnsubsidizedRate. evalImpl builds globals, personal revenue and job expenses
 * bridges from the call arguments. It uses the globals bridge to obtain the catering service, then
 * asks the service for that constant with all three bridges. The bridge factories and the lookup
 * are inherited from AbstractJobExpensesFunction. This class contributes the service type, the
 * argument limits and the selected result.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringUnsubsidizedRate
        extends AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobShiftCateringUnsubsidizedRate.class);

    public static String NAME = "jobShiftCateringUnsubsidizedRate";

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
        // This sets the minimum at three arguments, and getMaxParams sets the maximum at four. The
        // optional fourth argument is cantonCode, as usage() shows.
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
        // The numbers are zero-based argument positions. Position 1 is revenueInterface and
        // position 2 is jobExpensesInterface in the usage() signature.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge feeds the lookup, so it must exist before this line. On a null lookup
        // result the function returns null without calling eval.
        final IUtcCateringService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcCateringService.What.RATE_SHIFT_UNSUBSIDIZED,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
