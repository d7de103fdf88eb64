/*
 * Changes only the asset factor of the CH child-deduction service for SH. For a minor child, it
 * takes the STANDARD factor from incomeFactor; a partial value becomes full when the CH parents'
 * tax reduction factor is non-zero, and null otherwise. Children who are not minors get null.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SH;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_SH extends UTCChildDeduction_CH
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_SH.class);
    
    
    public UTCChildDeduction_SH(ITaxRegistry taxRegistry, TaxConfig_SH config)
    {
        super(taxRegistry, config);
    }

    
    @Override
    public void initService()
    {
        super.initService();
    }


    @Override
    public TaxConfig_SH getServiceConfig()
    {
        return (TaxConfig_SH) super.getServiceConfig();
    }

    
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        if (isMinorChild(globals, child))
        {
        	BigDecimal childDeductionFactor = incomeFactor(ChildTypeIncome.STANDARD, globals, child);
            // Null, zero and one are returned unchanged; only a partial value goes on to the
            // parents' factor check.
            if(childDeductionFactor == null || childDeductionFactor == BigDecimal.ZERO || childDeductionFactor == BigDecimal.ONE)
            	return childDeductionFactor;
            BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
            return (e != null && e != BigDecimal.ZERO) ? FULL_FACTOR : null;
        }

        return null;
    }
}
