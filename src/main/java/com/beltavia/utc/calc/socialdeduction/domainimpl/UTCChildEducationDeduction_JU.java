/*
 * Sums a per-child education deduction, where each child's positive education costs are capped at
 * a configured maximum reduced by tax days. No income factor is applied, and there is no reduction
 * of the total. Children with missing, zero or negative costs contribute nothing. requires lists
 * the global and child inputs the calculation depends on.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigJU;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_JU extends UTCAbstractChildDeduction<TaxConfigJU> implements
		IUtcChildEducationDeductionService {

	public UTCChildEducationDeduction_JU(ITaxRegistry taxRegistry, TaxConfigJU config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigJU getServiceConfig() {
		return (TaxConfigJU) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Accumulates with BigMathUtils.add starting from null. No overall tax-day reduction
		// follows, since the cap is already reduced per child.
		BigDecimal result = null;

		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(what, globals, child));
		}

		return result;
	}

	private BigDecimal incomeDeductionOne(Set<IUtcChildDeductionService.ChildTypeIncome> what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		// The compareTo test is true when costs are zero or negative, so only strictly positive
		// costs qualify.
		if (child.getEducationCosts() == null || BigDecimal.ZERO.compareTo(child.getEducationCosts()) >= 0) {
			return null;
		}

		BigDecimal max = reduceByTaxDays(globals,
				new BigDecimal(getServiceConfig().childMaxExternalSchoolDeductionAmount()));

		// For example, costs of 12000 against a reduced cap of 10000 give 10000, and costs of 4000
		// give 4000.
		return BigMathUtils.amin(child.getEducationCosts(), max);
	}

	@Override
	public boolean requires(IUtcId id) {

		// Needs only the ModuleType, PeriodFrom, PeriodTo and TaxYear global ids, plus every child
		// id except OwnIncome and IsLivingInSharedHousehold.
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

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used by JU op
	}
}
