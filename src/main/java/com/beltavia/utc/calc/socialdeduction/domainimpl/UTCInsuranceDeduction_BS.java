/*
 * Declares a deduction variant whose result is always the configured maximum, whatever insurance
 * was actually spent. Only five global inputs are requested, and no per-child, supported-person or
 * expense inputs.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCInsuranceDeduction_BS extends AbstractInsuranceDeduction<TaxConfig> {

    public UTCInsuranceDeduction_BS(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected IInsuranceFactorFactory createFactorFactory(ITaxRegistry registry, TaxConfig config) {
        // Only the config is handed to this factor factory; the registry argument is not passed
        // on, unlike the default factory used by the CH-based variants.
        return new NullInsuranceFactorFactory<>(config);
    }

    @Override
    public boolean requires(IUtcId id) {
        // Only GlobalsId values can answer true; child, supported-person and insurance-expense ids
        // fall through to false.
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
            case ModuleType:
            case PeriodFrom:
            case PeriodTo:
            case TaxYear:
            case IsCouple:
                return true;
            default:
                return false;
            }
        }
        return false;
    }

    @Override
    public BigDecimal deduction(Set<IUtcInsuranceDeductionService.IncomeDeductionType> what, IUtcTaxGlobalsNp globals,
        IUtcChild[] children, IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {
        // The expenses argument is never read. The result is whatever maxDeduction gives for the
        // requested types, children and supported persons.
        return maxDeduction(what, globals, children, supportedPersons);
    }

}
