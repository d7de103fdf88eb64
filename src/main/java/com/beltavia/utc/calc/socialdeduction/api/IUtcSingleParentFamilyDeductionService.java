/*
 * Declares a single-parent family deduction with the same parameter shape as the modest-income
 * service. Selected types, tax globals, children, income and assets are combined into one
 * BigDecimal.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

public interface IUtcSingleParentFamilyDeductionService extends SocialDeductionService, IUtcService {
    enum IncomeDeductionType {
        DEFAULT
    };

    BigDecimal deduction(Set<IncomeDeductionType> incomeDeductionTypes,
                                           IUtcTaxGlobalsNp taxGlobals, 
                                           IUtcChild[] children,
                                           BigDecimal income,
                                           BigDecimal assets);
}
