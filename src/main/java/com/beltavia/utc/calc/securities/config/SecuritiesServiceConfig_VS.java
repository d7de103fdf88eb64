/*
 * Securities tax settings for the VS variant of SecuritiesServiceConfig_CH. It sets a 0.001 admin
 * costs flat rate capped at 1000, a qualified private asset rate that shrinks the flat base,
 * DotFour for qualified private revenue and DotFive for qualified business revenue.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecuritiesServiceConfig_VS extends SecuritiesServiceConfig_CH  {
    private final static Logger LOGGER = LoggerFactory.getLogger(SecuritiesServiceConfig_VS.class);

    public SecuritiesServiceConfig_VS(int taxYear) {
        super(taxYear);
    }

    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String options) {
        return new AdminCostsFlatRate[] {
                new AdminCostsFlatRate(new BigDecimal("0.001")) // 1.0 permill from all securities (max 1'000)
        };
    }

    @Override
    public BigDecimal getMaxAdminCostsFlatRateDeduction() {
        return BigDecimal.valueOf(1000);
    }

    /**
     * für private qualifizierte Aktiven: 40%
     */
    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateAsset() {
        // taxValueFlatBase subtracts this share from qualified private holdings, so 50,000
        // qualified out of 100,000 private leaves a base of 80,000. qualifiedGrossAssetPrivate
        // reverses the reduction by dividing by 0.6.
        return new BigDecimal("0.4");
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue() {
        return DotFour;
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue() {
        return DotFive;
    }
}
