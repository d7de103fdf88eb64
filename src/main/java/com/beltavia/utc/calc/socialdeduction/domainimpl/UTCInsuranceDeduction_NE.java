/*
 * Builds the total maximum deduction from up to three parts: basic, children and supported
 * persons. Each part is included only when shouldAdd accepts its type in the requested set. Every
 * part is computed with the Standard deductions type, whatever type the caller would otherwise
 * use. Inputs and factor factory are inherited from the CH variant.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCInsuranceDeduction_NE extends UTCInsuranceDeduction_CH {

    public UTCInsuranceDeduction_NE(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    /**
     * Sums the requested maximum deductions, always using the standard deductions type.
     */
    @Override
    public BigDecimal maxDeduction(
            Set<IUtcInsuranceDeductionService.IncomeDeductionType> what,
            IUtcTaxGlobalsNp globals,
            IUtcChild[] children,
            IUtcSupportedPerson[] supportedPersons) {
        // Stays null if shouldAdd rejects all three types, and that null is returned.
        BigDecimal result = null;
        // Parts are added in the order basic, children, supported persons. For example, a request
        // of {BASIC, CHILDREN} returns basic plus children and skips supported persons.
        if (shouldAdd(what, IUtcInsuranceDeductionService.IncomeDeductionType.BASIC)) {
            result =
                    BigMathUtils.add(
                            result,
                            maxDeductionBasic(
                                    globals, children, supportedPersons,
                                    IInsuranceDeductionConfig.DeductionsType.Standard));
        }
        // Children and supported persons are passed to every part, so each part sees the same
        // input regardless of which others are requested.
        if (shouldAdd(what, IUtcInsuranceDeductionService.IncomeDeductionType.CHILDREN)) {
            result =
                    BigMathUtils.add(
                            result,
                            maxDeductionChildren(
                                    globals, children, supportedPersons,
                                    IInsuranceDeductionConfig.DeductionsType.Standard));
        }
        // The supported-persons part follows the same rule: it is added only when requested, and
        // always with the Standard type.
        if (shouldAdd(what, IUtcInsuranceDeductionService.IncomeDeductionType.SUPPORTED_PERSONS)) {
            result =
                    BigMathUtils.add(
                            result,
                            maxDeductionSupportedPersons(
                                    globals, children, supportedPersons,
                                    IInsuranceDeductionConfig.DeductionsType.Standard));
        }
        return result;
    }
}
