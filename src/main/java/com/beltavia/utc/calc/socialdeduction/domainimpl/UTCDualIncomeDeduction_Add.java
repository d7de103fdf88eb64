/*
 * Dual income deduction for couples, derived from UTCDualIncomeDeduction_Default, whose deduction
 * is replaced here. Each partner's dependent base receives the business amounts and loses personal
 * contributions. The smaller partner figure, or the sum when any business is collaborative, is
 * multiplied by the configured multiplier. The product is then held between the optional maximum
 * and minimum, both passed through reduceByTaxDays.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Dual income deduction that adds each business revenue to the revenue of its owner
 * and reduces the revenues by the personal contributions.
 */
public class UTCDualIncomeDeduction_Add extends UTCDualIncomeDeduction_Default {

    /**
     * Constructor.
     *
     * @param taxRegistry The registry.
     * @param config      The configuration file or null.
     */
    public UTCDualIncomeDeduction_Add(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }


    /** {@inheritDoc}  */
    @Override
    public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {

        if (!globals.isCouple()) {
            return null; // not a couple -> no deduction
        }

        IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();
        BigDecimal deductionRevenue;
        BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
        BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();

        boolean hasRelevantCollaboration = false;

        if (businesses != null) {

            for (IUtcBusiness business : businesses) {

                // The dual income base overrides the business revenue when it is set.
                BigDecimal businessRevenue = (business.getDualIncomeBase() != null)
                        ? business.getDualIncomeBase()
                        : business.getRevenue();

                // Collaboration only changes the basis used below. The business revenue is not
                // split; it goes whole to one partner.
                hasRelevantCollaboration |= business.hasRelevantCollaboration();

                // Only an owner of P2 sends the amount to P2. P1, any other owner and a null owner
                // all send it to P1.
                if (business.getOwner() == IUtcBusiness.Owner.P2) {
                    revenueP2 = BigMathUtils.add(revenueP2, businessRevenue);
                } else {
                    revenueP1 = BigMathUtils.add(revenueP1, businessRevenue);
                }
            }
        }

        // Contributions are taken off after the business amounts are added, so the positivity
        // checks see net figures.
        revenueP1 = BigMathUtils.subtract(revenueP1, revenue.getPersonalContributionsP1());
        revenueP2 = BigMathUtils.subtract(revenueP2, revenue.getPersonalContributionsP2());

        if (hasRelevantCollaboration) {

            deductionRevenue = BigMathUtils.add(revenueP1, revenueP2);
            if ((deductionRevenue == null) || (deductionRevenue.signum() <= 0)) {
                return null;
            }

        } else {

            if ((revenueP1 == null) || (revenueP1.signum() <= 0)) {
                return null;
            }

            if ((revenueP2 == null) || (revenueP2.signum() <= 0)) {
                return null;
            }

            deductionRevenue = BigMathUtils.min(revenueP1, revenueP2);
        }

        // Example: P1 50000 and P2 20000 without collaboration, with a multiplier of 0.5, give
        // 10000.
        BigDecimal deduction = BigMathUtils.multiply(deductionRevenue, config.multiplier());

        if (config.maximum() != null) {
            BigDecimal max = reduceByTaxDays(globals, config.maximum());
            deduction = BigMathUtils.amin(deduction, max);
        }

        if (config.minimum() != null) {

            BigDecimal min = reduceByTaxDays(globals, config.minimum());
            // The minimum is itself capped at the revenue, so the floor never exceeds it. Example:
            // with P2 at 5000, the product is 2500, a minimum of 8000 becomes 5000, and the
            // deduction is 5000.
            min = BigMathUtils.amin(deductionRevenue, min);
            deduction = BigMathUtils.amax(deduction, min);
        }

        return deduction;
    }
}
