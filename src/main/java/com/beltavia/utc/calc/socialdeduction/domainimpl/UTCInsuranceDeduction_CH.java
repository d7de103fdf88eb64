/*
 * Base variant for the cantonal insurance deductions that extend it. It builds a
 * DefaultInsuranceFactorFactory from the registry and config, and it declares which inputs the
 * calculation needs. These inputs are a set of globals, almost all child data, only the amount of
 * each supported person, and every insurance-expense field.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

public class UTCInsuranceDeduction_CH extends AbstractInsuranceDeduction<TaxConfig> {

    public UTCInsuranceDeduction_CH(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected IInsuranceFactorFactory createFactorFactory(ITaxRegistry registry, TaxConfig config) {
        // Subclasses may override this hook. The TG variant does so to replace only the
        // supported-person factor.
        return new DefaultInsuranceFactorFactory<>(registry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
            case ModuleType:
            case PeriodFrom:
            case PeriodTo:
            case TaxYear:
            case IsCouple:
            // HasPaidPillar2or3a is requested beyond the BS set; the JU variant passes
            // globals.hasPaidPillar2or3a() to perChild when picking per-child maxima.
            case HasPaidPillar2or3a:
                return true;
            default:
                return false;
            }
        }
        if (id instanceof IUtcChild.ChildId) {
            switch ((IUtcChild.ChildId) id) {
            // OwnAssets is the only child id left out; every other ChildId returns true.
            case OwnAssets:
                return false;
            default:
                return true;
            }
        }
        if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
            switch ((IUtcSupportedPerson.IUtcSupportedPersonId) id) {
            // Amount is the only supported-person field requested.
            case Amount:
                return true;
            default:
                return false;
            }
        }
        if (id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
            // Every insurance-expense id is requested, so actual expenses are available to the
            // calculation.
            return true;
        }

        return false;
    }

}
