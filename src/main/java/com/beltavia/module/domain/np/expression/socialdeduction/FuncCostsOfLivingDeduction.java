/*
 * Exposes an expression function named costsOfLivingDeduction that turns its arguments into
 * globals, child, revenue and expense values. It asks the costs-of-living service for a deduction
 * of the types returned by getWhat. evalImpl reads the arguments by position, looks up the service
 * for the bridged globals, and returns null when no service is found. It has no try block, so
 * failures while reading arguments or inside the service reach the caller.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcCostsOfLivingDeductionService;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCostsOfLivingDeduction
        extends
        AbstractUtcFunction<IUtcCostsOfLivingDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncCostsOfLivingDeduction.class);

    /**
     * The field initializer for WHAT runs before this body, so DEFAULT is added to an already
     * created set.
     */
    public FuncCostsOfLivingDeduction(){
        WHAT.add(IUtcCostsOfLivingDeductionService.Type.DEFAULT);
    }
    private final Set<IUtcCostsOfLivingDeductionService.Type> WHAT = new HashSet<IUtcCostsOfLivingDeductionService.Type>();

    public static final String NAME = "costsOfLivingDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }


    @Override
    public String usage() {
        StringBuilder sb = new StringBuilder(getFunctionName());
        sb.append("(globalsInterface, childInterface,"
                + " revenueInterface, expenses"
                + " [, targetCanton]"
                + ")");
        return sb.toString();
    }

    /**
     * Protected so a subclass can replace the type set that evalImpl passes to the service.
     */
    protected Set<IUtcCostsOfLivingDeductionService.Type> getWhat() {
        return WHAT;
    }

    @Override
    protected final Object evalImpl(IDataContext context) {

        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        IUtcChild[] children = createChildBridges(1, context);
        IUtcRevenue revenue = createRevenueBridge(2, context);
        // The fourth argument must evaluate to a BigDecimal or null; any other type fails the cast
        // with a ClassCastException.
        BigDecimal expenses = (BigDecimal) getParam(3).eval(context);
        
        IUtcCostsOfLivingDeductionService service = getTaxCalcService(
                getServiceClazz(), context, globals);
        if (service != null) {
            return service.deduction(getWhat(), globals, children, revenue, expenses);
        }

        return null;
    }

    @Override
    protected Class getServiceClazz() {
        return IUtcCostsOfLivingDeductionService.class;
    }

    /**
     * Four mandatory and at most five arguments match usage: the optional fifth is targetCanton,
     * which evalImpl does not read itself.
     */
    @Override
    protected int getMandatoryParams() {
        return 4;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }

}
