/*
 * Computes the third-party child care deduction for a child no older than the configured maximum
 * age. Costs are netted of contributions and the other parent's payments, capped at the configured
 * maximum times a factor and reduced by tax days, then floored at zero. The factor from
 * incomeFactorOne is half when the parents live in concubinage and full otherwise. It is null for
 * parental care or when the birthdate or the age test fails.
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

public class UTCChildCareDeduction_BS extends UTCChildCareDeduction {

	public UTCChildCareDeduction_BS(ITaxRegistry taxRegistry, TaxConfig serviceConfig) {
		super(taxRegistry, serviceConfig);
	}

	@Override
	protected BigDecimal incomeFactorOne(CareType what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (what == CareType.THIRD_PARTY && child.getBirthdate() != null && isChildYoungerOrEqualThan(globals, child, getServiceConfig().childMaxAgeExternalCare()))
		{
			if (child.hasParentsLivingInConcubinate()) {
				return HALF_FACTOR;
			} else {
				return FULL_FACTOR;
			}
		}
		return null;
	}
	
	@Override
	public BigDecimal incomeDeductionOne(Set<CareType> what,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		// The result stays null when the child is over the age limit or THIRD_PARTY is not
		// requested.
		BigDecimal result = null;
		if (isChildYoungerOrEqualThan(globals, child, getServiceConfig().childMaxAgeExternalCare()))
		{
			if (shouldAdd(what, CareType.PARENTAL))
			{

			}
			if (shouldAdd(what, CareType.THIRD_PARTY))
			{
				BigDecimal totalCosts = child.getExternalCareCosts();
				totalCosts = BigMathUtils.subtract(totalCosts, child.getExternalCareReceivedContributions());
				totalCosts = BigMathUtils.subtract(totalCosts, child.getExternalCarePaidByOtherParent());
				//(2.2) Abzug
				BigDecimal maxDeduction = reduceByTaxDays(globals,  BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), incomeFactorOne(CareType.THIRD_PARTY, globals, child)));
				totalCosts = BigMathUtils.amin(totalCosts, maxDeduction);
				totalCosts = BigMathUtils.amax(totalCosts, BigDecimal.ZERO);
				result = BigMathUtils.add(result, totalCosts);
			}
		}
		return result;
	}

}
