/*
 * Income deduction function that runs FuncIncomeDeduction's evaluation unchanged while getWhat
 * supplies COUPLE, SINGLE_PARENT and BASIC to the basic deduction service.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCoupleSingleParentIncomeDeduction extends
        FuncIncomeDeduction {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncCoupleSingleParentIncomeDeduction.class);
    public static final String NAME = "coupleSingleParentIncomeDeduction";

    /**
     * The parent constructor runs first and puts STANDARD into its own private set. That set is
     * bypassed because evalImpl reads the types through the overridden getWhat, so STANDARD is not
     * passed.
     */
    public FuncCoupleSingleParentIncomeDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.COUPLE);
        WHAT.add(IUtcBasicDeductionService.BasicType.SINGLE_PARENT);
        WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
    }

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    @Override
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }

}
