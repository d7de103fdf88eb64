/*
 * Per-head amounts read from IConfiguration under the Keys constants. The default getters just
 * call get(key), so they return null when no value is stored. ChildIncrement and Limit have no
 * getter and are read through get directly.
 */
package com.beltavia.tax.components.interfaces.const_np;

import java.math.BigDecimal;

import com.beltavia.tax.data.IConfiguration;

/**
 * Betraege pro Kopf: Grundbetrag und Zuschlaege je nach Haushalt, mit Grenzen.
 */
public interface IPerCapita extends IConfiguration
{
    /**
     * Limit holds a different type than the other keys, so it is read with the typed get(key,
     * type).
     */
    enum Keys
    {
        Basic,
        ChildIncrement,
        CoupleIncrement,
        SingleIncrement,
        SingleParentIncrement,
        /** IRamp[] oder IPerCapita */
        Limit
    }

    default BigDecimal getBasic()
    {
        return get(Keys.Basic);
    }

    default BigDecimal getCoupleIncrement()
    {
        return get(Keys.CoupleIncrement);
    }

    default BigDecimal getSingleParentIncrement()
    {
        return get(Keys.SingleParentIncrement);
    }

    default BigDecimal getSingleIncrement()
    {
        return get(Keys.SingleIncrement);
    }
}
