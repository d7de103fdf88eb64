package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Splits the standard children deduction into minors and adult children, each with its own
 * per-child rate, and weighs adult children by where they live and who supports them.
 */
public class UTCInsuranceDeduction_FR extends UTCInsuranceDeduction_CH {
    public UTCInsuranceDeduction_FR(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal maxDeductionChildren(
            IUtcTaxGlobalsNp globals,
            IUtcChild[] children,
            IUtcSupportedPerson[] supportedPersons,
            IInsuranceDeductionConfig.DeductionsType type) {
        // Only the standard type is split; every other type keeps the inherited calculation.
        if (type == IInsuranceDeductionConfig.DeductionsType.Standard) {
            BigDecimal deductionMinors = null;
            BigDecimal deductionAdults = null;

            BigDecimal count = minorChildrenCount(globals, children);
            // the max for children
            BigDecimal max =
                    getServiceConfig()
                            .getInsuranceDeductionsConfig()
                            .perChild(globals.hasPaidPillar2or3a(), IInsuranceDeductionConfig.DeductionsType.Standard);
            deductionMinors = BigMathUtils.multiply(max, count);

            count = adultChildrenCount(globals, children);
            max =
                    getServiceConfig()
                            .getInsuranceDeductionsConfig()
                            .perChild(
                                    globals.hasPaidPillar2or3a(),
                                    IInsuranceDeductionConfig.DeductionsType.StandardForAdultChildren);
            deductionAdults = BigMathUtils.multiply(max, count);

            // E.g. two minors of factor 1 and one adult child of factor 0.5 give twice the minor
            // rate plus half the adult rate.
            return BigMathUtils.add(deductionMinors, deductionAdults);
        } else {
            return super.maxDeductionChildren(globals, children, supportedPersons, type);
        }
    }

    /**
     * Sums the factory factor of each minor child. Stays null when the array is empty or no child
     * is a minor.
     */
    private BigDecimal minorChildrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
        BigDecimal result = null;
        for (IUtcChild child : children) {
            if (UTCAbstractChildDeduction.isMinorChild(globals, child, getServiceConfig())) {
                result =
                        BigMathUtils.add(
                                result, getPersonFactorFactory().getChildFactor(globals, child));
            }
        }
        return result;
    }

    /**
     * Sums one factor per adult child. As with minors, the result stays null when no child
     * qualifies.
     */
    private BigDecimal adultChildrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
        BigDecimal result = null;
        for (IUtcChild child : children) {
            if (UTCAbstractChildDeduction.isAdultChild(globals, child, getServiceConfig())) {
                BigDecimal childFactor = null;
                boolean payAlimonyTP = child.hasAdultAlimonyFromTaxablePerson();
                // Boolean.TRUE.equals makes a null answer count as false, here and in the flags
                // below.
                boolean payAlimonyOtherPerson =
                        Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
                // Support from both parents also counts as alimony, so a true sharedCustody always
                // implies a true payAlimony.
                boolean payAlimony =
                        payAlimonyTP
                                || payAlimonyOtherPerson
                                || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());

                boolean payHigherTP = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
                boolean sharedCustody = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
                child.hasParentsLivingInConcubinate();
                boolean isChildIsGrantedTP = child.isLivingInTaxablePersonHousehold();
                boolean isChildIsGrantedOther = child.isResidenceExternal();
                globals.isCouple();

                // The factory factor is the fallback that is kept when no case below matches, e.g.
                // when no alimony is paid or an external child lacks support from both parents.
                childFactor =
                        BigMathUtils.add(
                                childFactor,
                                getPersonFactorFactory().getChildFactor(globals, child));

                // Case 1: child lives with the taxable person, alimony is paid and the taxable
                // person bears the higher share: full factor
                if (isChildIsGrantedTP && payAlimony && payHigherTP) {
                    childFactor = FULL_FACTOR;
                }

                // Case 2: child lives with the taxable person, alimony is paid and the taxable
                // person does not bear the higher share: full factor
                if (isChildIsGrantedTP && payAlimony && !payHigherTP) {
                    childFactor = FULL_FACTOR;
                }

                // Case 3: child lives neither with the taxable person nor externally, both parents
                // support it and the taxable person bears the higher share: no factor
                if (!isChildIsGrantedTP
                        && !isChildIsGrantedOther
                        && payAlimony
                        && sharedCustody
                        && payHigherTP) {
                    childFactor = BigDecimal.ZERO;
                }
                // Case 3bis: as case 3, but the taxable person bears the lower share: no factor
                if (!isChildIsGrantedTP
                        && !isChildIsGrantedOther
                        && payAlimony
                        && sharedCustody
                        && !payHigherTP) {
                    childFactor = BigDecimal.ZERO;
                }
                // Case 4: child lives neither with the taxable person nor externally, without
                // support from both parents: no factor
                if (!isChildIsGrantedTP && !isChildIsGrantedOther && payAlimony && !sharedCustody) {
                    childFactor = BigDecimal.ZERO;
                }
                // Case 5: child lives externally, both parents support it and the taxable person
                // bears the higher share: half factor
                if (!isChildIsGrantedTP && isChildIsGrantedOther && payAlimony && sharedCustody && payHigherTP) {
                    childFactor = HALF_FACTOR;
                }
                // Case 5bis: as case 5, but the taxable person bears the lower share: half factor
                if (!isChildIsGrantedTP && isChildIsGrantedOther && payAlimony && sharedCustody && !payHigherTP) {
                    childFactor = HALF_FACTOR;
                }

                // The chosen factor is added per child, e.g. one external child with shared
                // support and one living with the taxable person add HALF_FACTOR plus FULL_FACTOR.
                result = BigMathUtils.add(result, childFactor);
            }
        }
        return result;
    }
}
