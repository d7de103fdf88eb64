/*
 * Adds nothing to the federal values; the class-name suffix AG gives ModuleType AG.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_AG extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_AG(int taxYear) {
        super(taxYear);
    }

}
