/*
 * Computes the child care deduction for children up to and including the configured maximum age,
 * adding a parental part and a third-party part. The third-party part nets costs after
 * contributions and the other parent's payments. It caps them at the configured maximum times the
 * CH standard child deduction factor, reduced by tax days. In the year the child is at the maximum
 * age, the cap is scaled again by reduceByBirthDay. The configuration must be a TaxConfig_GE,
 * because getServiceConfig casts it.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_GE;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class UTCChildCareDeduction_GE extends UTCChildCareDeduction {

	public UTCChildCareDeduction_GE(ITaxRegistry taxRegistry, TaxConfig serviceConfig) {
		super(taxRegistry, serviceConfig);
	}
	
	@Override
	public TaxConfig_GE getServiceConfig()
	{
		return (TaxConfig_GE)super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeductionOne(Set<CareType> what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal result = null;
		// The age test also admits children exactly at the maximum age, and their cap is then cut
		// at the birthday.
		if (isChildYoungerThan(globals, child, getServiceConfig().childMaxAgeExternalCare())
			|| getChildAge(globals, child) == getServiceConfig().childMaxAgeExternalCare())
		{
			if (shouldAdd(what, CareType.PARENTAL))
			{
				result = parentalDeduction(globals, child); //(3.2)
			}
			if (shouldAdd(what, CareType.THIRD_PARTY))
			{
				BigDecimal thirdParty = thirdPartyDeduction(globals, child); // (3.1)
				if (thirdParty != null)
				{
					// A null third-party part leaves the parental part, or null, as the result.
					result = (result == null) ? thirdParty : result.add(thirdParty);
				}
			}
		}
		return result;
	}
	
	/**
	 * (3.1)
	 */
	@Override
	protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals,
			IUtcChild child) {
		BigDecimal result = null;
		BigDecimal totalPaid = child.getExternalCareCosts();
		// Costs that are not positive, or a null factor, give a null result.
		if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0)
		{
			BigDecimal factor = incomeFactorOne(CareType.THIRD_PARTY, globals, child); //(3.3.1) & (3.3.3)
			if (factor != null)
			{
				BigDecimal receivedContributions = child.getExternalCareReceivedContributions();	//(3.1.2)
				BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();	  //(3.1.3)
				BigDecimal maxDeduction = calculateMaxDeduction(globals, factor, child); //(3.1.4)
				BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO); //(3.1.5)
				BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO); //(3.1.6)
				result = BigMathUtils.amin(paidBySelf, maxDeduction); //(3.1.7)
			}
		}
		return result;
	}
	
	private BigDecimal calculateMaxDeduction(IUtcTaxGlobalsNp globals, BigDecimal factor, IUtcChild child)
	{
		BigDecimal maxDeduction = reduceByTaxDays(globals,  BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor));
		// Only when the child's age equals the maximum is the tax-day-reduced cap scaled again to
		// the part of the year before the birthday.
		if (getChildAge(globals, child) == getServiceConfig().childMaxAgeExternalCare())
		{
			return reduceByBirthDay(globals, child, maxDeduction);
		}
		else
		{
			return maxDeduction;
		}
	}

	/**
	 * (3.3.3)
	 */
	@Override
	public BigDecimal incomeFactorOne(CareType what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (what == CareType.THIRD_PARTY)
		{
			//(3.3.3)
			return getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
		} else {
			return super.incomeFactorOne(what, globals, child);
		}
	}
	
	/**
	 * Scales the value by the share of tax days from the period start up to the
	 * child's birthday in the tax year.
	 */
	public BigDecimal reduceByBirthDay(IUtcTaxGlobalsNp globals, IUtcChild child, BigDecimal value)
	{
		if (value == null)
		{
			return null;
		}
		TaxConfig_GE config = getServiceConfig();
		Date start = globals.getPeriodFrom();
		Date birthDate = child.getBirthdate();
		Calendar calbirthDay = Calendar.getInstance();
		calbirthDay.setTime(birthDate);
		// The birthday is moved into the tax year, so the birth year itself does not matter; a
		// birthdate must be set.
		calbirthDay.set(Calendar.YEAR, globals.getTaxYear());
		// Example: 90 tax days from period start to birthday out of 360 gives 0.25, so a cap of
		// 10000 becomes 2500. DECIMAL128 lets repeating quotients such as 1/3 divide without an
		// exception.
		BigDecimal factor = new BigDecimal(config.getTaxDays(start, calbirthDay.getTime())).divide(new BigDecimal(config.getTaxDays()), MathContext.DECIMAL128);
		return value.multiply(factor);
	}

}
