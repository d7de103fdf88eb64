/*
 * Computes a fixed child support deduction for adult children on top of the CH rules it extends,
 * and turns off the per-child income factor by returning null. The deduction needs a birthdate, no
 * child deduction factor, an adult child and some alimony or support. The configured
 * childSupportDeductionAmount then serves as both threshold and amount.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_FR extends UTCChildSupportDeduction_CH {

    public UTCChildSupportDeduction_FR(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
    
    @Override
    protected BigDecimal incomeDeductionForSupportedChild(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // A missing birthdate or an existing child deduction factor rules this deduction out, so
        // within this method the two never combine for one child.
        if (iUtcChild.getBirthdate() == null || hasChildDeductionFactor(_globals, iUtcChild))        {
            return null;
        } 
        
        boolean hasAdultAlimonyFromTaxablePerson = iUtcChild.hasAdultAlimonyFromTaxablePerson();
        // These two flags are Boolean objects, and Boolean.TRUE.equals treats a null answer as
        // false without unboxing.
        boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(iUtcChild.hasAdultAlimonyFromOtherPerson());
        boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(iUtcChild.hasAdultSupportFromBothParents()); 
        
        if (isMinorChild(_globals, iUtcChild) || (!hasAdultAlimonyFromTaxablePerson && !hasAdultAlimonyFromOtherPerson && !hasAdultSupportFromBothParents)) {
            return null;
        }
        // A paid amount, when given, decides alone: with a configured amount of 6000, paid 8000
        // yields 6000 and paid 4000 yields null, never the paid sum itself.
        if (iUtcChild.getTotalAlimonyAmountPaidForAdultChild() != null) {
            BigDecimal costs = iUtcChild.getTotalAlimonyAmountPaidForAdultChild();
            BigDecimal maxAmount = BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
            return BigMathUtils.compare(costs, maxAmount) >= 0 ? maxAmount : null;
        }
        // Without a paid amount, support only from another person gives null, while alimony from
        // the taxable person or support from both parents gives the full configured amount.
        if (hasAdultAlimonyFromTaxablePerson || hasAdultSupportFromBothParents) {
            return BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
        }
        return null;
    }
    
    @Override
    public BigDecimal incomeFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // Keine Besonderheiten für FR
        return null;
    }
}
