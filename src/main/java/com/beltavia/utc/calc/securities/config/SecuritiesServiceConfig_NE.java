/*
 * Adds nothing to the federal values; the class-name suffix NE gives ModuleType NE.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_NE extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_NE(int taxYear) {
        super(taxYear);
    }

}
