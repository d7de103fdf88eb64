/*
 * Computes JU child deductions by overriding the CH total over all children. Each child with a
 * non-null, non-zero STANDARD factor adds its configured amount, reduced by tax days, times that
 * factor. The asset factor is the same STANDARD income factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_JU extends UTCChildDeduction_CH {

	public UTCChildDeduction_JU(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}

	@Override
	public BigDecimal incomeDeduction(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild... children) {
		BigDecimal result = null;
		int childIndex = -1;
		for (IUtcChild child : children) {
			BigDecimal f = this.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			// Children without a factor add nothing; if no child qualifies, the result stays null.
			if ((f == null) || BigDecimal.ZERO.equals(f))
				continue;
			if (children.length > 1)
				childIndex++;
			else
				childIndex = getChildIndex(child);
			// The configured amount is chosen by the child's deduction count, and the selector set
			// does not affect it.
			result = BigMathUtils.add(result, BigMathUtils.multiply(
					incomeDeductionOne(what, globals, child, child.getDeductionCount().intValue()),
					f));
		}
		return result;
	}

	private BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcChild child, int childIndex) {
		// Tax days shorten the configured amount here; the caller then applies the factor.
		return reduceByTaxDays(globals, new BigDecimal(getServiceConfig().childDeductionAmount(childIndex)));
	}

	/**
	 * A missing deduction index maps to 0.
	 */
	private int getChildIndex(IUtcChild child) {
		if (child.getDeductionIndex() == null)
			return 0;
		return child.getDeductionIndex().intValue();
	}

}
