/*
 * Exposes an expression function, registered under the name childDeduction, that computes a child
 * income deduction. It hands the child deduction service a type set holding only STANDARD,
 * together with the tax globals, a revenue and the children. The base class bridges the arguments,
 * looks up the service and calls eval, so this class only fixes the type set and the service
 * interface.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildDeduction extends
        AbstractChildDeductionFunction2<IUtcChildDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncChildDeduction.class);
    public static final String NAME = "childDeduction";

    /**
     * Field initializers run before a constructor body whatever their textual order, so WHAT
     * already exists when STANDARD is added here.
     */
    public FuncChildDeduction() {
        WHAT.add(IUtcChildDeductionService.ChildTypeIncome.STANDARD);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
    
    private final Set<IUtcChildDeductionService.ChildTypeIncome> WHAT = new HashSet<IUtcChildDeductionService.ChildTypeIncome>();


    @Override
    protected Class<IUtcChildDeductionService> getServiceClazz() {
        return IUtcChildDeductionService.class;
    }


    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals,
            IUtcRevenue revenue, IUtcChild[] children,
            IUtcChildDeductionService service) {
        BigDecimal result = service.incomeDeduction(WHAT, globals, revenue,
                children);
        return result;
    }


}
