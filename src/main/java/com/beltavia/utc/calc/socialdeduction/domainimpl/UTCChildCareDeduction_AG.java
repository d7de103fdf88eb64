/*
 * Adapts the child-care deduction with its own half-factor rule and its own per-child third-party
 * amount. A separately taxed parent who pays or receives alimony and has no joint custody gets
 * HALF_FACTOR before the inherited rule is consulted. The per-child maximum is always reduced by
 * tax days and can then be scaled down by a workload percentage. Parental care adds nothing.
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

public class UTCChildCareDeduction_AG extends UTCChildCareDeduction_CH {
	public UTCChildCareDeduction_AG(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (child.getBirthdate() != null && isMinorChild(globals, child)) {
			boolean separatBesteuert = child.hasParentsWithSeparateTaxDeclaration();
			boolean unterhaltErhaltenOderGeleistet = child.hasMinorAlimonyFromTaxablePerson()
					|| child.hasMinorAlimonyFromOtherPerson();
			boolean gemeinsameSorgeRecht = child.isInJointCustody();
			// This check runs before the inherited rule, so its half factor wins over whatever
			// that rule would give.
			if (separatBesteuert && unterhaltErhaltenOderGeleistet && !gemeinsameSorgeRecht) {
				return HALF_FACTOR;
			}
			return super.thirdPartyDeductionFactor(globals, child);
		}
		return null;
	}

	@Override
	public BigDecimal incomeDeductionOne(Set<CareType> what, IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal result = null;
		if (shouldAdd(what, CareType.PARENTAL)) {
			// parental care adds nothing here
		}
		if (shouldAdd(what, CareType.THIRD_PARTY)) {
			BigDecimal totalPaid = child.getExternalCareCosts();
			if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
				BigDecimal factor = incomeFactorOne(CareType.THIRD_PARTY, globals, child);
				if (factor != null) {
					BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
					BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();
					// Reduced by tax days without consulting reduceLimitByTaxDays, so ZG's
					// exception for third-party care does not apply here.
					BigDecimal maxDeduction = reduceByTaxDays(globals,
							BigMathUtils.multiply(
									new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor));
					BigDecimal workloadRate = child.getExternalCareMaxAmountReductionRate();
					// Only a rate strictly between 0 and 100 scales the maximum as a percentage;
					// null, 0 and 100 or more leave it unchanged. Example: a maximum of 10000 at
					// rate 60 becomes 6000. Dividing by 100 always terminates, so
					// BigDecimal.divide cannot throw here.
					if (workloadRate != null && workloadRate.doubleValue() > 0 && workloadRate.doubleValue() < 100) {
						maxDeduction = maxDeduction.multiply(workloadRate.divide(BigDecimal.valueOf(100)));
					}
					BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions),
							BigDecimal.ZERO);
					// As in the base class, the taxpayer's share is the cost less contributions
					// and the other parent's payment, each step floored at zero, then capped at
					// the maximum.
					BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent),
							BigDecimal.ZERO);
					result = BigMathUtils.add(result, BigMathUtils.amin(paidBySelf, maxDeduction));
				}
			}
		}
		return result;
	}
}
