/*
 * Exposes an expression function named dualIncomeDeduction that bridges the globals, a revenue and
 * a list of businesses, then asks the dual income deduction service for the deduction. evalImpl
 * reads the arguments by position, looks up the service for those globals and returns its result.
 * A missing service and any thrown failure both give null.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncDualIncomeDeduction extends
        AbstractUtcFunction<IUtcDualIncomeDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncDualIncomeDeduction.class);

    public static final String NAME = "dualIncomeDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }
    
    @Override
    public String usage() {
        StringBuilder sb = new StringBuilder(getFunctionName());
        sb.append("(globalsInterface, revenueDependent, businesses"
                + " [, targetCanton]"
                + ")");
        return sb.toString();
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            // Argument index 1 becomes revenueDependent and index 2 the business array, in the
            // order usage lists them.
            IUtcRevenue revenueDependent = createRevenueBridge(1, context);
            IUtcBusiness[] businesses = createBusinessBridges(2, context);

            IUtcDualIncomeDeductionService service = getTaxCalcService(
                    getServiceClazz(), context, globals);
            if (service == null) {
                return null;
            }
            return service.deduction(globals, revenueDependent, businesses);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
            return null;
        }

    }

    @Override
    protected Class getServiceClazz() {
        return IUtcDualIncomeDeductionService.class;
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

}
