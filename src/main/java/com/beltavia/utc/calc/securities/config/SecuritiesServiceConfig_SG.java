/*
 * Adds nothing to the federal values; the class-name suffix SG gives ModuleType SG.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_SG extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_SG(int taxYear) {
        super(taxYear);
    }

}
