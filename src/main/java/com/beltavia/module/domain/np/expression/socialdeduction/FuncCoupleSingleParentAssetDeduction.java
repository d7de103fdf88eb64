/*
 * Asset deduction function that inherits everything from FuncAssetDeduction except getWhat, which
 * here yields COUPLE, SINGLE_PARENT and BASIC.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCoupleSingleParentAssetDeduction extends
        FuncAssetDeduction {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncCoupleSingleParentAssetDeduction.class);
    public static final String NAME = "coupleSingleParentAssetDeduction";

    /**
     * The set is a HashSet, so the order of these adds carries no meaning; only membership of the
     * three types matters.
     */
    public FuncCoupleSingleParentAssetDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.COUPLE);
        WHAT.add(IUtcBasicDeductionService.BasicType.SINGLE_PARENT);
        WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
    }

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    /**
     * Overriding replaces the parent's set wherever the parent calls getWhat.
     */
    @Override
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }
}
