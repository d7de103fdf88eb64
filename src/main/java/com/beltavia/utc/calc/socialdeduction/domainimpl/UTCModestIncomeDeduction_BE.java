/*
 * Computes a modest-income deduction from income plus a tenth of assets. It starts from a base
 * amount for singles or couples, raised by the child factor, and lowers it for every started 2000
 * above a threshold. The child factor comes from the child deduction service that is looked up in
 * the tax registry for the current tax year and module type. requires lists the globals the
 * calculation reads and accepts every child field.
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
import java.math.RoundingMode;
import java.util.Set;

public class UTCModestIncomeDeduction_BE extends
		UTCAbstractTaxCalcService<TaxConfig> implements
		IUtcModestIncomeDeductionService {

	public UTCModestIncomeDeduction_BE(final ITaxRegistry taxRegistry,
			final TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Of the globals, only couple status, module type, period bounds and tax year are needed,
		// while every child id is needed.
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
			IUtcTaxGlobalsNp globals, IUtcChild[] child, BigDecimal income,
			BigDecimal asset) {
		// a tenth of the asset counts as income
		BigDecimal incomeAndAsset = BigMathUtils.add(income, BigMathUtils.multiply(asset, BigMathUtils.DotOne));

		// Without a child service the factor stays null.
		BigDecimal childrenFactor = null;
		final IUtcChildDeductionService childService = getChildService();
		if (childService != null) {
			childrenFactor = childService.incomeFactor(
				IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
		}

		// The base is 2000 for couples and 1000 otherwise, plus 500 per unit of child factor.
		BigDecimal maxDeduction = (globals.isCouple() ? new BigDecimal(2000)
				:  new BigDecimal(1000));

		maxDeduction = BigMathUtils.add(maxDeduction,
			BigMathUtils.multiply(childrenFactor, new BigDecimal(500)));

		if ((incomeAndAsset != null) && (maxDeduction != null)) {

			// E.g. a single person with no children, income 16000 and assets 20000: 16000 plus
			// 2000 makes 18000, which is 3000 above 15000; that is 1.5 steps, rounded up to 2, so
			// the reduction is 300 and the deduction 1000 - 300 = 700.
			BigDecimal exceedingIncomeAndAsset = BigMathUtils.max(BigDecimal.ZERO, BigMathUtils.subtract(incomeAndAsset,
					globals.isCouple() ? new BigDecimal(20000) : new BigDecimal(15000)));

			BigDecimal reduction = globals.isCouple() ? new BigDecimal(300) : new BigDecimal(150);

			// every started step of 2000 above the limit reduces the deduction
			BigDecimal reductionsSteps = BigMathUtils.round(BigMathUtils.divide(exceedingIncomeAndAsset,
					new BigDecimal(2000)), RoundingMode.CEILING, null);

			BigDecimal deduction = BigMathUtils.subtract(maxDeduction,
					BigMathUtils.multiply(reductionsSteps,
							reduction));

			// amax against zero keeps a large reduction from producing a negative deduction.
			deduction = BigMathUtils.amax(deduction, BigDecimal.ZERO);

			return deduction;
		}

		return null;
	}

	protected IUtcChildDeductionService getChildService() {
		// Looks up the child deduction service registered for this service's tax year and module
		// type.
		return getTaxRegistry()
			.get(new TaxRegistryId(getTaxYear(), getModuleType()))
			.getTaxCalcService(IUtcChildDeductionService.class);
	}

}
