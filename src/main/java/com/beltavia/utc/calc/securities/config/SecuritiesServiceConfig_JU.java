/*
 * Adds nothing to the federal values; the class-name suffix JU gives ModuleType JU.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_JU extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_JU(int taxYear) {
        super(taxYear);
    }

}
