/*
 * Adds nothing to the federal values; the class-name suffix BE gives ModuleType BE.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_BE extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_BE(int taxYear) {
        super(taxYear);
    }

}
