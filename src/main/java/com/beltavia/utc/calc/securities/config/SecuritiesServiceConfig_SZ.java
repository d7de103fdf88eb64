/*
 * Adds nothing to the federal values; the class-name suffix SZ gives ModuleType SZ.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_SZ extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_SZ(int taxYear) {
        super(taxYear);
    }

}
