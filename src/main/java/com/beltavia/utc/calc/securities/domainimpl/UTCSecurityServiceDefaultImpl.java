/*
 * Computes securities-related tax amounts from the active SecuritiesServiceConfig. These are the
 * admin costs flat base and deduction, lottery income splits and deductions, and partial taxation
 * deductions for qualified revenue and assets, along with their inverses. The admin deduction
 * flows from taxValueFlatBase through the configured rate bands, then the cap, then
 * reduceByTaxDays. Lottery results rely on a threshold split between a taxable helper and a
 * tax-free helper that complement each other. Amounts are summed with BigMathUtils starting from
 * null, so a call with no matching securities returns null rather than zero.
 */
package com.beltavia.utc.calc.securities.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;
import com.beltavia.utc.calc.securities.api.SecuritiesServiceConfig;

import java.math.BigDecimal;

public class UTCSecurityServiceDefaultImpl extends UTCAbstractTaxCalcService<TaxCalcConfig> implements IUtcSecurityService {

    public UTCSecurityServiceDefaultImpl(ITaxRegistry taxRegistry, TaxCalcConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch ((IUtcTaxGlobalsNp.GlobalsId)id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return false;
            }
        }
        if (id instanceof IUtcSecurity.UtcSecurityId) {
            switch ((IUtcSecurity.UtcSecurityId)id) {
                case Kind:
                case TaxValueEndOfYear:         // needed to build TaxValueFlatBase
                case Qualified:
                case Lottery:
                case TaxValueFlatBase:
                case GrossRevenue:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public SecuritiesServiceConfig getServiceConfig() {
        return (SecuritiesServiceConfig)super.getServiceConfig();
    }

    @Override
    public BigDecimal declaredTaxFreeLotteryIncome(IUtcTaxGlobalsNp globals, IUtcSecurity... security) {
        BigDecimal taxFreeIncome = null;
        // With an empty array, or with no lottery amounts under the threshold, the result stays
        // null.
        for (IUtcSecurity s : security) {
            taxFreeIncome = BigMathUtils.add(taxFreeIncome, getTaxFreeLotteryIncome(s));
        }
        return taxFreeIncome;
    }

    @Override
    public BigDecimal taxFreeLotteryGain(IUtcTaxGlobalsNp globals, IUtcSecurity... security) {
        // This is a fixed config value; neither the globals nor the securities affect it.
        return getServiceConfig().getTaxFreeLotteryGain();
    }

    @Override
    public BigDecimal administrationCostFlatRateDeduction(IUtcTaxGlobalsNp globals, String options, IUtcSecurity... security) {
        // Builds the flat base from the securities and then uses the same path as callers that
        // already hold a base.
        BigDecimal taxValue = taxValueFlatBase(globals, security);
        return administrationCostFlatRateDeduction(globals, taxValue, options);
    }

    @Override
    public BigDecimal administrationCostFlatRateDeduction(IUtcTaxGlobalsNp globals, BigDecimal taxValueFlatBase, String options) {
        // A missing base yields no deduction (null), whereas a negative base yields an explicit
        // zero.
        if (taxValueFlatBase == null) {
            return null;
        }
        if (BigMathUtils.compare(taxValueFlatBase, BigDecimal.ZERO) < 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal deduction = null;

        // Each rate either applies to the whole base (no assetFrom) or only to its band between
        // assetFrom and assetTo. For example, with bands from 0 to 100,000 and from 100,000
        // upward, a base of 150,000 is charged 100,000 at the first rate and 50,000 at the second.
        for (AdminCostsFlatRate rate : getServiceConfig().getAdminCostsFlatRates(options)) {
            BigDecimal value = taxValueFlatBase;
            if (rate.getAssetFrom() != null) {
                if (BigMathUtils.compare(rate.getAssetFrom(), taxValueFlatBase) > 0) {
                    // Bands are assumed to be ordered by ascending assetFrom: the first band
                    // starting above the base ends the loop, and later bands are never looked at.
                    break;
                }
                // only the part of the value within the band counts
                if (rate.getAssetTo() != null) {
                    value = BigMathUtils.min(value, rate.getAssetTo());
                }
                value = BigMathUtils.subtract(value, rate.getAssetFrom());
            }
            deduction = BigMathUtils.add(deduction, BigMathUtils.multiply(value, rate.getRate()));
        }
        // The cap is applied to the full-year amount before reduceByTaxDays, so the reduction
        // applies to the capped value.
        deduction = limitToMaxAdministrationCostFlat(deduction, options);
        deduction = reduceByTaxDays(globals, deduction);
        return deduction;
    }


    protected BigDecimal limitToMaxAdministrationCostFlat(BigDecimal deduction, String options) {
        // A null maximum from the config means the deduction is left uncapped.
        BigDecimal maxDeduction = getServiceConfig().getMaxAdminCostsFlatRateDeduction();
        if (maxDeduction != null) {
            deduction = BigMathUtils.min(deduction, maxDeduction);
        }
        return deduction;
    }

    @Override
    public BigDecimal taxValueFlatBase(IUtcTaxGlobalsNp globals, IUtcSecurity... security) {
        BigDecimal taxValue = null;
        BigDecimal taxValueQualifiedPrivate = null;
        for (IUtcSecurity s : security) {
            // only private securities count
            if (!Boolean.TRUE.equals(s.isBusinessSecurity())) {
                taxValue = BigMathUtils.add(taxValue, s.getTaxValueFlatBase());
                if (Boolean.TRUE.equals(s.isQualified())) {
                    taxValueQualifiedPrivate = BigMathUtils.add(taxValueQualifiedPrivate, s.getTaxValueFlatBase());
                }
            }
        }
        // The qualified private asset rate removes a share of the qualified holdings from the
        // base. With VS's 0.4, a private total of 100,000 that includes 50,000 qualified becomes
        // 80,000.
        if (taxValueQualifiedPrivate != null) {
            BigDecimal rate = getServiceConfig().getDeductionPartialTaxationRateForQualifiedPrivateAsset();
            if (rate != null) {
                BigDecimal deductionQualifiedPrivate = BigMathUtils.multiply(taxValueQualifiedPrivate, rate);
                taxValue = BigMathUtils.subtract(taxValue, deductionQualifiedPrivate);
            }
        }
        return taxValue;
    }

    @Override
    public boolean hasAdministrationCostsFlatRateDeduction() {
        // Asks the config with null options, so it reflects the config's default rate list.
        return getServiceConfig().getAdminCostsFlatRates(null).length > 0;
    }

    @Override
    public BigDecimal lotteryIncomeCostsFlatDeduction(IUtcTaxGlobalsNp globals, IUtcSecurity... security) {
        BigDecimal rate = getServiceConfig().getLotteryIncomeCostsFlatRate();
        BigDecimal max = getServiceConfig().getMaxLotteryIncomeCostsFlatDeduction();
        // Without a configured rate there is no deduction (null), even when taxable lottery
        // securities exist.
        if (rate == null) {
            return null;
        }
        BigDecimal deductionTotal = null;
        for (IUtcSecurity s : security) {
            BigDecimal taxableLotteryIncome = getTaxableLotteryIncome(s);
            if (taxableLotteryIncome != null) {
                BigDecimal deduction = BigMathUtils.multiply(taxableLotteryIncome, rate);
                // The maximum limits each security's deduction separately, not the total across
                // securities.
                if (max != null) {
                    deduction = BigMathUtils.amin(deduction, max);
                }
                deduction = BigMathUtils.positive(deduction, BigDecimal.ZERO);
                deductionTotal = BigMathUtils.add(deductionTotal, deduction);
            }
        }
        return deductionTotal;
    }

    protected BigDecimal getTaxableLotteryIncome(IUtcSecurity security) {
        // Gross revenue strictly above the threshold is taxable in full, not just the excess. With
        // a threshold of 1000, a gross of 1001 returns 1001 and a gross of 1000 returns null. A
        // null threshold makes every lottery amount taxable.
        BigDecimal threshold = getServiceConfig().getLotteryIncomeTaxThreshold();
        // Lotteriegewinne bis zum Schwellenwert werden nicht besteuert
        if (Boolean.TRUE.equals(security.isLotteryIncome()) && security.getGrossRevenue() != null
                && (threshold == null || BigMathUtils.compare(security.getGrossRevenue(), threshold) > 0)) {
            return security.getGrossRevenue();
        }
        return null;
    }

    protected BigDecimal getTaxFreeLotteryIncome(IUtcSecurity security) {
        // Mirrors getTaxableLotteryIncome: a lottery amount at or below the threshold is tax-free.
        // A null threshold makes nothing tax-free, so each lottery security lands in exactly one
        // of the two helpers.
        BigDecimal threshold = getServiceConfig().getLotteryIncomeTaxThreshold();
        // Lotteriegewinne bis zum Schwellenwert werden nicht besteuert
        if (Boolean.TRUE.equals(security.isLotteryIncome()) && security.getGrossRevenue() != null
                && threshold != null && BigMathUtils.compare(security.getGrossRevenue(), threshold) <= 0) {
            return security.getGrossRevenue();
        }
        return null;
    }

    @Override
    public BigDecimal qualifiedRevenuePrivateDeduction(IUtcTaxGlobalsNp globals, BigDecimal revenue) {
        // The deduction is revenue times the configured private revenue rate.
        return BigMathUtils.multiply(revenue, getServiceConfig().getDeductionPartialTaxationRateForQualifiedPrivateRevenue());
    }

    @Override
    public BigDecimal qualifiedRevenueBusinessDeduction(IUtcTaxGlobalsNp globals, BigDecimal revenue) {
        return BigMathUtils.multiply(revenue, getServiceConfig().getDeductionPartialTaxationRateForQualifiedBusinessRevenue());
    }

    @Override
    public BigDecimal qualifiedGrossRevenueBusiness(IUtcTaxGlobalsNp globals, BigDecimal revenue) {
        // Reverses a net amount that has had the business deduction taken off: revenue / (1 -
        // rate). For example, a rate of 0.4 turns 600 back into 1000. Without a rate the revenue
        // is returned unchanged.
        BigDecimal rate = getServiceConfig().getDeductionPartialTaxationRateForQualifiedBusinessRevenue();
        if (rate != null) {
            return BigMathUtils.divide(revenue, BigMathUtils.subtract(BigDecimal.ONE, rate));
        }
        return revenue;
    }

    @Override
    public BigDecimal qualifiedGrossRevenueBusiness2(IUtcTaxGlobalsNp globals, BigDecimal deduction) {
        // Recovers the gross from the deduction itself: deduction / rate, so a deduction of 400 at
        // 0.4 gives 1000. Without a rate it returns null.
        BigDecimal rate = getServiceConfig().getDeductionPartialTaxationRateForQualifiedBusinessRevenue();
        if (rate != null) {
            return BigMathUtils.divide(deduction, rate);
        }
        return null;
    }

    @Override
    public BigDecimal qualifiedGrossAssetPrivate(IUtcTaxGlobalsNp globals, BigDecimal asset) {
        // Undoes the asset reduction made in taxValueFlatBase. With 0.4, a reduced asset of 60,000
        // divided by 0.6 gives 100,000.
        BigDecimal rate = getServiceConfig().getDeductionPartialTaxationRateForQualifiedPrivateAsset();
        if (rate != null) {
            return BigMathUtils.divide(asset, BigMathUtils.subtract(BigDecimal.ONE, rate));
        }
        return asset;
    }
}
