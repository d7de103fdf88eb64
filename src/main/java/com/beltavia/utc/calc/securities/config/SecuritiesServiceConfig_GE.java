/*
 * Adds nothing to the federal values; the class-name suffix GE gives ModuleType GE.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_GE extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_GE(int taxYear) {
        super(taxYear);
    }

}
