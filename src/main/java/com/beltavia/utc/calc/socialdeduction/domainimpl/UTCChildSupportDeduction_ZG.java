/*
 * Decides the income factor of the child support deduction for adult children: a qualifying child
 * gets the full factor, and any other child gets null. The decision reads separate tax
 * declaration, alimony from the taxable person, education, household, and a paid-alimony limit
 * from TaxConfigZG. requires states which global and child fields the calculation needs.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigZG;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_ZG extends UTCChildSupportDeduction_CH {

    public UTCChildSupportDeduction_ZG(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry,_taxSysConfig);
    }
    
    @Override
    public TaxConfigZG getServiceConfig() {
        return (TaxConfigZG) super.getServiceConfig();
    }

    @Override
    public BigDecimal incomeFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // Minors and children without a birthdate give null, the same result as a non-qualifying
        // adult.
        if (iUtcChild.getBirthdate() == null || isMinorChild(_globals, iUtcChild)) {
            return null;
        }
        boolean gemeinsameBesteuerung = !iUtcChild.hasParentsWithSeparateTaxDeclaration();
        boolean unterhaltSteuerpfl = iUtcChild.hasAdultAlimonyFromTaxablePerson();
        boolean kindWohntImHaushalt = iUtcChild.isLivingInTaxablePersonHousehold();
        boolean isCouple = _globals.isCouple();
        // A paid amount above alimonyAdultPaidReceivedLimit, compared as a double, excludes the
        // in-education branches, and a null paid amount never exceeds the limit.
        boolean isMoreThanLimit = iUtcChild.getTotalAlimonyAmountPaidForAdultChild() != null && iUtcChild.getTotalAlimonyAmountPaidForAdultChild().doubleValue() > getServiceConfig().alimonyAdultPaidReceivedLimit();

        // The four branches reduce to: separate declarations and alimony from the taxable person,
        // plus either a child not in education, or one in education who lives outside the
        // household with the paid amount within the limit. isCouple appears in pairs with both
        // values, so it never changes the outcome.
        boolean expr = (
                        !gemeinsameBesteuerung &&
                                !kindWohntImHaushalt &&
                                iUtcChild.isInEducation() &&
                                isCouple && 
                                unterhaltSteuerpfl &&
                                !isMoreThanLimit)
                        ||
                        (!gemeinsameBesteuerung &&                            
                                !iUtcChild.isInEducation() &&
                                isCouple &&
                                unterhaltSteuerpfl)
                        ||
                        (!gemeinsameBesteuerung &&   
                                !kindWohntImHaushalt &&                           
                                iUtcChild.isInEducation() &&
                                !isCouple &&
                                unterhaltSteuerpfl &&
                                !isMoreThanLimit)
                        ||
                        (!gemeinsameBesteuerung &&
                                !iUtcChild.isInEducation() &&
                                !isCouple &&
                                unterhaltSteuerpfl);

        return expr ? FULL_FACTOR : null;
    }

    @Override
    public boolean requires(IUtcId _fieldId) {
        // Every global id returns true, the four named ones included. Child ids other than own
        // income and own assets return true, and ids of other types return false.
        if (_fieldId instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch((IUtcTaxGlobalsNp.GlobalsId) _fieldId) {
                case ModuleType: 
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return true;
            }
        } else {
            if (_fieldId instanceof IUtcChild.ChildId) {
                switch ((IUtcChild.ChildId) _fieldId) {
                    case OwnIncome:
                    case OwnAssets:
                        return false;
                    default:
                        return true;
                }
            }
        }
        return false;
    }
}
