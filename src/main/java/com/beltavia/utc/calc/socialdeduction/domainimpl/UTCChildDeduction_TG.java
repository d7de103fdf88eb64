/*
 * Computes child deductions for the TG configuration, where a STANDARD request is classified by
 * age and education as SCHOLAR, POST_SCHOLAR, ADULT or ADULT_INCAPACITATED. incomeDeductionOne
 * maps that class to a fixed category set and builds the amount from the base amount plus a
 * class-specific increment, scaled by the factor from incomeFactorOne. incomeFactorOne gates each
 * category on age and education, then takes the CH child deduction service's STANDARD factor. It
 * consults the CH parents tax reduction service only for partial factors of children not in a
 * shared household. Asset deductions are granted to minors only.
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
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigTG;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Service to compute child deductions, canton {@link TaxConfigTG 'TG', 'Thurgau'} version.
 * 
 * <p>
 * Deductions for children differ according to age and child status.
 */
public class UTCChildDeduction_TG extends UTCChildDeduction_CH
{
	/**
	 * Category sets that replace STANDARD; the POST_SCHOLAR and ADULT sets include SCHOLAR so
	 * those children receive the base amount on top of their increment.
	 */
	private static final Set<ChildTypeIncome> SCHOLAR_SET				= new HashSet<>();
	private static final Set<ChildTypeIncome> POST_SCHOLAR_SET			= new HashSet<>();
	private static final Set<ChildTypeIncome> ADULT_SET					= new HashSet<>();
	private static final Set<ChildTypeIncome> ADULT_INCAPACITATED_SET	= new HashSet<>();
	static
	{
		SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
		SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
		POST_SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
		POST_SCHOLAR_SET.add(ChildTypeIncome.POST_SCHOLAR);
		ADULT_SET.add(ChildTypeIncome.SCHOLAR);
		ADULT_SET.add(ChildTypeIncome.ADULT);
		ADULT_INCAPACITATED_SET.add(ChildTypeIncome.ADULT_INCAPACITATED);
	}


	/**
	 * @param taxReg Tax registry
	 * @param config Tax config file content
	 */
	public UTCChildDeduction_TG(final ITaxRegistry taxReg, final TaxConfigTG config)
	{
		super(taxReg, config);
	}

	@Override
	public void initService()
	{
		super.initService();
	}

	@Override
	public TaxConfigTG getServiceConfig()
	{
		return (TaxConfigTG) super.getServiceConfig();
	}

	/**
	 * Example with school end age 16, mature age 18 and mature end age 25: a child in education is
	 * POST_SCHOLAR at 17, ADULT at 20 and ADULT_INCAPACITATED at 27, while any child under 16 or
	 * not in education is SCHOLAR.
	 */
	protected ChildTypeIncome translateStandard(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		int age = getChildAge(globals, child);
		if (age >= getServiceConfig().childSchoolEndAge() && child.isInEducation())
		{
			// school age ended, still in education
			if (age < getServiceConfig().childSchoolAgeMature() && age >= getServiceConfig().childSchoolEndAge())
			{
				// childSchoolEndAge <= age < childSchoolAgeMature
				return ChildTypeIncome.POST_SCHOLAR;
			}
			else if (age >= getServiceConfig().childSchoolAgeMature() &&
				age <= getServiceConfig().childSchoolAgeMatureEnd())
			{
				// childSchoolAgeMature <= age <= childSchoolAgeMatureEnd
				return ChildTypeIncome.ADULT;
			}
			else
			{
				// age > childSchoolAgeMatureEnd
				return ChildTypeIncome.ADULT_INCAPACITATED;
			}
		}

		// below school end age or not in education
		return ChildTypeIncome.SCHOLAR;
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
					what = SCHOLAR_SET;
					break;
				case POST_SCHOLAR:
					what = POST_SCHOLAR_SET;
					break;
				case ADULT:
					what = ADULT_SET;
					break;
				case ADULT_INCAPACITATED:
					what = ADULT_INCAPACITATED_SET;
					break;
				default:
					return null;
			}
		}

		// Branches are tried in the order ADULT, POST_SCHOLAR, ADULT_INCAPACITATED, SCHOLAR, so
		// only the first matching category contributes; a null or zero factor in that branch
		// leaves the result null.
		if (what.contains(ChildTypeIncome.ADULT))
		{
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.ADULT, globals, child);
			if (factor != null && factor != BigDecimal.ZERO)
			{
				double amount = getServiceConfig().childDeductionAdultIncrement();
				// The base amount is added only when the set also holds a scholar category, so a
				// caller passing just ADULT gets the increment alone.
				if (what.contains(ChildTypeIncome.PRE_SCHOLAR) || what.contains(ChildTypeIncome.SCHOLAR))
				{
					amount += getServiceConfig().childDeductionAmount(0);
				}
				result = BigMathUtils.add(result, BigMathUtils.multiply(new BigDecimal(amount), factor));
			}
		}
		else if (what.contains(ChildTypeIncome.POST_SCHOLAR))
		{
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.POST_SCHOLAR, globals, child);
			if (factor != null && factor != BigDecimal.ZERO)
			{
				double amount = getServiceConfig().childDeductionNonScholarIncrement();
				if (what.contains(ChildTypeIncome.PRE_SCHOLAR) || what.contains(ChildTypeIncome.SCHOLAR))
				{
					amount += getServiceConfig().childDeductionAmount(0);
				}
				// Example: a base amount of 6000, a non-scholar increment of 1000 and a factor of
				// 0.5 give (1000 + 6000) * 0.5 = 3500.
				result = BigMathUtils.add(result, BigMathUtils.multiply(new BigDecimal(amount), factor));
			}
		}
		else if (what.contains(ChildTypeIncome.ADULT_INCAPACITATED))
		{
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.ADULT_INCAPACITATED, globals, child);
			if (factor != null && factor != BigDecimal.ZERO)
			{
				// The factor only decides eligibility here; the base amount is granted unscaled.
				result = new BigDecimal(getServiceConfig().childDeductionAmount(0));
			}
		}
		else if (what.contains(ChildTypeIncome.SCHOLAR))
		{
			double amount = getServiceConfig().childDeductionAmount(0);
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.SCHOLAR, globals, child);
			if (factor != null && factor != BigDecimal.ZERO)
			{
				result = BigMathUtils.multiply(new BigDecimal(amount), factor);
			}
		}
		return result;
	}

	@Override
	protected BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child)
	{
		int age = getChildAge(globals, child);
		if (selector == ChildTypeIncome.STANDARD)
			selector = translateStandard(globals, child);
		// Each category first passes its own eligibility gate; a child failing it gets no factor,
		// whatever the CH service would return.
		switch (selector)
		{
			case SCHOLAR:
				// SCHOLAR is refused exactly when translateStandard would classify the child as
				// past school, so the two stay consistent.
				if (age >= getServiceConfig().childSchoolEndAge() && child.isInEducation())
					return null;
				break;
			case POST_SCHOLAR:
				if (!(getChildAge(globals, child) >= getServiceConfig().childSchoolEndAge() &&
					child.isInEducation() && getChildAge(globals, child) < getServiceConfig()
					.childSchoolAgeMature()))
					return null;
				break;
			case ADULT:
				if (!(getChildAge(globals, child) >= getServiceConfig().childSchoolAgeMature() &&
					getChildAge(globals, child) <= getServiceConfig().childSchoolAgeMatureEnd() &&
					child.isInEducation()))
					return null;
				break;
			case ADULT_INCAPACITATED:
				// ADULT_INCAPACITATED needs no education check, only an age above
				// childSchoolAgeMatureEnd.
				if (getChildAge(globals, child) <= getServiceConfig().childSchoolAgeMatureEnd())
					return null;
				break;
			case TAX_REDUCTION:
				// TAX_REDUCTION applies only to children below childLegalAge.
				if (getChildAge(globals, child) >= getServiceConfig().childLegalAge())
					return null;
				break;
			default:
				break;
		}
		// The CH factor is always requested for STANDARD, whatever category was checked above.
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
			ChildTypeIncome.STANDARD, globals, child);

		boolean alternierendeObhut = child.isLivingInSharedHousehold();
		boolean canUseHalfFactor = alternierendeObhut;

		// A child in a shared household keeps the CH factor as it is, even a partial one;
		// otherwise a partial factor becomes FULL_FACTOR when the parents tax reduction factor is
		// present and non-zero, and null when it is not.
		if (canUseHalfFactor || f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE) // no further restrictions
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
		// Only minors get an asset factor, computed like the income factor but without a category
		// gate.
		if (isMinorChild(globals, child))
		{
			BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
				ChildTypeIncome.STANDARD, globals, child);

			boolean alternierendeObhut = child.isLivingInSharedHousehold();
			boolean canUseHalfFactor = alternierendeObhut;

			if (canUseHalfFactor || f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE) // no further restrictions
			{
				return f;
			}

			BigDecimal e =
				getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
			if (e == null || e == BigDecimal.ZERO)
				return null;

			return FULL_FACTOR;
		}
		return null; // no asset deduction for adult children
	}
}
