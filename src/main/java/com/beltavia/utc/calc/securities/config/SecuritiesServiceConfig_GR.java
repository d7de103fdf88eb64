/*
 * Adds nothing to the federal values; the class-name suffix GR gives ModuleType GR.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_GR extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_GR(int taxYear) {
        super(taxYear);
    }

}
