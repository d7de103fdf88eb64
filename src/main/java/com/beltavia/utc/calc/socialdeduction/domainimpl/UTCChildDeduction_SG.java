/*
 * Computes SG child income deductions. One of two config amounts is chosen by whether the child is
 * in education, then multiplied by the STANDARD factor. The factor is forced to zero when higher
 * support from the taxable person is explicitly false. Otherwise partial CH factors become full or
 * zero through the parents' tax reduction factor. Asset factors apply only to minors.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSG;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_SG extends UTCChildDeduction_CH
{
    static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_SG.class);
    
    
    public UTCChildDeduction_SG(ITaxRegistry taxRegistry, TaxConfig config)
    {
        super(taxRegistry, config);
    }

    @Override
    public TaxConfigSG getServiceConfig()
    {
        return (TaxConfigSG) super.getServiceConfig();
    }
    
    
    @Override
    protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child)
    {
        BigDecimal result = null;

        if(child.isInEducation()) {
        	BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionScholarAmount());
            BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        	result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
        	}
        else {
        	BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionPreScholarAmount());
            BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        	result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
        	}                    
        return result;
    }
    
    @Override
    public BigDecimal incomeFactorOne(ChildTypeIncome what, IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(what, globals, child);
        // The support flag can be null; null skips this check, while an explicit false gives zero
        // whatever the CH factor is.
        if(child.hasHigherSupportFromTaxablePerson() != null && !child.hasHigherSupportFromTaxablePerson())
        	return BigDecimal.ZERO;
        if(f == null || f == BigDecimal.ZERO || f == FULL_FACTOR)
        	return f;
        // A partial factor is never kept: it becomes full or zero. A null parents' factor yields
        // zero.
        BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
        return (e != null && e.signum() != 0) ? FULL_FACTOR : BigDecimal.ZERO;
    }
    
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        if (isMinorChild(globals, child))
        {
            return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        }

        return null;
    }
}
