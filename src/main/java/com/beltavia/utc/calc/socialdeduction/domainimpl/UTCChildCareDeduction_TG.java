/*
 * Overrides the base child care deduction only for third-party care, where it picks the income
 * factor that scales the deduction. It first reads the standard child deduction factor from the
 * IUtcChildDeductionService registered under ModuleType.CH. For a child outside a shared
 * household, it may instead consult the IUtcParentsTaxReductionService from the same module. All
 * other care types fall through to the base class unchanged.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildCareDeduction_TG extends UTCChildCareDeduction {

    public UTCChildCareDeduction_TG(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    // Third-party care uses the child deduction factor; a partial factor outside shared custody
    // becomes the full factor only when the parents tax reduction applies.
    @Override
    public BigDecimal incomeFactorOne(IUtcChildCareDeductionService.CareType what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        if (what == IUtcChildCareDeductionService.CareType.THIRD_PARTY) {
            IUtcChildDeductionService chServiceChildDeduction = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class);
            BigDecimal childDeductionFactor = chServiceChildDeduction.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);

            boolean alternierendeObhut = child.isLivingInSharedHousehold();
            // A shared household skips the parental reduction lookup, so the child deduction
            // factor is returned as is, including null.
            boolean canUseHalfFactor = alternierendeObhut;

            if (!canUseHalfFactor && childDeductionFactor!=null
                    && childDeductionFactor!=BigDecimal.ZERO
                    && childDeductionFactor!=BigDecimal.ONE) {
                IUtcParentsTaxReductionService parentsTaxRedService = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class);
                BigDecimal parentalReductionFactor = parentsTaxRedService.incomeFactor(globals, child);
                // A missing or zero parental reduction factor yields null, meaning no factor. Any
                // other value yields FULL_FACTOR, whatever its size.
                return ((parentalReductionFactor==null || parentalReductionFactor==BigDecimal.ZERO)
                        ? null : FULL_FACTOR);
            }
            return childDeductionFactor;
        }
        // Parental care and any other care type keep the inherited factor.
        return super.incomeFactorOne(what, globals, child);

    }
}
