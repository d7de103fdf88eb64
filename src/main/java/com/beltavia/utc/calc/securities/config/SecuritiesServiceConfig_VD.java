/*
 * Securities tax settings for the VD variant of SecuritiesServiceConfig_CH. It uses a 0.0015 admin
 * costs flat rate with the inherited cap, DotThree for qualified private revenue and DotFour for
 * qualified business revenue.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecuritiesServiceConfig_VD extends SecuritiesServiceConfig_CH  {
    private final static Logger LOGGER = LoggerFactory.getLogger(SecuritiesServiceConfig_VD.class);

    public SecuritiesServiceConfig_VD(int taxYear) {
        super(taxYear);
    }

    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String options) {
        // For example, a flat base of 1,000,000 gives 1,500 before any cap or tax day reduction.
        return new AdminCostsFlatRate[] {
            new AdminCostsFlatRate(new BigDecimal("0.0015")) // 0.15% from all securities
        };
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue() {
        return DotThree;
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue() {
        // This is the only one of these configurations where the business rate differs from the
        // private rate, so qualifiedGrossRevenueBusiness inverts DotFour here.
        return DotFour;
    }

}
