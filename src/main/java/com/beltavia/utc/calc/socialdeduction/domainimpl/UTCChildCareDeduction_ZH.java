/*
 * Overrides the third-party care income factor, taking it from the IUtcChildDeductionService
 * registered under ModuleType.ZH. When the child is not below the age limit, or that factor is
 * null or zero, it returns zero. Other care types use the base class.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildCareDeduction_ZH extends UTCChildCareDeduction {
    
    public UTCChildCareDeduction_ZH(ITaxRegistry taxRegistry,TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public BigDecimal incomeFactorOne(IUtcChildCareDeductionService.CareType what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        if (what == IUtcChildCareDeductionService.CareType.THIRD_PARTY) {
            IUtcChildDeductionService chService = getTaxCalcService(ModuleType.ZH, IUtcChildDeductionService.class);
            BigDecimal childDeductionFactor = chService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
            // BigDecimal.equals also compares scale, so only a zero with scale 0 matches here. A
            // missing factor or the age limit both give ZERO, never null.
            if (childDeductionFactor == null || BigDecimal.ZERO.equals(childDeductionFactor) || !isBelowAgeLimit(globals, child)) {
                return BigDecimal.ZERO;
            }
            // Below the age limit with a non-zero factor, the child deduction factor is used
            // unchanged.
            return childDeductionFactor;
        }
        return super.incomeFactorOne(what, globals, child);        
    }
}
