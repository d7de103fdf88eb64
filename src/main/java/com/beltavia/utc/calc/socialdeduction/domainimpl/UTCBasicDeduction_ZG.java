/*
 * Computes the income basic deduction with its own choice of household type: couples first, then
 * single parents under a rule that discounts adult children living elsewhere, otherwise singles. A
 * request for STANDARD is replaced by STANDARD_SET. A request for BASIC alone returns just the
 * basic amount. Every path ends in applyLimit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigZG;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCBasicDeduction_ZG extends UTCBasicDeduction {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(UTCBasicDeduction_ZG.class);

	public UTCBasicDeduction_ZG(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * The constructor accepts any TaxConfig, but this cast needs a TaxConfigZG at runtime;
	 * isSingleParentZG passes the result to the adult-child test.
	 */
	@Override
	public TaxConfigZG getServiceConfig() {
		return (TaxConfigZG) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(
			Set<IUtcBasicDeductionService.BasicType> what,
			IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
			IUtcChild[] children, IUtcSupportedPerson[] persons) {
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			// STANDARD is swapped for STANDARD_SET before the set checks below.
			what = STANDARD_SET;
		}
		BigDecimal result = null;
		// Only a set holding BASIC and nothing else skips child and person counting.
		if (what.size() == 1
				&& what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			result = incomeDeductionBasic(globals);
		} else {
			BigDecimal childCount = incomeEligibleChildren(globals, children);
			BigDecimal personCount = incomeEligiblePersons(globals, children,
					persons);
			// Couple status is checked first; the single-parent rule is tried only for
			// non-couples.
			if (globals.isCouple()) {
				result = incomeDeductionForCouple(what, globals, childCount,
						personCount, revenue);
			} else if (isSingleParentZG(globals, childCount, children)) {
				result = incomeDeductionForSingleParent(what, globals,
						childCount, personCount);
			} else {
				result = incomeDeductionForSingle(what, globals, childCount,
						personCount);
			}
		}
		return applyLimit(globals, revenue, result);
	}

	/**
	 * Starts from the eligible child count and subtracts each adult child in the array who does
	 * not live in the taxpayer's household. Example: two eligible children, one adult and living
	 * elsewhere, leaves 1, so single parent; if both are, the count drops to 0 and the single
	 * amounts apply.
	 */
	private boolean isSingleParentZG(IUtcTaxGlobalsNp globals,
			BigDecimal childCount, IUtcChild[] children) {
		if (globals.isCouple() || childCount == null
				|| childCount.compareTo(BigDecimal.ZERO) <= 0) {
			return false;
		}
		double actualChildCount = childCount.doubleValue();
		for (IUtcChild child : children) {
			if (UTCAbstractChildDeduction.isAdultChild(globals, child,
					getServiceConfig())) {
				if (!child.isLivingInTaxablePersonHousehold()) {
					actualChildCount = actualChildCount - 1;
				}
			}
		}
		return actualChildCount > 0;
	}

}
