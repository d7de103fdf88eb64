/*
 * Computes the children's maximum for the Standard type in two groups. Minors are priced with the
 * Standard per-child maximum and adult children with the StandardForAdultChildren maximum; both
 * are also chosen by whether pillar 2 or 3a was paid. Each group's size is a sum of child factors
 * from the person factor factory, multiplied by its maximum, and the two products are added. Other
 * deduction types use the inherited computation unchanged.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCInsuranceDeduction_JU extends UTCInsuranceDeduction_CH {
    public UTCInsuranceDeduction_JU(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal maxDeductionChildren(
            IUtcTaxGlobalsNp globals,
            IUtcChild[] children,
            IUtcSupportedPerson[] supportedPersons,
            IInsuranceDeductionConfig.DeductionsType type) {
        // The split into minors and adults applies only to Standard; any other type is handed to
        // the superclass.
        if (type == IInsuranceDeductionConfig.DeductionsType.Standard) {
            BigDecimal deductionMinors = null;
            BigDecimal deductionAdults = null;

            // The count is a sum of factors, not a head count, so a child with factor 0.5 counts
            // as half a child.
            BigDecimal count = minorChildrenCount(globals, children);
            // the max for children
            BigDecimal max =
                    getServiceConfig()
                            .getInsuranceDeductionsConfig()
                            .perChild(globals.hasPaidPillar2or3a(), IInsuranceDeductionConfig.DeductionsType.Standard);
            // Example: two minors with factor 1 and a per-child maximum of 100 give 200. One adult
            // child with factor 0.5 and an adult maximum of 80 gives 40, for 240 in total.
            deductionMinors = BigMathUtils.multiply(max, count);

            // count and max are reused for the adult group; each is recomputed before use, so the
            // minor figures do not leak into it.
            count = adultChildrenCount(globals, children);
            max =
                    getServiceConfig()
                            .getInsuranceDeductionsConfig()
                            .perChild(
                                    globals.hasPaidPillar2or3a(),
                                    IInsuranceDeductionConfig.DeductionsType.StandardForAdultChildren);
            deductionAdults = BigMathUtils.multiply(max, count);

            return BigMathUtils.add(deductionMinors, deductionAdults);
        } else {
            return super.maxDeductionChildren(globals, children, supportedPersons, type);
        }
    }

    /**
     * Only children accepted by isMinorChild contribute. A child accepted by neither this
     * predicate nor isAdultChild adds nothing to either group.
     */
    private BigDecimal minorChildrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
        // The sum starts at null. With no matching children, null is what reaches the multiply
        // call.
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
     * Mirrors minorChildrenCount for children accepted by isAdultChild, using the same
     * getChildFactor value with no extra rules.
     */
    private BigDecimal adultChildrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
        BigDecimal result = null;
        for (IUtcChild child : children) {
            if (UTCAbstractChildDeduction.isAdultChild(globals, child, getServiceConfig())) {
                result =
                        BigMathUtils.add(
                                result, getPersonFactorFactory().getChildFactor(globals, child));
            }
        }
        return result;
    }
}
