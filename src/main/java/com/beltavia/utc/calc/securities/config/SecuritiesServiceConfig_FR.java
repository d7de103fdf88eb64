/*
 * Adds nothing to the federal values; the class-name suffix FR gives ModuleType FR.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_FR extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_FR(int taxYear) {
        super(taxYear);
    }

}
