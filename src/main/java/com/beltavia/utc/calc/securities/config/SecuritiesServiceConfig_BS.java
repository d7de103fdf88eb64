/*
 * Adds nothing to the federal values; the class-name suffix BS gives ModuleType BS.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_BS extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_BS(int taxYear) {
        super(taxYear);
    }

}
