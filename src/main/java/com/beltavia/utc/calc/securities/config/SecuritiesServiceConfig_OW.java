/*
 * Adds nothing to the federal values; the class-name suffix OW gives ModuleType OW.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_OW extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_OW(int taxYear) {
        super(taxYear);
    }

}
