/*
 * Exposes the IUtcTransportService result CAR_RATE under the expression name jobTransportCarPrice.
 * evalImpl wraps the call arguments in globals, personal revenue and job expenses bridges. It
 * resolves the transport service through the globals bridge and returns eval's CAR_RATE value for
 * the three bridges. AbstractJobExpensesFunction provides the bridge factories and
 * getTaxCalcService. This class fixes the service class, the arity and the result selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobTransportCarPrice
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransportCarPrice.class);

    public static String NAME = "jobTransportCarPrice";

    @Override
    protected Class<IUtcTransportService> getServiceClazz() {
        return IUtcTransportService.class;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

    @Override
    protected int getMandatoryParams() {
        // With a maximum of four, the function takes three or four arguments. The fourth is the
        // optional cantonCode that usage() brackets.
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
        // Positions are zero-based. 1 is revenueInterface and 2 is jobExpensesInterface, as in the
        // usage() signature.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge is required by the lookup, so it is built first. If the lookup yields
        // null, null is returned and eval is not invoked.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcTransportService.What.CAR_RATE,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
