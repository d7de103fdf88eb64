/*
 * Computes a cost-of-living deduction. deductionLimit builds an allowance from a per-child amount
 * and a household amount. A child counts when the federal parents tax reduction service gives it
 * an income factor. deduction caps the claimed expenses by that allowance, subtracts 20% of net
 * revenue and caps the result at MAX_DEDUCTION. Both paths pass their amounts through
 * reduceByTaxDays from the base class with the same globals. The child reduction service is looked
 * up in the tax registry on each deductionLimit call that computes a limit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcCostsOfLivingDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCCostOfLivingDeduction_VD extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcCostsOfLivingDeductionService {

    /**
     * Household amounts used in deductionLimit. Any couple gets COUPLE. A non-couple with
     * qualifying children gets SINGLE_PARENT in a single household and SINGLE otherwise. A
     * non-couple without qualifying children gets SINGLE. CHILD is added once per qualifying
     * child.
     */
    public static final BigDecimal SINGLE = new BigDecimal("10500");
    public static final BigDecimal SINGLE_PARENT = new BigDecimal("12900");
    public static final BigDecimal COUPLE = new BigDecimal("12900");
    public static final BigDecimal CHILD = new BigDecimal("3500");
    /**
     * Share of non-negative net revenue that deduction subtracts from the capped expenses.
     */
    public static final BigDecimal REVENUE_RATE = new BigDecimal("0.2"); // 20%
    /**
     * Upper cap on the final deduction; it is passed through reduceByTaxDays before use.
     */
    public static final BigDecimal MAX_DEDUCTION = new BigDecimal("6400");


    /**
     * Constructor.
     *
     * @param taxRegistry The registry.
     * @param config      The configuration file.
     */
    public UTCCostOfLivingDeduction_VD(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }


    /** {@inheritDoc}  */
    @Override
    public boolean requires(IUtcId id) {

        // Answers whether the calculation reads the given input: the listed globals, any child
        // field and the net revenue. Every other id returns false.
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
        } else if (id instanceof IUtcChild.ChildId) {
            switch ((IUtcChild.ChildId) id) {
                default:
                    return true;
            }
        } else if (id instanceof IUtcRevenue.RevenueId) {
            switch ((IUtcRevenue.RevenueId) id) {
                case Net:
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }


    /** {@inheritDoc}  */
    @Override
    public BigDecimal deduction(Set<IUtcCostsOfLivingDeductionService.Type> what, IUtcTaxGlobalsNp globals, IUtcChild[] child, IUtcRevenue revenue, BigDecimal expenses) {

        // Without DEFAULT in the requested types nothing is computed, and the caller gets null
        // rather than zero.
        if ((what == null) ||!what.contains(IUtcCostsOfLivingDeductionService.Type.DEFAULT)) {
            return null;
        }

        BigDecimal limit = deductionLimit(what, globals, child, revenue);
        BigDecimal deduction = BigMathUtils.amin(expenses, limit);
        // Negative net revenue is raised to zero first, so it cannot add to the deduction.
        // Example: expenses 20000, limit 16400 and net 30000 give min 16400; minus 6000 leaves
        // 10400, which is then capped at 6400 (MAX_DEDUCTION).
        BigDecimal revenueReduction = BigMathUtils.multiply(BigMathUtils.amax(revenue.getNet(), BigDecimal.ZERO), REVENUE_RATE);
        deduction = BigMathUtils.subtract(deduction, revenueReduction);
        deduction = BigMathUtils.amin(deduction, reduceByTaxDays(globals, MAX_DEDUCTION));
        // A revenue reduction larger than the capped expenses would leave a negative value, which
        // ends as zero.
        deduction = BigMathUtils.amax(deduction, BigDecimal.ZERO);
        return deduction;
    }


    /** {@inheritDoc}  */
    @Override
    public BigDecimal deductionLimit(Set<IUtcCostsOfLivingDeductionService.Type> what, IUtcTaxGlobalsNp globals, IUtcChild[] child, IUtcRevenue revenue) {

        BigDecimal max = null;

        if ((what != null) &&what.contains(IUtcCostsOfLivingDeductionService.Type.DEFAULT)) {

            // The child count depends on the registry's CH module service for this tax year. child
            // must not be null here, or the loop throws NullPointerException.
            IUtcParentsTaxReductionService parentsTaxReductionService = getFederalParentsTaxReductionService();
            for (IUtcChild c : child) {
                // Only children with a non-null income factor add CHILD; the others are skipped.
                if (parentsTaxReductionService.incomeFactor(globals, c) != null) {
                    max = BigMathUtils.add(max, CHILD);
                }
            }

            if (globals.isCouple()) {
                max = BigMathUtils.add(max, COUPLE);
            } else {
                // A non-null max means at least one qualifying child was found. Example: a single
                // household with two qualifying children gets 3500 + 3500 + 12900 = 19900.
                if (max != null) {
                    if (globals.isSingleHousehold()) {
                        max = BigMathUtils.add(max, SINGLE_PARENT);
                    } else {
                        max = BigMathUtils.add(max, SINGLE);
                    }
                } else {
                    max = SINGLE;
                }
            }
        }

        // When DEFAULT is not requested, max is still null, and that null is what reduceByTaxDays
        // receives.
        return reduceByTaxDays(globals, max);
    }


    /**
     * The Federal Parents Tax Reduction Service.
     *
     * @return The Service.
     */
    protected IUtcParentsTaxReductionService getFederalParentsTaxReductionService() {
        // Looks up the registry entry for the current tax year under ModuleType.CH and takes its
        // IUtcParentsTaxReductionService.
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), ModuleType.CH)).getTaxCalcService(IUtcParentsTaxReductionService.class);
    }
}
