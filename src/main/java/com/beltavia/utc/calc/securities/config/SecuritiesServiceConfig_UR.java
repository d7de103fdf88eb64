/*
 * Securities tax settings for the UR variant of SecuritiesServiceConfig_CH. A single 0.003 admin
 * costs flat rate is capped at 5000, and both qualified revenue partial taxation rates return the
 * inherited DotFive.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;

import java.math.BigDecimal;

public class SecuritiesServiceConfig_UR extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_UR(int taxYear) {
        super(taxYear);
    }

    @Override
    public BigDecimal getMaxAdminCostsFlatRateDeduction() {
        return BigDecimal.valueOf(5000);
    }

    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String options) {
        return new AdminCostsFlatRate[] {
                new AdminCostsFlatRate(new BigDecimal("0.003")) // 0.3% from all securities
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
