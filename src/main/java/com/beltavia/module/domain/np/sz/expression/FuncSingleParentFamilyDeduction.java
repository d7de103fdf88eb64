/*
 * Computes the single parent family deduction from three parameters: a globals interface, a child
 * interface and an income. evalImpl builds bridges for the globals and the children, reads the
 * income, and looks up a service of the class given by getServiceClazz. It passes all of these,
 * with the DEFAULT deduction type, to service.deduction, and returns null when no service is
 * found.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSingleParentFamilyDeductionService;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Computes the single parent family deduction via the tax calculation service.
 *
 */
public class FuncSingleParentFamilyDeduction extends AbstractUtcFunction<IUtcSingleParentFamilyDeductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncSingleParentFamilyDeduction.class);

    public static final String NAME = "singleParentFamilyDeduction";
    
    /**
     * A per-instance set filled by the initializer block before the constructor body runs. It
     * holds only DEFAULT and is handed to the service on every evaluation.
     */
    private final Set<IUtcSingleParentFamilyDeductionService.IncomeDeductionType> what = new HashSet<>();
    {
        what.add(IUtcSingleParentFamilyDeductionService.IncomeDeductionType.DEFAULT);
    }

    public FuncSingleParentFamilyDeduction() {
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface, childInterface, income)";
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

    @Override
    protected Object evalImpl(final IDataContext context) {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        // Children come from parameter 1 and the income from parameter 2, following the order in
        // usage().
        final IUtcChild[] children = createChildBridges(1, context);
        // The cast needs parameter 2 to evaluate to a BigDecimal or null; any other type throws
        // ClassCastException.
        final BigDecimal income = (BigDecimal) getParam(2).eval(context);
        final IUtcSingleParentFamilyDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);
        if (service != null) {
            return service.deduction(what, globals, children, income, null);
        }
        return null;
    }

    @Override
    protected Class<IUtcSingleParentFamilyDeductionService> getServiceClazz() {
        return IUtcSingleParentFamilyDeductionService.class;
    }

}
