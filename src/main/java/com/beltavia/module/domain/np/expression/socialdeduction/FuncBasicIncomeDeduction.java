/*
 * Variant of the income deduction function whose deduction type set holds only BASIC.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncBasicIncomeDeduction extends FuncIncomeDeduction {

    public FuncBasicIncomeDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncBasicIncomeDeduction.class);

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    public static final String NAME = "basicIncomeDeduction";

    /**
     * Returns this class's private set holding BASIC, so any caller of getWhat on this object
     * receives that set.
     */
    @Override
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }
}
