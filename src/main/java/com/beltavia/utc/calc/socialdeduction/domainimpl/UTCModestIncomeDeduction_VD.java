/*
 * Computes a modest-income deduction from a per-capita configuration. A limit is built from a
 * basic amount, a per-child increment scaled by the child factor from the registered
 * child-deduction service, and one household increment. Income expanded to the tax year is
 * compared with that limit. At or below it, the given income is returned; above it, the limit is
 * cut by half the excess and then reduced by tax days.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.data.IConfiguration;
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
import java.math.RoundingMode;
import java.util.Set;

public class UTCModestIncomeDeduction_VD extends UTCAbstractTaxCalcService<TaxConfig>
		implements IUtcModestIncomeDeductionService {

	private static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCModestIncomeDeduction_VD(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * Asks for six globals and every child id, because all child ids feed the child factor taken
	 * from the child-deduction service.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
			case IsCouple:
			case IsSingleHousehold:
				return true;
			default:
				return false;
			}
		} else if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			default:
				return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal deduction(Set<IUtcModestIncomeDeductionService.IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] child, BigDecimal income, BigDecimal asset) {
		BigDecimal deduction = null;
		IConfiguration config = getServiceConfig().getModestIncomeDeductionConfig();
		// Without a modest-income configuration or an income, nothing is computed and null is
		// returned.
		if (config != null && income != null) {
			BigDecimal childCount = null;
			IUtcChildDeductionService childService = getChildService();
			if (childService != null) {
				childCount = childService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals,
						child);
			}
			BigDecimal max = BigMathUtils.multiply(childCount, config.get(IPerCapita.Keys.ChildIncrement));
			max = BigMathUtils.add(max, config.get(IPerCapita.Keys.Basic));

			// Exactly one household increment is added, and a couple takes precedence. The
			// single-parent increment needs a single household with a child factor above zero.
			// Every other case, including a single household without children, gets the single
			// increment.
			if (globals.isCouple()) {
				max = BigMathUtils.add(max, config.get(IPerCapita.Keys.CoupleIncrement));
			} else if (globals.isSingleHousehold() && BigMathUtils.compare(childCount, BigDecimal.ZERO) > 0) {
				max = BigMathUtils.add(max, config.get(IPerCapita.Keys.SingleParentIncrement));
			} else {
				max = BigMathUtils.add(max, config.get(IPerCapita.Keys.SingleIncrement));
			}
			BigDecimal annualIncome = expandToTaxYear(globals, income);
			if (BigMathUtils.compare(annualIncome, max) > 0) {
				// half of the excess over the limit reduces the deduction
				deduction = BigMathUtils.subtract(annualIncome, max);
				deduction = BigMathUtils.round(BigMathUtils.multiply(deduction, ONE_HALF), RoundingMode.HALF_UP,
						BigMathUtils.OneHundred);
				// Example: a limit of 50000 and an annual income of 60000 give an excess of 10000,
				// half of which is 5000, so the result is 45000 before the tax-day reduction. At
				// three times the limit (150000) the result reaches zero.
				deduction = BigMathUtils.subtract(max, deduction);
				deduction = reduceByTaxDays(globals, deduction);
			} else {
				deduction = income;
			}
			// Zero or negative results are reported as null, not as zero.
			if (BigMathUtils.compare(deduction, BigDecimal.ZERO) <= 0) {
				deduction = null;
			}
		}
		return deduction;
	}

	protected IUtcChildDeductionService getChildService() {
		return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), getModuleType()))
				.getTaxCalcService(IUtcChildDeductionService.class);
	}

}
