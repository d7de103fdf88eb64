/*
 * Expression function for the asset deduction that narrows the deduction types to COUPLE and BASIC
 * by overriding getWhat of FuncAssetDeduction; everything else is inherited.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCoupleAssetDeduction extends
        FuncAssetDeduction {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncCoupleAssetDeduction.class);
    public static final String NAME = "coupleAssetDeduction";

    public FuncCoupleAssetDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.COUPLE);
        WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
    }

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    /**
     * Returns this class's own set, so wherever the parent calls getWhat it receives COUPLE and
     * BASIC instead of the parent's types.
     */
    @Override
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }
}
