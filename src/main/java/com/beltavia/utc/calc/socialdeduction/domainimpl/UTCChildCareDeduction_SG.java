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

public class UTCChildCareDeduction_SG extends UTCChildCareDeduction {

	public UTCChildCareDeduction_SG(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}

	/**
	 * The third-party factor comes from the CH child deduction factor. In the branch that consults
	 * the parents' tax reduction, the full factor is returned unless that reduction is null or
	 * zero, which returns zero. Other care types fall back to the base rule.
	 */
	@Override
	public BigDecimal incomeFactorOne(IUtcChildCareDeductionService.CareType what, IUtcTaxGlobalsNp theGlobals,
			IUtcChild theChild) {
		if (what == IUtcChildCareDeductionService.CareType.THIRD_PARTY) {
			// third party care factor is based on child deduction factor:
			final BigDecimal childDeductionFactor = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class)
					.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, theGlobals, theChild);
			if (childDeductionFactor != null //
					&& childDeductionFactor.compareTo(BigDecimal.ZERO) != 0 //
					&& childDeductionFactor.compareTo(BigDecimal.ONE) != 0) {
				// second precondition - extra freibetrag must be received -
				// is checked by parent's tax deduction service:
				final BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class)
						.incomeFactor(theGlobals, theChild);
				if (e == null || e.compareTo(BigDecimal.ZERO) == 0) {
					return BigDecimal.ZERO;
				}
				return FULL_FACTOR;
			} else {
				return childDeductionFactor;
			}
		}
		return super.incomeFactorOne(what, theGlobals, theChild);
	}

}
