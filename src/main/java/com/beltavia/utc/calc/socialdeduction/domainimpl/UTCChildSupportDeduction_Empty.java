/*
 * Implements the child support deduction service so that no deduction ever applies. It asks for no
 * input fields, and every income or asset query, deduction or factor, answers null whatever
 * globals or children are passed.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_Empty
                extends UTCAbstractTaxCalcService<TaxConfig>
                implements IUtcChildSupportDeductionService {

    public UTCChildSupportDeduction_Empty(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
    
    /**
     * No field id of any kind is reported as needed, so no child or global data has to be
     * collected for this service.
     */
    @Override
    public boolean requires(IUtcId _fieldId) {
        return false;
    }

    /**
     * All four results are null rather than zero, and the child arguments, even an empty array,
     * are never read.
     */
    @Override
    public BigDecimal incomeDeduction(IUtcTaxGlobalsNp _globals, IUtcChild... _child) {
        return null;
    }

    @Override
    public BigDecimal incomeFactor(IUtcTaxGlobalsNp _globals, IUtcChild... _child) {
        return null;
    }

    @Override
    public BigDecimal assetDeduction(IUtcTaxGlobalsNp _globals, IUtcChild... _child) {
        return null;
    }

    @Override
    public BigDecimal assetFactor(IUtcTaxGlobalsNp _globals, IUtcChild... _child) {
        return null;
    }
}
