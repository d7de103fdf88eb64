/*
 * Exposes the IUtcTransportService result BIKE as the expression function jobTransportBike. Each
 * evaluation wraps the call arguments in globals, personal revenue and job expenses bridges. It
 * finds the transport service using the globals bridge and returns what eval yields for BIKE.
 * AbstractJobExpensesFunction provides the bridge creation and service lookup. This class only
 * fixes the service class, the allowed argument count and the selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobTransportBike
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransportBike.class);

    public static String NAME = "jobTransportBike";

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
        // Three required arguments plus an optional fourth, the cantonCode shown in usage(), give
        // the range of three to four.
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
        // Positions 1 and 2 count from zero and match revenueInterface and jobExpensesInterface in
        // usage().
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // Because the lookup is given the globals bridge, that bridge is created first. A null
        // service makes the function return null without reaching eval.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcTransportService.What.BIKE,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
