/*
 * Computes a dual income deduction for couples from two figures per partner. The base is used for
 * eligibility and for the product; the max figure caps the result. Business revenue is gathered
 * per partner first and added to both figures. The deduction is the sum of both bases times the
 * configured multiplier. It is capped by the tax-days-adjusted maximum and by the smaller partner
 * max figure, floored at zero. Both partners need a positive base even when a business is
 * collaborative.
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

public class UTCDualIncomeDeduction_BE extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

    /**
     * Factor that splits collaborative business revenue between P1 and P2.
     */
    private static final BigDecimal ONE_HALF = new BigDecimal("0.5");


    /**
     * Constructor.
     *
     * @param taxRegistry The registry.
     * @param config      The configuration file or null.
     */
    public UTCDualIncomeDeduction_BE(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }


    /** {@inheritDoc}  */
    @Override
    public boolean requires(IUtcId id) {

        // Inputs read: the listed globals, business revenue and collaboration flag, and each
        // partner's dependent base and max figure.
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
                case DualIncomeDependentMaxP1:
                case DualIncomeDependentMaxP2:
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

        // Business revenue is kept apart so the same amount can be added to both the base and the
        // max figure.
        BigDecimal businessRevenueP1 = null;
        BigDecimal businessRevenueP2= null;
        if (businesses != null) {

            for (IUtcBusiness business : businesses) {
                if (business.hasRelevantCollaboration()) {
                    // Collaborative business revenue is split half to each partner. Otherwise it
                    // goes to the owner. Owners other than P1 and P2, and a null owner, are
                    // ignored.
                    BigDecimal halfRevenue = BigMathUtils.multiply(business.getRevenue(), ONE_HALF);
                    businessRevenueP1 = BigMathUtils.add(businessRevenueP1, halfRevenue);
                    businessRevenueP2 = BigMathUtils.add(businessRevenueP2, halfRevenue);
                } else if (business.getOwner() != null) {
                    switch (business.getOwner()) {
                        case P1:
                            businessRevenueP1 = BigMathUtils.add(businessRevenueP1, business.getRevenue());
                            break;
                        case P2:
                            businessRevenueP2 = BigMathUtils.add(businessRevenueP2, business.getRevenue());
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The base figures decide eligibility and feed the product.
        BigDecimal revenueP1 = BigMathUtils.add(revenueDependent.getDualIncomeDependentBaseP1(), businessRevenueP1);
        BigDecimal revenueP2 = BigMathUtils.add(revenueDependent.getDualIncomeDependentBaseP2(), businessRevenueP2);

        // The max figures serve only as the upper bound applied at the end.
        BigDecimal netRevenueP1 = BigMathUtils.add(revenueDependent.getDualIncomeDependentMaxP1(), businessRevenueP1);
        BigDecimal netRevenueP2 = BigMathUtils.add(revenueDependent.getDualIncomeDependentMaxP2(), businessRevenueP2);

        if ((revenueP1 == null) || (revenueP1.signum() <= 0)) {
            return null; // no revenue of the first person -> no deduction
        }

        if ((revenueP2 == null) || (revenueP2.signum() <= 0)) {
            return null; // no revenue of the second person -> no deduction
        }

        // Unlike the other dual income variants here, the sum is used whether or not a business is
        // collaborative.
        BigDecimal revenue = BigMathUtils.add(revenueP1, revenueP2);

        IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();
        // Example: bases of 40000 and 20000 give 60000; with a multiplier of 0.1, the product is
        // 6000.
        BigDecimal deduction = BigMathUtils.multiply(revenue, config.multiplier());

        // A missing maximum leaves the product uncapped at this step.
        if (config.maximum() != null) {

            BigDecimal max = reduceByTaxDays(globals, config.maximum());
            deduction = BigMathUtils.amin(deduction, max);
        }

        // Example continued: max figures of 38000 and 4000 give 4000, so the deduction becomes
        // 4000. A negative smaller figure counts as zero, which makes the deduction zero.
        BigDecimal smallerRevenue = BigMathUtils.max(BigDecimal.ZERO, BigMathUtils.min(netRevenueP1, netRevenueP2));
        deduction = BigMathUtils.amin(deduction, smallerRevenue);

        return deduction;
    }
}
