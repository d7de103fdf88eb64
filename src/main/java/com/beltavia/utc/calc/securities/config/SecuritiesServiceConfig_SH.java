/*
 * Adds nothing to the federal values; the class-name suffix SH gives ModuleType SH.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_SH extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_SH(int taxYear) {
        super(taxYear);
    }

}
