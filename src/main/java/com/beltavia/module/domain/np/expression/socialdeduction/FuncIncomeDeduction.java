/*
 * Exposes an expression function named incomeDeduction and serves as the base for the couple
 * variants. evalImpl bridges globals, revenue, children and supported persons by position and
 * passes them, with the types from getWhat, to the basic deduction service. Subclasses change only
 * the type set by overriding getWhat; evalImpl is final, so the argument handling stays the same
 * for all of them. A missing service or any thrown failure yields null.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIncomeDeduction extends
        AbstractUtcFunction<IUtcBasicDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncIncomeDeduction.class);

    public FuncIncomeDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.STANDARD);
    }

    /**
     * Private, so each subclass keeps its own set and reaches the service only through getWhat.
     */
    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    public static final String NAME = "incomeDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }
    
    @Override
    public String usage() {
        StringBuilder sb = new StringBuilder(getFunctionName());
        sb.append("(globalsIntf, revenueIntf, childIntf, supportedPersonsIntf"
                + " [, targetCanton]"
                + ")");
        return sb.toString();
    }

    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }
    
    /**
     * Returns the shared immutable empty set from Collections, so callers must not add to it.
     */
    protected Set<IUtcChildDeductionService.ChildTypeIncome> getWhatChild() {
        return Collections.emptySet();
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcRevenue revenue = createRevenueBridge(1, context);
            IUtcChild[] children = createChildBridges(2, context);
            // The true flag differs from the false that the insurance deduction passes for the
            // same kind of bridge; its effect is decided by createSupportedPersonBridges.
            IUtcSupportedPerson[] persons = createSupportedPersonBridges(3,
                    true, context);
           
            IUtcBasicDeductionService service = getTaxCalcService(
                    getServiceClazz(), context, globals);
            if (service == null) {
                return null;
            }
            return service.incomeDeduction(getWhat(), globals, revenue, children,
                    persons);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
            return null;
        }

    }

    @Override
    protected Class getServiceClazz() {
        return IUtcBasicDeductionService.class;
    }

    /**
     * Three mandatory arguments allow the supported-persons argument at index 3 to be left out,
     * although evalImpl still asks for its bridge; the fifth is the optional targetCanton.
     */
    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }

}
