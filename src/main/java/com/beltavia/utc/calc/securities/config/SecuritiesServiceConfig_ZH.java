/*
 * Securities tax settings for the ZH variant of SecuritiesServiceConfig_CH. It uses a single 0.003
 * admin costs flat rate capped at 6000, and DotFive for both qualified private and qualified
 * business revenue.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;

import java.math.BigDecimal;

public class SecuritiesServiceConfig_ZH extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_ZH(int taxYear) {
        super(taxYear);
    }

    @Override
    public BigDecimal getMaxAdminCostsFlatRateDeduction() {
        return BigDecimal.valueOf(6000);
    }

    /**
     * Verwaltungskosten-Pauschalspesen von 0,3 Prozent - total max. Fr. 6'000.-
     */
    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String options) {
        return new AdminCostsFlatRate[] {
            new AdminCostsFlatRate(new BigDecimal("0.003"))   // 0.3%, max. 6000
        };
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue() {
        return DotFive;
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue() {
        return DotFive;
    }

}
