/*
 * Uses the CH child support rules with two changes: the child's own income and own assets are
 * always reported as needed inputs, and the income factor for a single child is always null. Its
 * configuration is read as TaxConfig_GE.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_GE;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_GE extends UTCChildSupportDeduction_CH {

    public UTCChildSupportDeduction_GE(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
    
    @Override
    public TaxConfig_GE getServiceConfig() {
        return (TaxConfig_GE) super.getServiceConfig();
    }
    
    @SuppressWarnings("incomplete-switch")
    @Override
    public boolean requires(IUtcId _fieldId) {
        if (_fieldId instanceof IUtcChild.ChildId) {
            switch((IUtcChild.ChildId) _fieldId) {
            case OwnIncome:
            case OwnAssets:
                return true;
            }
        }
        return super.requires(_fieldId);
    }
    
    @Override
    public BigDecimal incomeFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        return null;
    }
}
