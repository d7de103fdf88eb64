/*
 * Exposes the IUtcTransportService result BIKE_LIMIT as the expression function
 * jobTransportBikeLimit. evalImpl turns the call arguments into globals, personal revenue and job
 * expenses bridges. It resolves the transport service through the globals bridge and returns
 * eval's BIKE_LIMIT value for those bridges. The bridge factories and getTaxCalcService are
 * inherited from AbstractJobExpensesFunction. This class selects the service class, the argument
 * bounds and the requested result.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobTransportBikeLimit
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransportBikeLimit.class);

    public static String NAME = "jobTransportBikeLimit";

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
        // Combined with a maximum of four, this permits three or four arguments. The fourth is the
        // optional cantonCode from the usage() text.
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
        // Zero-based indexes: 1 is revenueInterface and 2 is jobExpensesInterface, matching the
        // usage() order.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge is an argument of the lookup, which fixes the build order. If no
        // service is returned, the result is null and eval is skipped.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcTransportService.What.BIKE_LIMIT,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
