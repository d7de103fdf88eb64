/*
 * Computes a per-child deduction of paid education costs above a retention, capped at a maximum,
 * and sums it over the children. Both the retention and the maximum come from the config and are
 * reduced by tax days for each child. A child only counts when the inherited age-based income
 * factor is non-null. The factor acts as a gate here and does not scale the amount. requires
 * declares the global and child inputs that are read.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigAR;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_AR;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_AR extends UTCAbstractChildDeduction<ITaxConfigAR> implements
		IUtcChildEducationDeductionService {

	public UTCChildEducationDeduction_AR(ITaxRegistry taxRegistry, TaxConfig_AR config) {
		super(taxRegistry, config);
	}

	@Override
	public ITaxConfigAR getServiceConfig() {
		return (ITaxConfigAR) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Accumulates with BigMathUtils.add starting from null, and no overall tax-day reduction
		// follows, because it was already applied to each child's retention and maximum.
		BigDecimal result = null;

		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}

		return result;
	}

	private BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		/*
		 * Reduce retention and maximum by tax days
		 */
		BigDecimal factor = incomeFactorOne(globals, child);
		BigDecimal paid = child.getEducationCosts();
		// A null factor means the child does not qualify under the age-limit rules. Missing costs
		// also end the calculation before any arithmetic.
		if (factor == null || paid == null) {
			return null;
		}

		BigDecimal retention = reduceByTaxDays(globals, getServiceConfig().educationCostsRetention());
		BigDecimal max = reduceByTaxDays(globals, getServiceConfig().educationCostsMax());

		// Costs below the retention are clamped to zero and then capped. For example, with paid
		// 5000, retention 1000 and max 3000 after reduction, 4000 is capped to 3000. With paid 800
		// the result is max(-200, 0) = 0.
		BigDecimal remainingCosts = BigMathUtils.amax(BigMathUtils.subtract(paid, retention), BigDecimal.ZERO);
		return BigMathUtils.amin(remainingCosts, max);
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used for AR op
	}

	private BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Minor children use the below-age-limit factor and all others the above-age-limit factor,
		// both inherited from the abstract child deduction.
		if (isMinorChild(globals, child)) {
			return incomeFactorBelowAgeLimit(child, globals);
		}
		else {
			return incomeFactorAboveAgeLimit(child, globals);
		}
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

}
