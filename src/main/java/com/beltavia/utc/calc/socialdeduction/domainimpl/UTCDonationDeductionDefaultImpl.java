/*
 * Computes donation deductions for charity and political donations, as requested in a set of
 * types, and returns their sum. deduction walks the types in enum order and calls one helper per
 * type. Each helper reads its amount through getEffectiveExpenses and its limits from the donation
 * deduction config, and passes fixed amounts through reduceByTaxDays. A type whose donation amount
 * is null gets a null result from its helper. charityMaxDeductionAmount is also offered on its own
 * through the service interface and is reused by the charity helper as its cap.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IDonationDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCDonationDeductionDefaultImpl extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDonationDeductionService {

    /**
     * Used only to warn about a deduction type that getEffectiveExpenses cannot map.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(UTCDonationDeductionDefaultImpl.class);


    /**
     * Constructor.
     *
     * @param taxRegistry The registry.
     * @param config      The configuration file or null.
     */
    public UTCDonationDeductionDefaultImpl(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }


    /** {@inheritDoc} */
    @Override
    public boolean requires(IUtcId id) {

        // Inputs read: the listed globals, the donations limit base for the charity cap, and the
        // charity and political donation amounts. Any other id returns false.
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
        } else if (id instanceof IUtcRevenue.RevenueId) {
            switch ((IUtcRevenue.RevenueId) id) {
                case DonationsLimitBase:
                    return true;
                default:
                    return false;
            }
        } else if (id instanceof IUtcDonations.DonationsId) {
            switch ((IUtcDonations.DonationsId) id) {
                case CHARITY:
                case POLITICAL:
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }


    /** {@inheritDoc} */
    @Override
    public BigDecimal deduction(Set<IUtcDonationDeductionService.IncomeDeductionType> what,
                                IUtcTaxGlobalsNp globals,
                                IUtcRevenue revenue,
                                IUtcDonations donations) {

        // Stays null until a requested type is handled, so an empty set yields null. what must not
        // be null, because contains is called on it.
        BigDecimal result = null;

        // Iterating the enum rather than the set fixes the order of summing. Types other than
        // CHARITY and POLITICAL fall to the default case and add nothing.
        for (IUtcDonationDeductionService.IncomeDeductionType type : IUtcDonationDeductionService.IncomeDeductionType.values()) {

            if (!what.contains(type)) {
                continue;
            }

            switch (type) {
                case CHARITY:
                    BigDecimal charityDeduction = calculateCharityDeduction(globals, revenue, donations);
                    result = BigMathUtils.add(result, charityDeduction);
                    break;
                case POLITICAL:
                    BigDecimal politicalDeduction = calculatePoliticalDeduction(globals, revenue, donations);
                    result = BigMathUtils.add(result, politicalDeduction);
                    break;
                default:
                    break;
            }
        }

        return result;
    }


    /**
     * Private helper to calculate the deduction for 'political' donations.
     *
     * @param globals   The tax globals.
     * @param revenue   The revenue.
     * @param donations The donations
     *
     * @return The deduction, or null if no deductions at all should be calculated.
     */
    private BigDecimal calculatePoliticalDeduction(IUtcTaxGlobalsNp globals,
                                                   IUtcRevenue revenue,
                                                   IUtcDonations donations) {

        // Null expenses mean there is no political donation amount, and the helper returns null
        // for this type.
        BigDecimal expenses = getEffectiveExpenses(IUtcDonationDeductionService.IncomeDeductionType.POLITICAL, donations);
        if (expenses == null) {
            return null;
        }

        IDonationDeductionConfig config = getServiceConfig().getDonationDeductionConfig();
        boolean isCouple = globals.isCouple();

        // The couple or single limit is picked from the config. If reduceByTaxDays returns null,
        // the expenses are taken uncapped. Example: expenses of 25000 against a limit of 20000
        // give 20000.
        BigDecimal maxDeduction = isCouple
                ? config.politicalLimitCouple()
                : config.politicalLimitSingle();

        maxDeduction = reduceByTaxDays(globals, maxDeduction);
        BigDecimal deduction = (maxDeduction == null)
                ? expenses
                : BigMathUtils.min(maxDeduction, expenses);

        // A negative result ends as zero rather than reducing the total.
        return (BigMathUtils.compare(deduction, BigDecimal.ZERO) < 0)
                ? BigDecimal.ZERO
                : deduction;
    }


    /**
     * Private helper to calculate the deduction for charity donations.
     *
     * @param globals   The tax globals.
     * @param revenue   The revenue.
     * @param donations The donations.
     *
     * @return The deduction, or null if no deductions at all should be calculated.
     */
    private BigDecimal calculateCharityDeduction(IUtcTaxGlobalsNp globals,
                                                 IUtcRevenue revenue,
                                                 IUtcDonations donations) {

        IDonationDeductionConfig config = getServiceConfig().getDonationDeductionConfig();
        BigDecimal expenses = getEffectiveExpenses(IUtcDonationDeductionService.IncomeDeductionType.CHARITY, donations);
        if (expenses == null) {
            return null;
        }

        // The retention amount is taken off first; the minimum test and the cap apply to the
        // remainder.
        BigDecimal adjustedExpenses = BigMathUtils.subtract(expenses, config.charityRetentionAmount());
        // expenses is non-null at this point, so deduction starts at zero. An amount that fails
        // any test below therefore yields zero, not null.
        BigDecimal deduction = (expenses == null)
                ? null
                : BigDecimal.ZERO;

        if (BigMathUtils.compare(adjustedExpenses, BigDecimal.ZERO) > 0) { // is greater than
            // A missing minimum lets any positive remainder through; otherwise the remainder must
            // reach the minimum. Example: expenses 1000 with a retention of 100 and a minimum of
            // 100 leave 900, which passes.
            if ((config.charityMinExpensesAmount() == null)
                    || (BigMathUtils.compare(adjustedExpenses, config.charityMinExpensesAmount()) >= 0)) { // is greater or equal then

                // With neither a rate nor a base amount configured, the remainder is uncapped.
                // Otherwise it is capped by charityMaxDeductionAmount; if that returns null, the
                // deduction stays zero.
                if ((config.charityLimitRate() == null) && (config.charityLimitBaseAmount() == null)) {
                    deduction = adjustedExpenses;
                } else {
                    BigDecimal maxDeduction = charityMaxDeductionAmount(globals, revenue);
                    if (maxDeduction != null) {
                        deduction = BigMathUtils.min(adjustedExpenses, maxDeduction);
                    }
                }
            }
        }

        return (BigMathUtils.compare(deduction, BigDecimal.ZERO) < 0)
                ? BigDecimal.ZERO
                : deduction;
    }


    /** {@inheritDoc} */
    @Override
    public BigDecimal charityMaxDeductionAmount(IUtcTaxGlobalsNp globals, IUtcRevenue revenue) {

        // The cap is the donations limit base times the configured rate. When a base amount is
        // set, the cap is raised to the tax-days-adjusted base amount, and it never goes below
        // zero. Example: a base of 50000 at rate 0.2 gives 10000. A base amount of 5000 leaves it
        // at 10000, while 12000, left unchanged by reduceByTaxDays, would raise it to 12000.
        IDonationDeductionConfig config = getServiceConfig().getDonationDeductionConfig();

        BigDecimal netRevenue = revenue.getDonationsLimitBase();
        BigDecimal maxDeduction = BigMathUtils.multiply(netRevenue, config.charityLimitRate());

        if (config.charityLimitBaseAmount() != null) {
            maxDeduction = BigMathUtils.max(maxDeduction, reduceByTaxDays(globals, config.charityLimitBaseAmount()));
        }

        if ((maxDeduction != null)
                && (BigMathUtils.compare(maxDeduction, BigDecimal.ZERO) < 0)) {
            maxDeduction = BigDecimal.ZERO;
        }

        return maxDeduction;
    }


    /**
     * Helper to fetch the expenses corresponding to the requested deduction type.
     *
     * @param type      The deduction type
     * @param donations The donations.
     *
     * @return The expenses.
     */
    protected BigDecimal getEffectiveExpenses(IUtcDonationDeductionService.IncomeDeductionType type, IUtcDonations donations) {

        // Maps a deduction type to its amount in donations; donations must not be null for the two
        // mapped types.
        switch (type) {
            case CHARITY:
                return donations.getCharityDonations();

            case POLITICAL:
                return donations.getPoliticalDonations();

            // Unmapped types are logged and yield null, which both helpers treat as no deduction.
            default:
                LOGGER.warn("unexpected", "unsupported type [" + type + "]");
        }

        return null;
    }
}
