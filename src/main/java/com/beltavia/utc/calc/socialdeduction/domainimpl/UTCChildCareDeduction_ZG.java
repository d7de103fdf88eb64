/*
 * Computes child care deductions where the parental and third-party deductions compete, so at most
 * one of them is non-zero. Both are allowed only for ages from zero to the configured maximum.
 * parentalDeduction returns its scaled cap only when it exceeds the third-party cost.
 * thirdPartyDeduction returns the third-party cost only when it exceeds the parental amount, or
 * when there is none. The child factor comes from the IUtcChildDeductionService registered under
 * ModuleType.ZG and is adjusted for shared households.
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
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigZG;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildCareDeduction_ZG extends UTCChildCareDeduction {

    public UTCChildCareDeduction_ZG(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public TaxConfigZG getServiceConfig() {
        return (TaxConfigZG) super.getServiceConfig();
    }

    @Override
    public BigDecimal incomeDeductionOne(Set<IUtcChildCareDeductionService.CareType> what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;
        // The age check is inclusive at both ends, unlike a strict younger-than test.
        if (isChildCareDeductionsAllow(globals, child, getServiceConfig().childMaxAgeExternalCare())) {
            if (shouldAdd(what, IUtcChildCareDeductionService.CareType.PARENTAL)) {
                result = parentalDeduction(globals, child);
            }
            // Third-party care is tried only when the parental deduction is null, that is when it
            // lost to or matched a larger third-party cost. This keeps the two types from being
            // added together.
            if (result == null && shouldAdd(what, IUtcChildCareDeductionService.CareType.THIRD_PARTY)) {
                result = thirdPartyDeduction(globals, child);
            }
        }
        return result;
    }

    private boolean isChildCareDeductionsAllow(IUtcTaxGlobalsNp globals, IUtcChild child, int maxAge) {
        int age = getChildAge(globals, child);
        return age >= 0 && age <= maxAge;
    }

    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal thirdPartyDeduction = implThirdPartyDeduction(globals, child);
        BigDecimal parentalDeduction = parentalDeduction(globals, child);
        // Example: a parental amount of 3000 and a third-party cost of 4000 return 4000. With 2000
        // instead, the parental amount wins, so zero is returned here.
        if (parentalDeduction == null || (thirdPartyDeduction != null && parentalDeduction.doubleValue() < thirdPartyDeduction.doubleValue())) {
            return thirdPartyDeduction;
        }
        // Zero, not null, is returned when the parental amount wins or ties. It marks that a
        // deduction exists but belongs to the parental side.
        return BigDecimal.ZERO;
    }

    private BigDecimal implThirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;

        // Without external care allowed for the child, the result is null regardless of costs.
        if (child.allowExternalCare()) {
            BigDecimal totalPaid = child.getExternalCareCosts();

            if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
                BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, globals, child);
                if (factor != null) {

                    BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
                    BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();

                    BigDecimal maxDeduction = new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount());
                    // The configured maximum is scaled by the factor only for a shared household.
                    // Otherwise the full maximum applies, whatever the factor.
                    if (child.isLivingInSharedHousehold()) {
                        maxDeduction = BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor);
                    }

                    BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
                    BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);

                    // Example: costs 8000, contributions 1000 and other parent 2000 give
                    // paidBySelf 5000. With a maximum of 6000 outside a shared household, the
                    // deduction is 5000.
                    result = BigMathUtils.amin(paidBySelf, maxDeduction);

                    // A negative minimum is clamped to zero.
                    if (result.doubleValue() < 0) {
                        return BigDecimal.ZERO;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected BigDecimal parentalDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;

        // Only a child in the taxpayer's household or a shared household can have a parental
        // deduction.
        if (child.isLivingInTaxablePersonHousehold() || child.isLivingInSharedHousehold()) {
            BigDecimal factor = parentalDeductionFactor(globals, child);

            // The parental amount uses the same configured maximum as third-party care, scaled by
            // the parental factor and reduced by tax days.
            BigDecimal maxParentalDeduction = reduceByTaxDays(globals,
                BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()),
                                      factor));
            BigDecimal thirdPartyDeduction = implThirdPartyDeduction(globals, child);
            // A tie goes to the third-party side, because the parental amount must be strictly
            // larger.
            if (maxParentalDeduction != null && (thirdPartyDeduction == null || (thirdPartyDeduction != null
                    && maxParentalDeduction.doubleValue() > thirdPartyDeduction.doubleValue()))) {
                result = maxParentalDeduction;
            }
        }
        return result;
    }

    @Override
    protected BigDecimal parentalDeductionFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
        // Outside the allowed ages, no factor is returned.
        if (isChildCareDeductionsAllow(globals, child, getServiceConfig().childMaxAgeExternalCare())) {
            BigDecimal retval =
                getTaxCalcService(
                     ModuleType.ZG, IUtcChildDeductionService.class).incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);

            // In a shared household, alimony from the taxpayer keeps the service factor and
            // alimony from the other person gives FULL_FACTOR. With neither, HALF_FACTOR applies.
            if (child.isLivingInSharedHousehold()) {
                if (child.hasMinorAlimonyFromTaxablePerson()) {
                    return retval;
                } else if (child.hasMinorAlimonyFromOtherPerson()) {
                    return FULL_FACTOR;
                }
                retval = HALF_FACTOR;
            }
            return retval;
        }
        return null;
    }
}
