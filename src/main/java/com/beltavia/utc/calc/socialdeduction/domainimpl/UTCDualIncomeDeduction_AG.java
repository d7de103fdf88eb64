/*
 * Computes a dual income deduction for couples from each partner's dependent income base plus
 * business revenue. Business revenue goes to its owner, or half to each partner when the business
 * has relevant collaboration. Without such a business, both partners must have positive revenue
 * and the smaller one is used. With one, the partners' sum is used and the positivity checks are
 * skipped. The amount is capped by the configured maximum after reduceByTaxDays.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCDualIncomeDeduction_AG extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

    /**
     * Factor that splits a collaborative business's revenue between P1 and P2.
     */
    private static final BigDecimal ONE_HALF = new BigDecimal("0.5");


    /**
     * Constructor.
     *
     * @param taxRegistry The registry.
     * @param config      The configuration file or null.
     */
    public UTCDualIncomeDeduction_AG(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }


    /** {@inheritDoc}  */
    @Override
    public boolean requires(IUtcId id) {

        // Inputs read: the listed globals, each business's revenue and collaboration flag, and
        // both partners' dependent bases.
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                case IsCouple:
                    return true;
                default:
                    return false;
            }
        } else if (id instanceof IUtcBusiness.BusinessId) {
            switch ((IUtcBusiness.BusinessId) id) {
                case Revenue:
                case RelevantCollaboration:
                    return true;
                default:
                    return false;
            }
        } else if (id instanceof IUtcRevenue.RevenueId) {
            switch ((IUtcRevenue.RevenueId) id) {
                case DualIncomeDependentBaseP1:
                case DualIncomeDependentBaseP2:
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }


    /** {@inheritDoc}  */
    @Override
    public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenueDependent, IUtcBusiness[] businesses) {

        if (!globals.isCouple()) {
            return null; // not a couple -> no deduction
        }

        // Set by any single collaborative business; it switches the basis from the smaller revenue
        // to the sum.
        boolean hasRelevantCollaboration = false;
        // The dependent bases are the starting points; business revenue is added on top of them
        // below.
        BigDecimal revenueP1 = revenueDependent.getDualIncomeDependentBaseP1();
        BigDecimal revenueP2 = revenueDependent.getDualIncomeDependentBaseP2();

        if (businesses != null) {
            for (IUtcBusiness business : businesses) {
                if (business.hasRelevantCollaboration()) {
                    hasRelevantCollaboration = true;
                    // Example: a business revenue of 10000 adds 5000 to each partner.
                    BigDecimal halfRevenue = BigMathUtils.multiply(business.getRevenue(), ONE_HALF);
                    revenueP1 = BigMathUtils.add(revenueP1, halfRevenue);
                    revenueP2 = BigMathUtils.add(revenueP2, halfRevenue);
                } else if (business.getOwner() != null) {
                    // Owners other than P1 and P2, and a business without an owner, are ignored.
                    switch (business.getOwner()) {
                        case P1:
                            revenueP1 = BigMathUtils.add(revenueP1, business.getRevenue());
                            break;
                        case P2:
                            revenueP2 = BigMathUtils.add(revenueP2, business.getRevenue());
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // A partner with no revenue or non-positive revenue rules the deduction out only when no
        // business is collaborative.
        if (!hasRelevantCollaboration) {

            if ((revenueP1 == null) || (revenueP1.signum() <= 0)) {
                return null;
            }

            if ((revenueP2 == null) || (revenueP2.signum() <= 0)) {
                return null;
            }
        }

        // Example without collaboration: P1 60000 and P2 8000 give 8000. With collaboration, the
        // same figures give 68000.
        BigDecimal revenue = hasRelevantCollaboration
                ? BigMathUtils.add(revenueP1, revenueP2)
                : BigMathUtils.min(revenueP1, revenueP2);

        // In the collaboration case the sum can still be negative; that yields null, not zero.
        if ((revenue != null) && (revenue.signum() < 0)) {
            return null;
        }

        IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();
        // Example: a maximum of 13600, left unchanged by reduceByTaxDays, limits 68000 to 13600
        // and leaves 8000 as it is.
        BigDecimal max = reduceByTaxDays(globals, config.maximum());
        BigDecimal deduction = BigMathUtils.amin(revenue, max);
        deduction = BigMathUtils.amin(deduction, revenue);

        return deduction;
    }
}
