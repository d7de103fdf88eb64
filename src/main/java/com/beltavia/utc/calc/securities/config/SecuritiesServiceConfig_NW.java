/*
 * Adds nothing to the federal values; the class-name suffix NW gives ModuleType NW.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_NW extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_NW(int taxYear) {
        super(taxYear);
    }

}
