/*
 * Computes the basic social deductions for income and for assets from per-capita configuration.
 * Each amount is a household-type increment (couple, single or single parent), plus the per-child
 * increment times the child count, plus the basic amount when BASIC is requested. Income amounts
 * are reduced by tax days and asset amounts are not. applyLimit lowers an income amount in ramps
 * as net revenue rises and clamps the result at zero. The single-household flag and net revenue
 * feed isSingleParent and applyLimit, so both are declared as required inputs.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.IRamp;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

public class UTCBasicDeduction_VD extends UTCBasicDeduction {
	public UTCBasicDeduction_VD(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * Adds the single-household flag, read by isSingleParent, and net revenue, read by applyLimit,
	 * to what the superclass requires; any other id is decided by super.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case IsSingleHousehold:
				return true;
			}
		}
		if (id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId) id) {
			case Net:
				return true;
			}
		}
		return super.requires(id);
	}

	/**
	 * Per-capita income amounts: the increments, ChildIncrement, Basic and the Limit ramps used by
	 * applyLimit.
	 */
	IPerCapita getIncomeConfig() {
		return getServiceConfig().getIncomeDeductionConfig();
	}

	IPerCapita getAssetConfig() {
		return getServiceConfig().getAssetDeductionConfig();
	}

	/**
	 * Returns null unless COUPLE is requested, leaving other household types to their own methods.
	 * Example: couple increment 4000, ChildIncrement 1000 and two children give 6000, plus Basic
	 * when BASIC is also in the set, and that sum is then reduced by tax days.
	 */
	@Override
	protected BigDecimal incomeDeductionForCouple(
			Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount, IUtcRevenue revenue) {
		if (what.contains(IUtcBasicDeductionService.BasicType.COUPLE)) {
			IPerCapita config = getIncomeConfig();
			BigDecimal result = config.getCoupleIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			result = reduceByTaxDays(globals, result);
			return result;
		}
		return null;
	}

	/**
	 * Same sum as the couple case but starting from the single increment; null unless SINGLE is
	 * requested.
	 */
	@Override
	protected BigDecimal incomeDeductionForSingle(
			Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE)) {
			IPerCapita config = getIncomeConfig();
			BigDecimal result = config.getSingleIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			result = reduceByTaxDays(globals, result);
			return result;
		}
		return null;
	}

	/**
	 * Same sum starting from the single-parent increment; null unless SINGLE_PARENT is requested.
	 */
	@Override
	protected BigDecimal incomeDeductionForSingleParent(
			Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE_PARENT)) {
			IPerCapita config = getIncomeConfig();
			BigDecimal result = config.getSingleParentIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			result = reduceByTaxDays(globals, result);
			return result;
		}
		return null;
	}

	/**
	 * Walks the Limit ramps in order: each counts whole steps of its step width between the
	 * previous ramp's horizontal limit and its own, and adds steps times step height to the amount
	 * to subtract. Example: a final ramp starting at 10000 with width 1000 and height 100, at net
	 * revenue 25300, counts 15.3 steps, floors them to 15 and subtracts 1500.
	 */
	@SuppressWarnings({ "null", "null" })
	@Override
	protected BigDecimal applyLimit(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, BigDecimal value) {
		if (value != null) {
			IPerCapita config = getIncomeConfig();
			IRamp[] ramps = config.get(IPerCapita.Keys.Limit, IRamp[].class);
			BigDecimal subtrahend = null;
			BigDecimal offset = null;
			BigDecimal netRevenue = revenue.getNet();
			// Net revenue is brought to tax-year scale before it is compared with the ramp limits.
			netRevenue = expandToTaxYear(globals, netRevenue);
			for (IRamp ramp : ramps) {
				BigDecimal limit = ramp.getHorizontalLimit();
				// A ramp without a horizontal limit, or one whose limit lies above the net
				// revenue, is the last one counted and only counts up to the net revenue.
				boolean lastRamp = limit == null || BigMathUtils.compare(netRevenue, limit) < 0;
				if (lastRamp) {
					limit = netRevenue;
				}
				BigDecimal steps = BigMathUtils.divide(BigMathUtils.subtract(limit, offset), ramp.getStepWidth());
				// Partial steps do not count.
				steps = BigMathUtils.round(steps, RoundingMode.FLOOR, BigDecimal.ZERO);
				subtrahend = BigMathUtils.add(subtrahend, BigMathUtils.multiply(steps, ramp.getStepHeight()));
				if (lastRamp) {
					break;
				}
				// The next ramp starts counting where this one ended.
				offset = limit;
			}
			// The subtrahend is reduced by tax days, just like the income deduction it is taken
			// from.
			subtrahend = reduceByTaxDays(globals, subtrahend);
			value = BigMathUtils.subtract(value, subtrahend);
		}
		// A subtrahend larger than the deduction yields zero rather than a negative amount.
		return BigMathUtils.amax(value, BigDecimal.ZERO);
	}

	@Override
	protected boolean isSingleParent(IUtcTaxGlobalsNp globals, BigDecimal childCount) {
		// Besides the inherited test, the taxpayer must also live in a single household.
		return super.isSingleParent(globals, childCount) && globals.isSingleHousehold();
	}

	/**
	 * Asset amounts come from the asset configuration and, unlike the income amounts, are not
	 * reduced by tax days; null unless COUPLE is requested.
	 */
	@Override
	protected BigDecimal assetDeductionForCouple(
			Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.COUPLE)) {
			IPerCapita config = getAssetConfig();
			BigDecimal result = config.getCoupleIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			return result;
		}
		return null;
	}

	@Override
	protected BigDecimal assetDeductionForSingle(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE)) {
			IPerCapita config = getAssetConfig();
			BigDecimal result = config.getSingleIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			return result;
		}
		return null;
	}

	@Override
	protected BigDecimal assetDeductionForSingleParent(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals,
			BigDecimal childCount, BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE_PARENT)) {
			IPerCapita config = getAssetConfig();
			BigDecimal result = config.getSingleParentIncrement();
			BigDecimal childIncrement = BigMathUtils.multiply(childCount,
					config.get(IPerCapita.Keys.ChildIncrement));
			result = BigMathUtils.add(result, childIncrement);
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, config.getBasic());
			}
			return result;
		}
		return null;
	}

	/**
	 * The basic asset amount is returned as configured, without the tax-day reduction that
	 * incomeDeductionBasic applies.
	 */
	@Override
	protected BigDecimal assetDeductionBasic(IUtcTaxGlobalsNp globals) {
		return getAssetConfig().getBasic();
	}

	@Override
	protected BigDecimal incomeDeductionBasic(IUtcTaxGlobalsNp globals) {
		BigDecimal result = getIncomeConfig().getBasic();
		result = reduceByTaxDays(globals, result);
		return result;
	}

	/**
	 * Children are counted for assets exactly as for income, so both deductions use the same child
	 * count.
	 */
	@Override
	protected BigDecimal assetEligibleChildren(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
		return incomeEligibleChildren(globals, children);
	}
}
