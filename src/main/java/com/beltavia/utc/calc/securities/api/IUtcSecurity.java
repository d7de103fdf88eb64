/*
 * Describes one security's inputs for the tax calculation, covering its tax values, gross revenue
 * and yes-or-no flags. UtcSecurityId gives each input a string key through getKey.
 */
package com.beltavia.utc.calc.securities.api;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

public interface IUtcSecurity {

    public static final String DomainInterfaceName = "securityIntf";

    /**
     * Names the ways administration costs can be handled: a flat rate, effective costs or none.
     */
    public enum AdministrationCostType {
        Flat,
        Effective,
        None;
    }

    public enum UtcSecurityId implements IUtcId {
        TaxValueEndOfYear("taxValueEndOfYear"),
        Kind("kind"),
        Qualified("qualified"),
        Lottery("lottery"),
        GrossRevenue("grossRevenue"),
        TaxValueFlatBase("taxValueFlatBase");

        private final String m_key;

        UtcSecurityId(String key) {
            m_key = key;
        }

        @Override
        public String getKey() {
            return m_key;
        }
    }

    BigDecimal getTaxValueEndOfYear();

    /**
     * The flags return a boxed Boolean, so null is a possible value distinct from false.
     */
    Boolean isBusinessSecurity();

    Boolean isQualified();

    Boolean isLotteryIncome();

    BigDecimal getGrossRevenue();

    BigDecimal getTaxValueFlatBase();
}
