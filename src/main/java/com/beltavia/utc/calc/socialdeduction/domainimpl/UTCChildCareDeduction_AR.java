/*
 * Computes the third-party income factor for child care from the CH module and leaves every other
 * care type to the parent class. It first asks the child deduction service for the standard
 * factor. When that factor is some value other than null or the ZERO and ONE constants, the
 * parents tax reduction factor decides between the full factor and zero.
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

public class UTCChildCareDeduction_AR extends UTCChildCareDeduction {

	public UTCChildCareDeduction_AR(ITaxRegistry taxRegistry, TaxConfig serviceConfig) {
		super(taxRegistry, serviceConfig);
	}

	@Override
	public BigDecimal incomeFactorOne(CareType what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (what == CareType.THIRD_PARTY)
		{
			BigDecimal childDeductionFactor = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
			// These checks compare references, so only null or the exact BigDecimal.ZERO or
			// BigDecimal.ONE instance is passed through unchanged. A computed value such as 0.5
			// goes on to the else branch.
			if (childDeductionFactor == null || childDeductionFactor == BigDecimal.ZERO || childDeductionFactor == BigDecimal.ONE) {
				return childDeductionFactor;
			} else {
				// Any other child factor defers to the parents tax reduction service. A non-null,
				// nonzero result gives the full factor; otherwise this returns ZERO,
				// not null.
				BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
				return e != null && e.signum() != 0 ? FULL_FACTOR : BigDecimal.ZERO;
			}
		} else {
			return super.incomeFactorOne(what, globals, child);
		}
	}
}
