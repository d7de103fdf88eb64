/*
 * Keeps the CH child-deduction behaviour but narrows the config to TaxConfigOW and gives every
 * child, of any age, an asset factor equal to the STANDARD income factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigOW;

import java.math.BigDecimal;

public class UTCChildDeduction_OW extends UTCChildDeduction_CH
{
    public UTCChildDeduction_OW(ITaxRegistry taxRegistry, TaxConfig config)
    {
        super(taxRegistry, config);
    }

    /**
     * Any config other than TaxConfigOW fails here with a ClassCastException.
     */
    @Override
    public TaxConfigOW getServiceConfig()
    {
        return (TaxConfigOW) super.getServiceConfig();
    }
    
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);               
    }
}
