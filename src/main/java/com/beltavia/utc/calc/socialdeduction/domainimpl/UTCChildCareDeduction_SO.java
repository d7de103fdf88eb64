package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Child care deduction for SO, based on the CH version.
 * Only third-party care is deducted, reduced by the costs paid by the other parent.
 */
public class UTCChildCareDeduction_SO extends UTCChildCareDeduction_CH {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildCareDeduction_SO.class);

	public UTCChildCareDeduction_SO(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}

	/**
	 * Only third-party care is deducted, and only when the costs paid are positive and the factor
	 * is not null.
	 */
	@Override
	public BigDecimal incomeDeductionOne(Set<IUtcChildCareDeductionService.CareType> what, IUtcTaxGlobalsNp theGlobals,
			IUtcChild theChild) {
		BigDecimal result = null;
		if (shouldAdd(what, IUtcChildCareDeductionService.CareType.PARENTAL)) {
			// parental care is not deducted
		}
		if (shouldAdd(what, IUtcChildCareDeductionService.CareType.THIRD_PARTY)) {
			BigDecimal totalPaid = theChild.getExternalCareCosts();
			if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
				final BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, theGlobals, theChild);
				if (factor != null) {
					final BigDecimal receivedContributions = theChild.getExternalCareReceivedContributions();
					// the limit is the configured maximum (at most the total paid), scaled by the factor
					// and optionally reduced by tax days; costs paid by the other parent are deducted:
							final BigDecimal paidByOtherParent = theChild.getExternalCarePaidByOtherParent();                                       
							// The cap never exceeds the total paid. Example: max 8000, paid 10000
							// and factor 0.5 give a cap of 4000, before any tax-day reduction.
							final BigDecimal maxDeductionAmount =
			        BigMathUtils.amin(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), totalPaid) ; 
							final BigDecimal maxDeduction;
			        if (reduceLimitByTaxDays(theGlobals, IUtcChildCareDeductionService.CareType.THIRD_PARTY))  {
		    				maxDeduction = reduceByTaxDays(theGlobals, //
		    						             BigMathUtils.multiply(maxDeductionAmount, factor));
			        } else {
			        	  maxDeduction = BigMathUtils.multiply(maxDeductionAmount, factor);
			        }	
							final BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
							// The other parent's share is subtracted after contributions have been
							// floored at zero, then the result is floored again. Example: 10000 −
							// 2000 − 3000 = 5000, capped at 4000.
							final BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);
							result = BigMathUtils.add(result, BigMathUtils.amin(paidBySelf, maxDeduction));
						}
				}
			}
		return result;
	}	

}
