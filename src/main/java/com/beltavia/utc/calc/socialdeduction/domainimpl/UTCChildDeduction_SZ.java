/*
 * Computes child deductions for the SZ configuration by splitting children at the configured legal
 * age into SCHOLAR (minor) and ADULT categories. incomeDeductionOne replaces a STANDARD request
 * with a category set and prices it from config amounts times a factor from incomeFactorOne.
 * incomeFactorOne first checks age and education for the category. It then takes the factor from
 * the CH child deduction service, and when that factor is partial, the CH parents tax reduction
 * service decides between no factor and FULL_FACTOR.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSZ;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Service to compute child deductions, canton {@link TaxConfigSZ 'SZ', 'Schwyz'} version.
 */
public class UTCChildDeduction_SZ extends UTCChildDeduction_CH
{
	/**
	 * Fixed category sets that replace a STANDARD request; the adult set also holds SCHOLAR so
	 * that adults receive the base amount plus the adult increment.
	 */
	private static final Set<ChildTypeIncome> MINOR_SCHOLAR_SET	= new HashSet<>();
	private static final Set<ChildTypeIncome> ADULT_SET			= new HashSet<>();
	static
	{
		MINOR_SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
		ADULT_SET.add(ChildTypeIncome.SCHOLAR);
		ADULT_SET.add(ChildTypeIncome.ADULT);
	}


	/**
	 * @param taxReg Tax registry
	 * @param config Tax config file content
	 */
	public UTCChildDeduction_SZ(final ITaxRegistry taxReg, final TaxConfig config)
	{
		super(taxReg, config);
	}

	@Override
	public TaxConfigSZ getServiceConfig()
	{
		return (TaxConfigSZ) super.getServiceConfig();
	}

	/**
	 * Children below childLegalAge are SCHOLAR and all others are ADULT; with a legal age of 18,
	 * age 17 gives SCHOLAR and age 18 gives ADULT.
	 */
	protected ChildTypeIncome translateStandard(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		int age = getChildAge(globals, child);
		if (age < getServiceConfig().childLegalAge())
			return ChildTypeIncome.SCHOLAR;
		return ChildTypeIncome.ADULT;
	}

	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, final IUtcTaxGlobalsNp globals,
		final IUtcRevenue revenue, final IUtcChild child)
	{
		BigDecimal result = null;

		// get ChildTypeIncome for STANDARD
		if (what.contains(ChildTypeIncome.STANDARD))
		{
			ChildTypeIncome selector = translateStandard(globals, child);
			if (selector == null)
				return null;
			switch (selector)
			{
				case SCHOLAR:
					what = MINOR_SCHOLAR_SET;
					break;
				case ADULT:
					what = ADULT_SET;
					break;
				default:
					return null;
			}
		}

		// ADULT takes precedence: if its factor is null or zero, the result stays null and the
		// SCHOLAR branch is not tried, even though the adult set contains SCHOLAR.
		if (what.contains(ChildTypeIncome.ADULT))
		{
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.ADULT, globals, child);

			if (factor != null && factor != BigDecimal.ZERO)
			{
				double amount = getServiceConfig().childDeductionAdultIncrement();
				if (what.contains(ChildTypeIncome.SCHOLAR))
				{
					// Example: an adult increment of 3000, a base amount of 6000 and a factor of
					// 0.5 give (3000 + 6000) * 0.5 = 4500.
					amount += getServiceConfig().childDeductionAmount(0);
				}
				result = BigMathUtils.add(result, BigMathUtils.multiply(new BigDecimal(amount), factor));
			}
		}
		else if (what.contains(ChildTypeIncome.SCHOLAR))
		{
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.SCHOLAR, globals, child);

			BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
			result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
		}

		return result;
	}

	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child)
	{
		if (selector == ChildTypeIncome.STANDARD)
			selector = translateStandard(globals, child);
		// SCHOLAR only applies below the legal age, and ADULT only to a non-minor in education
		// below childMaxAgeChildDeduction; any other child gets no factor.
		switch (selector)
		{
			case SCHOLAR:
				if (!isChildYoungerThan(globals, child, getServiceConfig().childLegalAge()))
					return null;
				break;
			case ADULT:
				if (isMinorChild(globals, child) || !child.isInEducation() ||
					!isChildYoungerThan(globals, child, getServiceConfig().childMaxAgeChildDeduction()))
					return null;

				break;
			default:
				break;
		}
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(selector,
			globals, child);
		// A null, zero or full CH factor is used unchanged; any other value becomes FULL_FACTOR
		// when the parents tax reduction factor is present and non-zero, and null otherwise.
		if (f == null || f == BigDecimal.ZERO || f == FULL_FACTOR) //no further restrictions
			return f;

		BigDecimal e =
			getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		if (e == null || e == BigDecimal.ZERO)
			return null;

		return FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		// Unlike incomeFactorOne, no age or education gate applies, and the full-factor check
		// compares against BigDecimal.ONE.
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
			ChildTypeIncome.STANDARD, globals, child);
		if (f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE) //no further restrictions
			return f;

		BigDecimal e =
			getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		if (e == null || e == BigDecimal.ZERO)
			return null;

		return FULL_FACTOR;
	}
}
