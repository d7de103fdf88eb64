/*
 * Adds nothing to the federal values; the class-name suffix SO gives ModuleType SO.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_SO extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_SO(int taxYear) {
        super(taxYear);
    }

}
