/*
 * Adds nothing to the federal values; the class-name suffix BL gives ModuleType BL.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_BL extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_BL(int taxYear) {
        super(taxYear);
    }

}
