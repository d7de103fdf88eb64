/*
 * Adds nothing to the federal values; the class-name suffix AI gives ModuleType AI.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_AI extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_AI(int taxYear) {
        super(taxYear);
    }

}
