/*
 * Holds one flat administration-cost rate, optionally bound to an asset range from m_assetFrom to
 * m_assetTo; all fields are final.
 */
package com.beltavia.utc.calc.securities.api;

import java.math.BigDecimal;

public class AdminCostsFlatRate{

    private final BigDecimal m_rate;
    private final BigDecimal m_assetFrom;
    private final BigDecimal m_assetTo;

    /**
     * The one-argument form leaves both range bounds null.
     */
    public AdminCostsFlatRate(BigDecimal rate) {
        this(rate, null, null);
    }

    public AdminCostsFlatRate(BigDecimal rate, BigDecimal from, BigDecimal to) {
        m_rate = rate;
        m_assetFrom = from;
        m_assetTo = to;
    }

    public BigDecimal getRate() {
        return m_rate;
    }

    public BigDecimal getAssetFrom() {
        return m_assetFrom;
    }

    public BigDecimal getAssetTo() {
        return m_assetTo;
    }
}
