/*
 * Exposes an expression function named fireserviceIncomeDeduction that bridges the globals and a
 * personal revenue and returns the fire service deduction service's income deduction for them. The
 * service is looked up for the bridged globals, and when none is found the function yields null.
 * Failures while bridging or inside the service are not caught here and propagate to the caller.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFireserviceDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncFireserviceIncomeDeduction
        extends
        AbstractUtcFunction<IUtcFireserviceDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncFireserviceIncomeDeduction.class);

    public static final String NAME = "fireserviceIncomeDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        StringBuilder sb = new StringBuilder(getFunctionName());
        sb.append("(globalsIntf, personalRevenueIntf" + " [, targetCanton]"
                + ")");
        return sb.toString();
    }

    @Override
    protected final Object evalImpl(IDataContext context) {

        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        // Argument index 1 goes through the personal revenue bridge rather than the general
        // revenue bridge the other functions in this package use.
        IUtcPersonalRevenue revenue = createPersonalRevenueBridge(1, context);

        IUtcFireserviceDeductionService service = getTaxCalcService(
                getServiceClazz(), context, globals);
        if (service != null) {
            return service.incomeDeduction(globals, revenue);
        }

        return null;
    }

    @Override
    protected Class getServiceClazz() {
        return IUtcFireserviceDeductionService.class;
    }

    /**
     * Two mandatory arguments and a maximum of three leave room only for the optional targetCanton
     * shown in usage.
     */
    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

}
