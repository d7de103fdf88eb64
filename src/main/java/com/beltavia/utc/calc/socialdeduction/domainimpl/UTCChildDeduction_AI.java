/*
 * Sums an income deduction whose configured amount depends on the child's position. Children are
 * filtered by the optional criteria and by a non-zero STANDARD income factor, and each remaining
 * child gets an index. The config amount for that index is multiplied by the child's factor and
 * added up, and the sum may then be reduced by tax days once. The asset factor reuses the income
 * factor, but only for minor children.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAI;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_AI extends UTCChildDeduction_CH {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(UTCChildDeduction_AI.class);

	public UTCChildDeduction_AI(ITaxRegistry taxRegistry, TaxConfigAI config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}

	@Override
	public TaxConfigAI getServiceConfig() {
		return (TaxConfigAI) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<ChildTypeIncome> what,
			Criteria criteria, IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
			IUtcChild... children) {
		BigDecimal result = null;
		// Starts at -1 so that, among several children, the first qualifying child gets index 0.
		int childIndex = -1;
		for (IUtcChild child : children) {
			if (criteria != null && !criteria.isSatisfied(globals, child)) {
				continue;
			}

			BigDecimal f = incomeFactorOne(ChildTypeIncome.STANDARD, globals,
					child);
			// The check uses value equality, so a zero of any scale, such as 0.00, also skips the
			// child.
			if (f == null || BigDecimal.ZERO.equals(f)) {
				continue;
			}

			// Only children that pass both filters advance the index. For children A, B and C with
			// B filtered out, A gets index 0 and C gets index 1. A lone child uses its own
			// deduction index, for example 2, or 0 when none is set.
			if (children.length > 1) {
				// Increase childIndex for all matching children
				childIndex++;
			} else {
				// Use the child's own deduction index for a single child
				childIndex = getChildIndex(child);
			}
			
			result = BigMathUtils.add(result,
					BigMathUtils.multiply(
							incomeDeductionOne(what, globals, revenue, child, childIndex),
							f));

		}
		// When enabled, the tax-day reduction applies to the summed result rather than to each
		// child.
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result)
				: result;
	}

	/**
	 * Returns the deduction index of the child, or 0 if none is set.
	 */
	private int getChildIndex(IUtcChild child) {
		if (child.getDeductionIndex() == null) {
			return 0;
		}
		return child.getDeductionIndex().intValue();
	}

	/**
	 * The amount comes from the config by index alone; the caller multiplies it by the child's
	 * factor.
	 */
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what,
			IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child,
			int childIndex) {

		BigDecimal result = null;

		BigDecimal amount = new BigDecimal(getServiceConfig()
				.childDeductionAmount(childIndex));
		result = BigMathUtils.add(result, amount);

		return result;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Adult children get a null asset factor; minors get the STANDARD income factor.
		if (!isMinorChild(globals, child)) {
			return null;
		}
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}
}
