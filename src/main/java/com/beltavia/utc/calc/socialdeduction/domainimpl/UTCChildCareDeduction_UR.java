/*
 * Computes the third-party child care deduction as the costs the taxpayer bore, with no upper
 * limit. External care costs are reduced by received contributions and then by the other parent's
 * payments, each floored at zero. The third-party income factor only decides whether any deduction
 * exists; its value never scales the amount.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_UR;

import java.math.BigDecimal;

public class UTCChildCareDeduction_UR extends UTCChildCareDeduction {

    public UTCChildCareDeduction_UR(ITaxRegistry taxRegistry, TaxConfig_UR config) {
        super(taxRegistry, config);
    }

    @Override
    public TaxConfig_UR getServiceConfig() {
        // The cast holds because the constructor only accepts a TaxConfig_UR.
        return (TaxConfig_UR)super.getServiceConfig();
    }

    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;
        BigDecimal totalPaid = child.getExternalCareCosts();
        // Costs that are not positive leave the result null.
        if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
            // A null factor gives no deduction.
            BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, globals, child);
            if (factor != null) {
                BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
                BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();

                BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
                // Example: costs 6000, contributions 1000 and other parent 7000 give total 5000.
                // Then 5000 minus 7000 is floored to paidBySelf 0.
                BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);

                // The whole borne cost becomes the deduction, because no cap or tax-day reduction
                // applies here.
                result = paidBySelf;
            }
        }
        return result;
    }


}
