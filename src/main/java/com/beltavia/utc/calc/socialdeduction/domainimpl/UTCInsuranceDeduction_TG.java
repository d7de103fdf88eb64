/*
 * Inherits the CH inputs and deduction logic but swaps in a factor factory with its own
 * supported-person factor. That factor comes from the person-support deduction service registered
 * for this deduction's tax year and module type.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCInsuranceDeduction_TG extends UTCInsuranceDeduction_CH {

    public UTCInsuranceDeduction_TG(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected IInsuranceFactorFactory createFactorFactory(
            ITaxRegistry registry, TaxConfig config) {
        // The anonymous subclass keeps every default factor except getSupportedPersonFactor.
        return new DefaultInsuranceFactorFactory<TaxConfig>(
                registry, config) {
            @Override
            public BigDecimal getSupportedPersonFactor(
                    IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {
                // The lookup runs on each call through the outer instance's getTaxYear and
                // getModuleType. The factor therefore follows the year and module that the
                // deduction currently holds.
                IUtcPersonSupportDeductionService service =
                        getTaxRegistry()
                                .get(UTCInsuranceDeduction_TG.this.getTaxYear(),
                                        UTCInsuranceDeduction_TG.this.getModuleType())
                                .getTaxCalcService(IUtcPersonSupportDeductionService.class);
                // If no such service is registered, the factor is null rather than a default
                // value.
                if (service != null) {
                    return service.incomeFactor(globals, person);
                }
                return null;
            }
        };
    }
}
