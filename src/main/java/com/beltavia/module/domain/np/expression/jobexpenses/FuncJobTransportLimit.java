/*
 * Exposes the IUtcTransportService result TRANSPORT_LIMIT as the expression function
 * jobTransportLimit. Unlike a full three-bridge call, evalImpl builds only the globals bridge from
 * the arguments and uses it to look up the transport service. It then calls eval with null in
 * place of the personal revenue and job expenses bridges. The bridge factory and lookup are
 * inherited from AbstractJobExpensesFunction.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobTransportLimit
        extends AbstractJobExpensesFunction<IUtcTransportService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncJobTransportLimit.class);

    public static String NAME = "jobTransportLimit";

    @Override
    protected Class<IUtcTransportService> getServiceClazz() {
        return IUtcTransportService.class;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }

    @Override
    protected int getMandatoryParams() {
        // Only the globals interface is required. With getMaxParams returning two, a call has one
        // or two arguments, the second being the optional cantonCode shown in usage().
        return 1;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        // create bridge interfaces between utc and flow-expressions
        final IUtcTaxGlobalsNp globalsBridge = createGlobalsBridge(context);

        // The globals bridge is the only bridge built here, and the lookup needs it. If the lookup
        // returns null, the function returns null without calling eval.
        final IUtcTransportService taxCalcService = getTaxCalcService(getServiceClazz(),
                context, globalsBridge);
        if (taxCalcService != null) {
            // The revenue and job expenses positions are passed as null because this function
            // accepts no such arguments. Only the globals bridge reaches the service.
            return taxCalcService.eval(IUtcTransportService.What.TRANSPORT_LIMIT,
                    globalsBridge, null, null);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
}
