/*
 * Computes the child care deduction, whose third-party factor splits costs between parents.
 * incomeDeduction sums incomeDeductionOne over the children, optionally only those meeting a
 * Criteria, and may apply the tax-day reduction once to the total. incomeDeductionOne nets
 * third-party costs and caps them by the configured maximum times the factor from incomeFactorOne.
 * thirdPartyDeductionFactor derives a factor from the child's household, custody and alimony
 * flags.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildCareDeduction_CH extends UTCChildCareDeduction {

	public UTCChildCareDeduction_CH(ITaxRegistry taxRegistry, TaxConfig serviceConfig) {
		super(taxRegistry, serviceConfig);
	}

	@Override
	public BigDecimal incomeDeductionOne(Set<CareType> what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal result = null;
		if (shouldAdd(what, CareType.PARENTAL))
		{
		}
		if (shouldAdd(what, CareType.THIRD_PARTY))
		{
			BigDecimal totalPaid = child.getExternalCareCosts();
			// Nothing is added unless costs are positive and a factor exists, so in those cases
			// result stays null rather than zero.
			if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0)
			{
				BigDecimal factor = incomeFactorOne(CareType.THIRD_PARTY, globals, child); //(3.1)(3.2)(3.3)
				if (factor != null)
				{
					BigDecimal receivedContributions = child.getExternalCareReceivedContributions();	//(3.4.2)
					BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();	  //(3.4.3)
					BigDecimal maxDeduction;
					// The cap is reduced by tax days here only when reduceLimitByTaxDays allows it
					// for third-party care; otherwise the full cap applies.
					if (reduceLimitByTaxDays(globals, CareType.THIRD_PARTY))
						maxDeduction = reduceByTaxDays(globals, BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor)); //(3.4.4)
					else
						maxDeduction = BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor); //(3.4.4)
					// Contributions are removed and floored at zero before the other parent's
					// share is subtracted. Example: costs 9000, contributions 1000 and 3000 from
					// the other parent give 5000, which is then limited by the cap.
					BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO); //(3.4.5)
					BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO); //(3.4.6)
					result = BigMathUtils.add(result, BigMathUtils.amin(paidBySelf, maxDeduction)); //(3.4.7)
				}
			}
		}
		return result;
	}

	/**
	 * (3.3)
	 */
	@Override
	public BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp globals,
			IUtcChild child) {
		//(3.3.1) Sonderfall Obwalden
		if ("OW".equalsIgnoreCase(globals.getModuleType()) && child.taxablePersonPaysAllExternalCareCosts())
		{
			return FULL_FACTOR;
		}
		
		// Each flag treats null as false, and a child in a shared household also counts as living
		// in the household.
		boolean wohntImHaushalt = Boolean.TRUE.equals(child.isLivingInTaxablePersonHousehold()) || Boolean.TRUE.equals(child.isLivingInSharedHousehold()); //(3.3.B1)
		boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold()); //(3.3.B2)
		boolean konkubinat = Boolean.TRUE.equals(child.hasParentsLivingInConcubinate()); //(3.3.B3)
		boolean sorgerechtGemeinsam = Boolean.TRUE.equals(child.isInJointCustody()); //(3.3.B4)
		boolean sorgerechtSteuerpflichtiger = Boolean.TRUE.equals(child.isInTaxablePersonCustody()); //(3.3.B5)
		boolean unterhalt = Boolean.TRUE.equals(child.hasMinorAlimonyFromOtherPerson()) || Boolean.TRUE.equals(child.hasMinorAlimonyFromTaxablePerson()); //(3.3.B6)
		
		if (wohntImHaushalt)
		{
			if (!alternierendeObhut && !konkubinat)
			{
				return FULL_FACTOR;
			}
			else if  (!konkubinat || sorgerechtGemeinsam || unterhalt)
			{
				BigDecimal totalPaid = child.getExternalCareCosts(); //(3.3.2) totalPaid
				BigDecimal receivedContributions = child.getExternalCareReceivedContributions(); //(3.3.3)
				BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO); //(3.3.4)
				BigDecimal paidByOtherParent = BigMathUtils.amax(child.getExternalCarePaidByOtherParent(), BigDecimal.ZERO); //(3.3.5)
				BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO); //(3.3.6) paidBySelf
				if (paidByOtherParent != null && BigMathUtils.compare(paidByOtherParent, BigDecimal.ZERO) > 0)
				{
					if (total==null || BigMathUtils.compare(total, BigDecimal.ZERO) == 0)
					{
						return null;
					}
					else
					{
						return BigMathUtils.divide(paidBySelf, total); //(3.3.8)
					}
				}
				else
				{
					return HALF_FACTOR; //(3.3.7)
				}
			}
			else if  (konkubinat && !sorgerechtGemeinsam && !unterhalt && sorgerechtSteuerpflichtiger)
			{
				return FULL_FACTOR;
			}
		}
		return null;
	}
	
	@Override
	protected boolean shouldAdd(Set<CareType> set, CareType elem) {
		// Requesting STANDARD selects every care type.
		return set.contains(CareType.STANDARD) || set.contains(elem);
	}

	@Override
	public BigDecimal incomeDeduction(Set<CareType> what, Criteria criteria, IUtcTaxGlobalsNp globals, IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children)
		{
			if (criteria.isSatisfied(globals, child))
			{
				result = BigMathUtils.add(result, incomeDeductionOne(what, globals, child));
			}
		}
		// With no children, or none meeting the criteria, the sum is still null when the optional
		// total reduction is applied.
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}
	
	@Override
	public BigDecimal incomeDeduction(Set<CareType> what, IUtcTaxGlobalsNp globals, IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children)
		{
			result = BigMathUtils.add(result, incomeDeductionOne(what, globals, child));
		}
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}
	
}
