/*
 * Adds nothing to the federal values; the class-name suffix GL gives ModuleType GL.
 */
package com.beltavia.utc.calc.securities.config;

public class SecuritiesServiceConfig_GL extends SecuritiesServiceConfig_CH {

    public SecuritiesServiceConfig_GL(int taxYear) {
        super(taxYear);
    }

}
