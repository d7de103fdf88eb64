/*
 * Adds nothing to the federal values; the class-name suffix LU gives ModuleType LU.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_LU extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_LU(int taxYear) {
        super(taxYear);
    }

}
