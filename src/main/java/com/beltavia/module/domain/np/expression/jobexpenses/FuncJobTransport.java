/*
 * Exposes the IUtcTransportService result STANDARD as the expression function jobTransport.
 * evalImpl builds globals, personal revenue and job expenses bridges from the call arguments. It
 * obtains the transport service via the globals bridge and returns eval's STANDARD value. The
 * bridge factories and lookup come from AbstractJobExpensesFunction. This class only chooses the
 * service type, the argument range and the requested result.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobTransport
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransport.class);

    public static String NAME = "jobTransport";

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
        // Between this minimum and the maximum of four, a call has three or four arguments. The
        // optional fourth is cantonCode, per usage().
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
        // These zero-based positions pick revenueInterface (1) and jobExpensesInterface (2), in
        // the order usage() lists them.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge is needed by the lookup, so it is built ahead of this call. If the
        // lookup gives null, the function returns null and never calls eval.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            return taxCalcService.eval(IUtcTransportService.What.STANDARD,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
