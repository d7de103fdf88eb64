/*
 * Exposes the IUtcCateringService result MAX_SHIFT_UNSUBSIDIZED as the expression function
 * jobShiftCateringUnsubsidizedLimit. Each evaluation builds three bridges from the call arguments,
 * covering globals, personal revenue and job expenses. It resolves the catering service through
 * the globals bridge and returns whatever eval yields for that constant. The inherited
 * AbstractJobExpensesFunction helpers create the bridges and perform the lookup. This class only
 * fixes the service type, the arity and the result selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringUnsubsidizedLimit
        extends AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobShiftCateringUnsubsidizedLimit.class);

    public static String NAME = "jobShiftCateringUnsubsidizedLimit";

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
        // With a maximum of four, a valid call carries three or four arguments. The optional
        // fourth is the cantonCode listed in usage().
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
        // Indexes 1 and 2 count from zero and refer to revenueInterface and jobExpensesInterface
        // in the order usage() gives.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // Because getTaxCalcService receives the globals bridge, that bridge is built before the
        // lookup. If no service comes back, eval is skipped and null is returned as the function
        // value.
        final IUtcCateringService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcCateringService.What.MAX_SHIFT_UNSUBSIDIZED,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
