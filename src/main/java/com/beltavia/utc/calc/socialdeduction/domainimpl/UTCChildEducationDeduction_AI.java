/*
 * Computes an education deduction per child as an income factor times a fixed configured amount,
 * then sums the amounts over all children. The factor comes from the CH module's child deduction
 * service and may be replaced using the CH parents tax reduction service. The sum is reduced by
 * tax days as a whole when shouldReduceInTotal says so. requires tells callers which global and
 * child inputs this calculation reads.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAI;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_AI extends UTCAbstractChildDeduction<TaxConfigAI> implements
		IUtcChildEducationDeductionService {

	public UTCChildEducationDeduction_AI(ITaxRegistry taxRegistry, TaxConfigAI config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigAI getServiceConfig() {
		return (TaxConfigAI) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Starts at null and BigMathUtils.add folds in each child's amount, so with an empty
		// children array the unreduced result stays null.
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}
		// When shouldReduceInTotal is true, the tax-day reduction is applied once to the summed
		// amount, not per child.
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}

	private BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {

		// A child qualifies if it lives externally or has paid education costs; null is returned
		// only when both are false.
		if (!child.isResidenceExternal() && !child.hasPaidEducationCosts()) {
			return null;
		}

		BigDecimal f = incomeFactorOne(globals, child);
		// The configured amount is used unreduced here, because any tax-day reduction is done on
		// the total in incomeDeduction.
		BigDecimal max = new BigDecimal(getServiceConfig().childDeductionEducation());
		return BigMathUtils.multiply(f, max);
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used for AI
	}

	private BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
				IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
		// The checks against ZERO and ONE compare object references with those constants, so only
		// those exact instances and null are passed through unchanged. Any other factor becomes
		// FULL_FACTOR when the CH parents tax reduction factor is non-null and non-zero, otherwise
		// zero.
		if (f != null && f != BigDecimal.ZERO && f != BigDecimal.ONE) {
			BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(
					globals, child);
			if (e != null && e.signum() != 0) {
				return FULL_FACTOR;
			} else {
				return BigDecimal.ZERO;
			}
		}

		return f;
	}

	@Override
	public boolean requires(IUtcId id) {
		// Of the global ids, only ModuleType, PeriodFrom, PeriodTo and TaxYear are needed. Every
		// child id is needed except OwnIncome and IsLivingInSharedHousehold, and ids of any other
		// type are not needed.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			default:
				return false;
			}
		}
		else if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			case OwnIncome:
			case IsLivingInSharedHousehold:
				return false;
			default:
				return true;
			}
		}

		return false;
	}

}
