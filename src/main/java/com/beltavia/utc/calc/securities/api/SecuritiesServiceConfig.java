/*
 * Configuration values the securities calculations read: caps and flat rates for administration
 * and lottery costs, partial-taxation deduction rates, a lottery threshold and a per-domain
 * flat-rate table.
 */
package com.beltavia.utc.calc.securities.api;

import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public interface SecuritiesServiceConfig extends TaxCalcConfig{

    public BigDecimal getMaxAdminCostsFlatRateDeduction();

    /**
     * Returns an array of rates for the given domain, each able to carry its own asset range.
     */
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String domainName);

    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateAsset();

    public BigDecimal getLotteryIncomeTaxThreshold();

    public BigDecimal getLotteryIncomeCostsFlatRate();

    public BigDecimal getMaxLotteryIncomeCostsFlatDeduction();

    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue();

    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue();

    public BigDecimal getTaxFreeLotteryGain();
}
