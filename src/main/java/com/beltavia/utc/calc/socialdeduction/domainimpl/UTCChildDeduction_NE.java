/*
 * Computes NE child income deductions as a config amount chosen by the child's birthdate, times a
 * factor. The factor starts from the CH module's child-deduction factor. A partial value is kept
 * only in one custody case; otherwise it becomes full or zero, depending on the CH parents' tax
 * reduction factor. Among revenue ids, only AdjustedNet is reported as required.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigNE;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_NE extends UTCChildDeduction_CH
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_NE.class);
    
    /**
     * getServiceConfig casts to TaxConfigNE, so the config passed here must be of that type.
     */
    public UTCChildDeduction_NE(ITaxRegistry taxRegistry, TaxConfig config)
    {
        super(taxRegistry, config);
    }

    @Override
    public TaxConfigNE getServiceConfig()
    {
        return (TaxConfigNE) super.getServiceConfig();
    }
    
    /**
     * The what set and the revenue are ignored; every child gets the birthdate-based amount times
     * the STANDARD factor.
     */
    @Override
    protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child)
    {
        BigDecimal result = null;

        BigDecimal amount = getServiceConfig().childDeductionAmountByBirthdate(child.getBirthdate());
        
        BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        result = BigMathUtils.multiply(amount, factor);
        
        return result;
    }
    
	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(what, globals, child);
        // Null, zero and full factors go back unchanged; only partial values reach the custody
        // rules.
        if(f == null || f == BigDecimal.ZERO || f == FULL_FACTOR)
        	return f;

        boolean gemeinsamesKind = !child.hasParentsWithSeparateTaxDeclaration();
        boolean gemeinsameSorge = child.isInJointCustody();
        boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
        boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
                
        // The partial factor f is kept only when the parents file separately, the child is in
        // joint custody and there is no minor alimony from anyone. Every other case becomes full
        // or zero. A null parents' factor gives zero.
        if(!(!gemeinsamesKind && gemeinsameSorge && !unterhaltAnderer && !unterhaltSteuerpfl))
        {
            // For example, with f = 0.5, separate filing, joint custody and alimony from a taxable
            // person, the parents' factor decides: a non-zero value gives full, and null or zero
            // gives 0.
            BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
            return (e != null && e.signum() != 0) ? FULL_FACTOR : BigDecimal.ZERO;
        }
        return f;
    }
	
	/**
	 * Of the revenue ids, only AdjustedNet is required; ids of any other kind are answered by the
	 * base class.
	 */
	@Override
    public boolean requires(IUtcId id)
    {
        if (id instanceof IUtcRevenue.RevenueId)
        {
            switch ((IUtcRevenue.RevenueId)id)
            {
                case AdjustedNet:
                    return true;

                default:
                    return false;
            }
        }
        else
        {
            return super.requires(id);
        }
    }
}
