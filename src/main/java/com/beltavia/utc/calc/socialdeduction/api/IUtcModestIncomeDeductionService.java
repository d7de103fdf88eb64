/*
 * Declares a modest-income deduction bound to TaxConfig through SocialDeductionService. Its single
 * method combines the selected deduction types, tax globals and children with the caller's income
 * and assets into one BigDecimal.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

public interface IUtcModestIncomeDeductionService extends SocialDeductionService, IUtcService {
    enum IncomeDeductionType {
        PARENTS, COUPLE, SINGLE, STANDARD
    };

    BigDecimal deduction(Set<IncomeDeductionType> incomeDeductionTypes,
                                           IUtcTaxGlobalsNp taxGlobals, 
                                           IUtcChild[] children,
                                           BigDecimal income,
                                           BigDecimal assets);
}
