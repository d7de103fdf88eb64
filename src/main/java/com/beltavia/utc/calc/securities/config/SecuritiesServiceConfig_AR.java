/*
 * Adds nothing to the federal values; the class-name suffix AR gives ModuleType AR.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_AR extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_AR(int taxYear) {
        super(taxYear);
    }

}
