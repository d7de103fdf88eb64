/*
 * Computes NW child income deductions. Each child that passes the criteria adds one amount, chosen
 * by the first matching type in the order STANDARD, EDUCATION_EXTERNAL, RESIDENCE_EXTERNAL, times
 * the STANDARD factor. The sum may then be reduced by tax days as a whole. Partial factors from
 * the CH module become full when the parents' tax reduction factor is non-zero, and null
 * otherwise. Asset factors apply only to minor children.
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
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigNW;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_NW extends UTCChildDeduction_CH
{
    public UTCChildDeduction_NW(ITaxRegistry taxRegistry, TaxConfig config)
    {
        super(taxRegistry, config);
    }

    @Override
    public TaxConfigNW getServiceConfig()
    {
        return (TaxConfigNW) super.getServiceConfig();
    }

    /**
     * A null criteria counts every child. With no children, or none passing the criteria, result
     * stays null when it is handed on.
     */
    @Override
    public BigDecimal incomeDeduction(Set<ChildTypeIncome> what, Criteria criteria, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild... children)
    {
        BigDecimal result = null;
        
        for (int i = 0; i < children.length; i++)
        {
            if(criteria == null || criteria.isSatisfied(globals, children[i]))
                result = BigMathUtils.add(result, incomeDeductionOne(what, globals, revenue, children[i]));
        }
                    
        // When shouldReduceInTotal() is true, the tax-day reduction runs once on the sum, not per
        // child.
        return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
    }
    
    
    @Override
    protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child)
    {
        BigDecimal result = null;
        
        // Only one branch runs per child. If what holds both STANDARD and EDUCATION_EXTERNAL, only
        // the STANDARD amount counts; if it holds none of the three types, the result is null.
        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.STANDARD)) {
            BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);              
            BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
            result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
        }
        else if(what.contains(IUtcChildDeductionService.ChildTypeIncome.EDUCATION_EXTERNAL)) {
            BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);              
            BigDecimal amount = new BigDecimal(getServiceConfig().childMaxExternalEducationDeductionAmount());
            result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
        }
        else if(what.contains(IUtcChildDeductionService.ChildTypeIncome.RESIDENCE_EXTERNAL)) {
            BigDecimal lIndex = child.getDeductionIndex();
            // A missing deduction index is passed to the config lookup as -1, and the amount for
            // that index is used.
            int lIntIndex = -1;
            if(lIndex != null)
                lIntIndex = lIndex.intValue();
            
            BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);              
            BigDecimal amount = new BigDecimal(getServiceConfig().childMaxResidenceExternalDeductionAmount(lIntIndex));
            result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
        }
        return result;
    }
    
    @Override
    public BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(selector, globals, child);
        // Null, zero and full factors are returned as they are; only a partial factor is checked
        // against the parents' factor.
        if(f == null || f == BigDecimal.ZERO || f == FULL_FACTOR)
            return f;
        
        BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
        // Unlike the other services, a zero or missing parents' factor gives null here rather than
        // zero.
        return (e != null && e != BigDecimal.ZERO) ? FULL_FACTOR : null;
    }

    
    
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        // Children who are not minors have no asset factor (null).
        if (isMinorChild(globals, child))
        {
            return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        }

        return null;
    }

}
