/*
 * Keeps the CH deduction logic and repeats its input list, except that every child field is
 * requested, including OwnAssets, which the CH variant leaves out.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

public class UTCInsuranceDeduction_UR extends UTCInsuranceDeduction_CH {

    public UTCInsuranceDeduction_UR(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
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
            // The globals set is the same as in the CH variant, including HasPaidPillar2or3a.
            case HasPaidPillar2or3a:
                return true;
            default:
                return false;
            }
        }
        // The switch has only a default branch, so every ChildId returns true.
        if (id instanceof IUtcChild.ChildId) {
            switch ((IUtcChild.ChildId) id) {
            default:
                return true;
            }
        }
        if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
            switch ((IUtcSupportedPerson.IUtcSupportedPersonId) id) {
            // As in the CH variant, Amount is the only supported-person field requested.
            case Amount:
                return true;
            default:
                return false;
            }
        }
        // All insurance-expense ids are requested; any other id type returns false.
        if (id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
            return true;
        }

        return false;
    }

}
