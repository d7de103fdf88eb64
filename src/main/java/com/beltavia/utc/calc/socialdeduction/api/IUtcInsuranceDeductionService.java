package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Declares insurance deductions as a TaxCalcService configured by TaxConfig, reached through
 * SocialDeductionService. All three methods take the same selected deduction types, tax globals,
 * children and supported persons, and each returns a BigDecimal.
 */
public interface IUtcInsuranceDeductionService extends SocialDeductionService, IUtcService {
    enum IncomeDeductionType {
        STANDARD, BASIC, BASIC_SMALL, BASIC_EXTRA, CHILDREN, SUPPORTED_PERSONS, STANDARD_INSURANCEFEES, STANDARD_SAVINGINTERESTS
    }


    /**
     * Only this method also receives the insurance expenses; the other two depend only on the
     * shared inputs.
     */
    BigDecimal deduction(Set<IncomeDeductionType> incomeDeductionTypes, IUtcTaxGlobalsNp taxGlobals, IUtcChild[] children,
            IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses);
 
    BigDecimal maxDeduction(Set<IncomeDeductionType> incomeDeductionTypes, IUtcTaxGlobalsNp taxGlobals,
            IUtcChild[] children, IUtcSupportedPerson[] supportedPersons);
    
    /**
     * Returns a count as a BigDecimal rather than an int.
     */
    BigDecimal additionalPersonsCount(Set<IncomeDeductionType> incomeDeductionTypes, IUtcTaxGlobalsNp taxGlobals,
            IUtcChild[] children, IUtcSupportedPerson[] supportedPersons);

  }
