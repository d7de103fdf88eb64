/*
 * Years for which stylesheet configurations can exist, each tied to its numeric tax year, with a
 * lookup from the number back to the constant.
 */
package com.beltavia.module.domain.ch.importer.transformation.config;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum StylesheetYear {
    Y_2017(2017),
    Y_2018(2018),
    Y_2019(2019),
    Y_2020(2020);
    private static final Logger LOGGER = LoggerFactory.getLogger(StylesheetYear.class);
    private int m_taxYear;

    StylesheetYear(int taxYear) {
        this.m_taxYear = taxYear;
    }

    public int getTaxYear() {
        return m_taxYear;
    }

    /**
     * Linear search over the constants: get(2019) returns Y_2019, while get(2016) throws
     * IllegalArgumentException whose message lists the constant names joined by commas, such as
     * Y_2017,Y_2018,Y_2019,Y_2020.
     */
    public static StylesheetYear get(int taxYear) {
        for (StylesheetYear stylesheetYear : values()) {
            if (stylesheetYear.getTaxYear() == taxYear) {
                return stylesheetYear;
            }
        }
        throw new IllegalArgumentException("Unsupported year. Known versions: [" + StringUtils.join(StylesheetYear.values(), ',') + "]");
    }
}
