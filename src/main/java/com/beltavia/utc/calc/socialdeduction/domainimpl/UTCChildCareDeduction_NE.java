/*
 * Overrides only the THIRD_PARTY factor of the NE child care deduction. It asks the NE module's
 * child deduction service for the STANDARD child factor and keeps it only when the factor is
 * non-null, non-zero and isBelowAgeLimit holds; otherwise it returns zero. Every other care type
 * uses the base class rule.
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

public class UTCChildCareDeduction_NE extends UTCChildCareDeduction {

	public UTCChildCareDeduction_NE(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}

	@Override
	public BigDecimal incomeFactorOne(IUtcChildCareDeductionService.CareType what, IUtcTaxGlobalsNp theGlobals,
			IUtcChild theChild) {
		if (what == IUtcChildCareDeductionService.CareType.THIRD_PARTY) {
			// third party care factor is based on the NE child deduction factor:
			final BigDecimal f = getTaxCalcService(ModuleType.NE, IUtcChildDeductionService.class)
					.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, theGlobals, theChild);
			// the child must also be below the age limit:
			if (f != null && !BigDecimal.ZERO.equals(f) && isBelowAgeLimit(theGlobals, theChild)) {
				return f;
			} else {
				// Returns zero rather than null, so callers receive an explicit zero factor for
				// children over the limit or without a child deduction.
				return BigDecimal.ZERO;
			}
		}
		return super.incomeFactorOne(what, theGlobals, theChild);
	}
	
}
