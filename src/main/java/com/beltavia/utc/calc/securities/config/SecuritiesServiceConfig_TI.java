/*
 * Securities tax settings that override SecuritiesServiceConfig_CH for the TI variant. The admin
 * costs flat rate is a single 0.003 of the flat base, and both qualified revenue partial taxation
 * rates return the inherited DotThree. The maximum deduction and all other settings come from the
 * parent.
 */
package com.beltavia.utc.calc.securities.config;

import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecuritiesServiceConfig_TI extends SecuritiesServiceConfig_CH {
    private final static Logger LOGGER = LoggerFactory.getLogger(SecuritiesServiceConfig_TI.class);

    public SecuritiesServiceConfig_TI(int taxYear) {
        super(taxYear);
    }

    @Override
    public AdminCostsFlatRate[] getAdminCostsFlatRates(String options) {
        // A new array is built on each call, and the options argument has no effect, so
        // hasAdministrationCostsFlatRateDeduction always sees one entry.
        return new AdminCostsFlatRate[] {
                new AdminCostsFlatRate(new BigDecimal("0.003")) // 0.3% from all securities
        };
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedPrivateRevenue() {
        return DotThree;
    }

    @Override
    public BigDecimal getDeductionPartialTaxationRateForQualifiedBusinessRevenue() {
        return DotThree;
    }

}
