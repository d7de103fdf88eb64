/*
 * Income deduction function that reuses FuncIncomeDeduction's evalImpl but overrides getWhat, so
 * the basic deduction service is asked for COUPLE and BASIC.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCoupleIncomeDeduction extends
        FuncIncomeDeduction {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncCoupleIncomeDeduction.class);
    public static final String NAME = "coupleIncomeDeduction";

    /**
     * super() fills the parent's private set with STANDARD first, but evalImpl reads the types
     * through getWhat, so only this set of COUPLE and BASIC reaches the service.
     */
    public FuncCoupleIncomeDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.COUPLE);
        WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
    }

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    @Override
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }
}
