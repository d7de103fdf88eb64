/*
 * Exposes the IUtcSidelineService result EFFECTIVE as the expression function
 * jobSidelineDeductionEffective. Each call wraps its arguments in globals, personal revenue and
 * job expenses bridges. It then fetches the sideline service using the globals bridge and passes
 * all three bridges to eval. AbstractJobExpensesFunction supplies the bridge factories and
 * getTaxCalcService. This class only decides the service type, the allowed argument count and
 * which result is returned.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobSidelineDeductionEffective
        extends AbstractJobExpensesFunction<IUtcSidelineService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobSidelineDeductionEffective.class);

    public static String NAME = "jobSidelineDeductionEffective";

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
        // Three required and four maximum means a call has three or four arguments. The optional
        // fourth is the cantonCode named in usage().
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
        // Indexes 1 and 2 are zero-based and correspond to revenueInterface and
        // jobExpensesInterface as listed by usage().
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The lookup depends on the globals bridge, which is why that bridge is built before the
        // lookup. When the lookup returns null, eval is bypassed and the function result is null.
        final IUtcSidelineService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcSidelineService.What.EFFECTIVE,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
