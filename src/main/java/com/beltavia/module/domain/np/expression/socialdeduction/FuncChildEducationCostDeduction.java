/*
 * Exposes an expression function named educationCostDeduction that asks the child education
 * deduction service for an income deduction over the children, restricted to the standard child
 * income type. Unlike the child deduction function it passes no revenue; the base class supplies
 * globals, children and the looked-up service to eval.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildEducationCostDeduction extends
        AbstractChildDeductionFunction<IUtcChildEducationDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncChildEducationCostDeduction.class);
    public static final String NAME = "educationCostDeduction";

    /**
     * WHAT is built by its field initializer before this body runs, so adding STANDARD here works
     * even though the field is declared further down.
     */
    public FuncChildEducationCostDeduction() {
        WHAT.add(IUtcChildDeductionService.ChildTypeIncome.STANDARD);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }
    
    private final Set<IUtcChildDeductionService.ChildTypeIncome> WHAT = new HashSet<IUtcChildDeductionService.ChildTypeIncome>();


    @Override
    protected Class<IUtcChildEducationDeductionService> getServiceClazz() {
        return IUtcChildEducationDeductionService.class;
    }


    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals,
            IUtcChild[] children,
            IUtcChildEducationDeductionService service) {
        BigDecimal result = service.incomeDeduction(WHAT, globals,
                children);
        return result;
    }


}
