/*
 * Exposes the IUtcCateringService result RATE_SHIFT_SUBSIDIZED as the expression function
 * jobShiftCateringSubsidizedRate. evalImpl wraps the call arguments in three bridge objects
 * (globals, personal revenue and job expenses), looks up the service with the globals bridge, and
 * passes all three bridges to the service's eval. The bridge factories and getTaxCalcService are
 * inherited from AbstractJobExpensesFunction. This class fixes only the service type, the argument
 * bounds and which result is requested.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringSubsidizedRate
        extends AbstractJobExpensesFunction<IUtcCateringService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobShiftCateringSubsidizedRate.class);

    public static String NAME = "jobShiftCateringSubsidizedRate";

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
        // Together with getMaxParams this bounds the call to three or four arguments. The fourth
        // is the optional cantonCode shown in brackets in usage().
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
        // Index 1 matches revenueInterface, the second name in the usage() signature counting from
        // zero. Index 2 below matches jobExpensesInterface.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The lookup takes the globals bridge, so that bridge must be built first. When the lookup
        // yields null, eval is never called and the function returns null.
        final IUtcCateringService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcCateringService.What.RATE_SHIFT_SUBSIDIZED,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
