/*
 * Security service for the VD variant. Every calculation is inherited from
 * UTCSecurityServiceDefaultImpl, and its one override returns the default flat base unchanged.
 */
package com.beltavia.utc.calc.securities.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;

import java.math.BigDecimal;

public class UTCSecurityService_VD extends UTCSecurityServiceDefaultImpl {

    public UTCSecurityService_VD(ITaxRegistry taxRegistry, TaxCalcConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public BigDecimal taxValueFlatBase(IUtcTaxGlobalsNp globals, IUtcSecurity... security) {
        // The result is the inherited flat base as is, with no further adjustment here.
        BigDecimal taxValue = super.taxValueFlatBase(globals, security);

        return taxValue;
    }

}
