/*
 * Changes how income deductions are worked out for non-couples; asset deductions are inherited
 * unchanged. For a non-couple, incomeDeduction keeps only children with a birthdate who live in
 * the taxable person's household, and gets an income factor for that subset. It decides
 * single-parent status from that factor, or else from a plain count of those children. Both single
 * branches return null unless the single-household flag is set, so a non-couple outside a single
 * household gets null. The single-parent amount adds a per-child increment scaled by the factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBE;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UTCBasicDeduction_BE extends UTCBasicDeduction {

	public UTCBasicDeduction_BE(final ITaxRegistry taxRegistry, final TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * Adds IsSingleHousehold to the required globals and defers every other id to the base rules.
	 */
	@Override
	public boolean requires(final IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case IsSingleHousehold:
				return true;
			default:
				break;
			}
		}
		return super.requires(id);
	}

	@Override
	public TaxConfigBE getServiceConfig() {
		// The config given to the constructor must be a TaxConfigBE, or this cast throws
		// ClassCastException on first use.
		return (TaxConfigBE) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeDeductionForSingle(Set<BasicType> what,
			IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {

		// Unlike the base version, SINGLE outside a single household gives null rather than zero.
		// Inside one, the result starts from the household increment.
		if (what.contains(BasicType.SINGLE) && globals.isSingleHousehold()) {
			BigDecimal result = getServiceConfig().incomeDeductionSingleHouseholdIncrement();
			if (what.contains(BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().incomeDeductionSingle());
			}
			return reduceByTaxDays(globals, result);
		}
		return null;
	}

	@Override
	protected BigDecimal incomeDeductionForSingleParent(Set<BasicType> what,
			IUtcTaxGlobalsNp globals, BigDecimal childIncomeFactor,
			BigDecimal personCount) {

		if (what.contains(BasicType.SINGLE_PARENT) && globals.isSingleHousehold()) {

			// Worked example: a factor of 2 with BASIC gives household increment plus 2 times the
			// child increment plus the single amount, before reduceByTaxDays.
			BigDecimal result = getServiceConfig().incomeDeductionSingleHouseholdIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childIncomeFactor,
					getServiceConfig().incomeDeductionSingleHouseholdChildIncrement());
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().incomeDeductionSingle());
			}
			return reduceByTaxDays(globals, result);
		}
		return null;
	}

	@Override
	public BigDecimal incomeDeduction(
			Set<BasicType> what,
			IUtcTaxGlobalsNp globals,
			IUtcRevenue revenue,
			IUtcChild[] children,
			IUtcSupportedPerson[] persons) {

		if (what.contains(BasicType.STANDARD)) {
			what = STANDARD_SET;
		}
		BigDecimal result = null;
		if ((what.size() == 1) && what.contains(BasicType.BASIC)) {
			result = incomeDeductionBasic(globals);
		} else {
			// The factor over all children is still computed, because the couple and single
			// branches receive it.
			final BigDecimal childCount = incomeEligibleChildren(globals, children);
			final BigDecimal personCount = incomeEligiblePersons(globals, children, persons);
			if (globals.isCouple()) {
				result = incomeDeductionForCouple(what, globals, childCount, personCount, revenue);
			} else {
				// same algorithm to determine the children in the tax household but with different
				// set of children (check against isLivingInTaxablePersonHousehold)
				List<IUtcChild> childrenInHouseTemp = new ArrayList<IUtcChild>();
				// For non-couples, children must be a non-null array of non-null elements, since
				// each element is dereferenced.
				for (IUtcChild child : children) {
					if ((child.getBirthdate() != null) && child.isLivingInTaxablePersonHousehold()) {
						childrenInHouseTemp.add(child);
					}
				}
				IUtcChild[] childrenInHouse = childrenInHouseTemp.toArray(new IUtcChild[0]);
				// The same child service computes the factor, but only over the in-household
				// subset.
				final BigDecimal countChildrenInHouse = incomeEligibleChildren(globals,
						childrenInHouse);

				// isSingleParentBE does not check the household flag;
				// incomeDeductionForSingleParent does. A parent outside a single household
				// therefore gets null rather than the single amount.
				if (isSingleParentBE(globals, countChildrenInHouse, childrenInHouse)) {
					final BigDecimal childrenCountForSingleParentDeduction = getChildrenCountForSingleParentDeduction(countChildrenInHouse,
							childrenInHouse);
					result = incomeDeductionForSingleParent(what, globals, childrenCountForSingleParentDeduction, personCount);
				} else {
					// The single branch gets the factor over all children, not the in-household
					// subset.
					result = incomeDeductionForSingle(what, globals, childCount, personCount);
				}
			}
		}
		return applyLimit(globals, revenue, result);
	}

	private boolean isSingleParentBE(final IUtcTaxGlobalsNp globals, final BigDecimal childCount, IUtcChild[] children) {
		if (globals.isCouple()) {
			return false;
		}

		// A null factor is handled by the helper, which always returns a non-null value.
		return getChildrenCountForSingleParentDeduction(childCount, children).compareTo(BigDecimal.ZERO) > 0;
	}

	private BigDecimal getChildrenCountForSingleParentDeduction(BigDecimal childCount, IUtcChild[] children) {
		// A positive factor is used as is. Otherwise the code falls back to counting in-household
		// children with a birthdate. For example, a null factor with two such children gives 2,
		// and a factor of zero with one gives 1.
		if ((childCount != null) && (childCount.compareTo(BigDecimal.ZERO) > 0)) {
			return childCount;
		}
		int childrenLivingInTaxablePersonHousehold = 0;
		for (IUtcChild child : children) {
			if ((child.getBirthdate() != null) && child.isLivingInTaxablePersonHousehold()) {
				childrenLivingInTaxablePersonHousehold++;
			}
		}
		return BigDecimal.valueOf(childrenLivingInTaxablePersonHousehold);
	}
}
