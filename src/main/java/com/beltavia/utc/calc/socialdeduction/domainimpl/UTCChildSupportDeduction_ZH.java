/*
 * Applies the CH child support deduction rules unchanged, passing only the registry and
 * configuration to the parent constructor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

public class UTCChildSupportDeduction_ZH extends UTCChildSupportDeduction_CH {
    public UTCChildSupportDeduction_ZH(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
}
