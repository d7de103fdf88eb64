/*
 * Evaluates the expression function jobTransportMotorbikePrice. evalImpl turns the context's
 * arguments into globals, revenue and job-expenses bridges, then obtains an IUtcTransportService
 * through the base class and evaluates MOTORBIKE_RATE with it. The argument bounds and the usage
 * text are supplied to AbstractJobExpensesFunction through the overridden getters.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expression function jobTransportMotorbikePrice. It delegates to the service with MOTORBIKE_RATE, passing
 * globals, revenue and job expenses.
 */
public class FuncJobTransportMotorbikePrice
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransportMotorbikePrice.class);

    /**
     * Read by getFunctionName, whose result usage() also prints first.
     */
    public static String NAME = "jobTransportMotorbikePrice";

    @Override
    protected Class<IUtcTransportService> getServiceClazz() {
        // The class handed to getTaxCalcService to pick the service that evalImpl calls.
        return IUtcTransportService.class;
    }

    @Override
    protected int getMaxParams() {
        // Up to four arguments: three required interfaces and an optional cantonCode.
        return 4;
    }

    @Override
    protected int getMandatoryParams() {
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
        // Indexes 1 and 2 are the revenue and job-expenses positions documented in usage().
        // Swapping the arguments swaps the bridged objects.
        final IUtcPersonalRevenue personalRevenueBridge = createPersonalRevenueBridge(1, context);
        final IUtcJobExpenses jobExpensesBridge = createJobExpensesBridge(2, context);

        // The globals bridge is passed to the service lookup as well as to eval, and all three
        // bridges are built before it is known whether a service exists.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            // MOTORBIKE_RATE is the only argument that differs from the other transport functions;
            // the service's result is returned unchanged.
            return taxCalcService.eval(IUtcTransportService.What.MOTORBIKE_RATE,
                    globalsBridge, personalRevenueBridge, jobExpensesBridge);
        }
        // The function gives null if no transport service can be obtained.
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
