/*
 * Adds nothing to the federal values; the class-name suffix TG gives ModuleType TG.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_TG extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_TG(int taxYear) {
        super(taxYear);
    }

}
