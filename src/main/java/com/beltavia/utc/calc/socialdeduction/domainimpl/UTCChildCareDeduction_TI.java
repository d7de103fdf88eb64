/*
 * Computes the third-party child care deduction from the costs the taxpayer bore. The cost is net
 * of contributions and of the other parent's share. It is capped by a limit from the ITaxConfigTI
 * configuration that depends on the parents' income. That limit is scaled by the third-party
 * income factor and reduced by tax days.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;

import java.math.BigDecimal;

public class UTCChildCareDeduction_TI extends UTCChildCareDeduction {

    public UTCChildCareDeduction_TI(ITaxRegistry taxRegistry, ITaxConfigTI config) {
        super(taxRegistry, config);
    }

    @Override
    public ITaxConfigTI getServiceConfig() {
        // The cast holds because the constructor only accepts an ITaxConfigTI.
        return (ITaxConfigTI)super.getServiceConfig();
    }

    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;
        BigDecimal totalPaid = child.getExternalCareCosts();
        // Zero, negative or null-compared costs leave the result null, so no deduction is
        // reported.
        if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
            // A null factor also means no deduction, and the remaining steps are skipped.
            BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, globals, child);
            if (factor != null) {
                BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
                BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();

                BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
                // Example: costs 10000, contributions 2000 and other parent 3000 give total 8000,
                // then paidBySelf 5000. Each step is floored at zero.
                BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);

                // The income-dependent limit is multiplied by the factor before the tax-day
                // reduction, so a half factor halves the cap.
                BigDecimal maxDeduction = reduceByTaxDays(globals, BigMathUtils.multiply(getServiceConfig().nonParentalSupervisionLimit(child.getParentsIncome()), factor));

                // The smaller of the borne cost and the cap is the deduction.
                result = BigMathUtils.amin(paidBySelf, maxDeduction);
            }
        }
        return result;
    }

}
