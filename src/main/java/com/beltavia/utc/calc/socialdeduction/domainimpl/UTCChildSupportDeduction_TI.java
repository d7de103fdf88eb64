/*
 * Computes the child support deduction for adult children on the CH rules it extends, reading an
 * ITaxConfigTI that adds a personSupportLimit. A paid alimony sum between the configured
 * childSupportDeductionAmount and that limit is deducted as paid, and higher sums are capped at
 * the limit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_TI extends UTCChildSupportDeduction_CH {
    
    public UTCChildSupportDeduction_TI(ITaxRegistry _taxRegistry, ITaxConfigTI _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
    
    @Override
    public ITaxConfigTI getServiceConfig() {
        return (ITaxConfigTI) super.getServiceConfig();
    }
    
    @Override
    protected BigDecimal incomeDeductionForSupportedChild(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // A child without a birthdate, or one already having a child deduction factor, gets null.
        if (iUtcChild.getBirthdate() == null || hasChildDeductionFactor(_globals, iUtcChild))        {
            return null;
        } 
        
        boolean hasAdultAlimonyFromTaxablePerson = iUtcChild.hasAdultAlimonyFromTaxablePerson();
        boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(iUtcChild.hasAdultAlimonyFromOtherPerson());
        boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(iUtcChild.hasAdultSupportFromBothParents()); 
        
        if (isMinorChild(_globals, iUtcChild) || (!hasAdultAlimonyFromTaxablePerson && !hasAdultAlimonyFromOtherPerson && !hasAdultSupportFromBothParents)) {
            return null;
        }
        // childSupportDeductionAmount is the floor and personSupportLimit the cap. With 6000 and
        // 10000, paid 8000 gives 8000, paid 12000 gives 10000, and paid 5000 gives null.
        if (iUtcChild.getTotalAlimonyAmountPaidForAdultChild() != null) {
            BigDecimal costs = iUtcChild.getTotalAlimonyAmountPaidForAdultChild();
            BigDecimal minAmount = BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
            BigDecimal maxAmount = getServiceConfig().personSupportLimit();
            return BigMathUtils.compare(costs, minAmount) >= 0 ? BigMathUtils.min(costs, maxAmount) : null;
        }
        if (!hasAdultAlimonyFromTaxablePerson && !hasAdultAlimonyFromOtherPerson  && !hasAdultSupportFromBothParents) {
            return null;
        } 
        // Without a paid amount, any of the three support flags gives the fixed configured amount.
        return BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
    }
}
