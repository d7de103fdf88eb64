/*
 * Computes a modest-income deduction picked by the requested type: parents, couples or singles,
 * with income limits of 100000, 75000 and 50000. The deduction is a tenth of the shortfall below
 * the limit, reduced by tax days. For parents it is multiplied by the highest income factor among
 * the children. Child factors come from the child deduction service found in the tax registry.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcModestIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCModestIncomeDeduction_OW extends
		UTCAbstractTaxCalcService<TaxConfig> implements
		IUtcModestIncomeDeductionService {

	public UTCModestIncomeDeduction_OW(final ITaxRegistry taxRegistry,
			final TaxConfig config) {
		super(taxRegistry, config);
	}
	
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			final IUtcTaxGlobalsNp.GlobalsId afId = (IUtcTaxGlobalsNp.GlobalsId) id;
			switch (afId) {
			case IsCouple:
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			default:
				return false;
			}
		}
		
		if (id instanceof IUtcChild.ChildId) {
			final IUtcChild.ChildId childId = (IUtcChild.ChildId) id;
			switch (childId) {
			default:
				return true;
			}
		}

		return false;
	}

	@Override
	public BigDecimal deduction(Set<IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] children, BigDecimal income,
			BigDecimal asset) {
		
		// A null set gives null.
		if(what != null) {
			// highest income factor over all children
			BigDecimal childrenFactor = null;
			final IUtcChildDeductionService childService = getChildService();
			if (childService != null) {
				// When a child service is found, the loop needs a non-null children array.
				for (IUtcChild child : children) {
					childrenFactor = BigMathUtils.max(childrenFactor,
						childService.incomeFactor(
							IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child));
				}
			}
			
			// Only the first matching type is checked, in the order PARENTS, COUPLE, SINGLE, and a
			// type whose condition fails returns null.
			if (what.contains(IncomeDeductionType.PARENTS)) {
				if (childrenFactor != null 
						&& childrenFactor.compareTo(BigDecimal.ZERO) > 0) {
					// E.g. factor 1 and income 80000: (100000 - 80000) / 10 = 2000 before the
					// tax-day reduction.
					return BigMathUtils.multiply(childrenFactor,
							calcDeduction(globals, BigDecimal.valueOf(100000),
									income));
				}
					
			} else if (what.contains(IncomeDeductionType.COUPLE)) {
				// Couples and singles get the deduction only when no child has a positive factor.
				if (globals.isCouple() && ( childrenFactor == null 
						|| childrenFactor.compareTo(BigDecimal.ZERO) <= 0)) {
					return calcDeduction(globals, BigDecimal.valueOf(75000),
							income);
				}
			} else if (what.contains(IncomeDeductionType.SINGLE)) {
				if (!globals.isCouple() && (childrenFactor == null 
						|| childrenFactor.compareTo(BigDecimal.ZERO) <= 0)) {
					return calcDeduction(globals, BigDecimal.valueOf(50000),
							income);
				}
			} 
		}

		return null;
	}
	
	protected IUtcChildDeductionService getChildService() {
		return getTaxRegistry()
			.get(new TaxRegistryId(getTaxYear(), getModuleType()))
			.getTaxCalcService(IUtcChildDeductionService.class);
	}
	
	// a tenth of the amount by which the income stays below the limit
	private BigDecimal calcDeduction(IUtcTaxGlobalsNp globals,
			BigDecimal limit, BigDecimal income) {
		BigDecimal deduction = BigDecimal.ZERO;
		// Income at or above the limit gives zero, not null.
		if (BigMathUtils.compare(income, limit) < 0) {
			deduction = BigMathUtils.divide(BigMathUtils.amax(BigMathUtils
					.subtract(limit, income), BigDecimal.ZERO), BigDecimal.TEN);
			// The tax-day reduction is applied inside this method, so the parent multiplier acts
			// on the already reduced amount.
			deduction = reduceByTaxDays(globals, deduction );
		}
		return deduction;
	}
}
