/*
 * Computes the income factor for adult children from household, tax-declaration and support flags,
 * with no asset deduction. When the flags qualify, the factor comes from the CH child deduction
 * service. If that factor is not plainly 0 or 1, the CH parents tax reduction service decides.
 * incomeFactor adds the per-child factors, and requires lists the needed fields.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_TG extends UTCChildSupportDeduction_CH {
    
    public UTCChildSupportDeduction_TG(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }
    
    
    @Override
    public BigDecimal incomeFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // Only adults are evaluated, and a missing birthdate or a minor yields null, not zero.
        if (iUtcChild.getBirthdate() == null || isMinorChild(_globals, iUtcChild)) {
            return null;
        }
        boolean getrennteBesteuerung = iUtcChild.hasParentsWithSeparateTaxDeclaration();
        boolean einkommenErlaubtNichtLebensunterhalt = einkommenErlaubtNichtLebensunterhalt(_globals, iUtcChild.getOwnIncome());
        boolean unterhaltSteuerpfl = iUtcChild.hasAdultAlimonyFromTaxablePerson();
        boolean unterhaltAnderer = Boolean.TRUE.equals(iUtcChild.hasAdultAlimonyFromOtherPerson())
                        || Boolean.TRUE.equals(iUtcChild.hasAdultSupportFromBothParents());
        // True only for an explicit FALSE, so a null answer counts as not qualifying.
        boolean andererHatMehrEinkommen = Boolean.FALSE.equals(iUtcChild.hasHigherSupportFromTaxablePerson());
        boolean konkubinat = iUtcChild.hasParentsLivingInConcubinate();
        boolean kindWohntImHaushalt = iUtcChild.isLivingInTaxablePersonHousehold();
        boolean isIncapacitated = iUtcChild.isIncapacitated();
        boolean isCouple = _globals.isCouple();

        // Every branch needs allowed income, separate declarations, education or incapacity, and
        // andererHatMehrEinkommen. Reduced, the options are: child outside the household with
        // unterhaltSteuerpfl; child in the household with unterhaltAnderer and either a couple or
        // no concubinage; or child in the household in concubinage with unterhaltSteuerpfl. The
        // second written branch is covered by the fifth.
        boolean expr = einkommenErlaubtNichtLebensunterhalt && getrennteBesteuerung
                        && ((kindWohntImHaushalt && (iUtcChild.isInEducation() || isIncapacitated)
                                        && unterhaltAnderer && isCouple && andererHatMehrEinkommen)
                                        || (!kindWohntImHaushalt && (iUtcChild.isInEducation() || isIncapacitated)
                                                        && unterhaltSteuerpfl && isCouple && andererHatMehrEinkommen)
                                        || (kindWohntImHaushalt && (iUtcChild.isInEducation() || isIncapacitated)
                                                        && konkubinat && unterhaltSteuerpfl && andererHatMehrEinkommen)
                                        || (kindWohntImHaushalt && (iUtcChild.isInEducation() || isIncapacitated)
                                                        && !konkubinat && unterhaltAnderer && andererHatMehrEinkommen)
                                        || (!kindWohntImHaushalt && (iUtcChild.isInEducation() || isIncapacitated)
                                                        && unterhaltSteuerpfl && andererHatMehrEinkommen));

        // Failing the conditions gives zero, while the early exit above gives null.
        if (!expr)  {
            return BigDecimal.ZERO;
        } else {
            BigDecimal childDeductionFactor = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, _globals, iUtcChild);
            // A null, zero or exactly-one factor is returned unchanged, and compareTo makes 1.00
            // count as one.
            if (childDeductionFactor == null || childDeductionFactor.signum() == 0 || childDeductionFactor.compareTo(BigDecimal.ONE) == 0) {
                return childDeductionFactor;
            }
            
            // Any other factor, such as 0.5, defers to the CH parents tax reduction factor: null
            // or zero gives null, and anything else gives the full factor.
            BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(_globals, iUtcChild);
            return (e == null || e.signum() == 0) ? null : FULL_FACTOR;
        }
    }

    @Override
    public BigDecimal incomeFactor(IUtcTaxGlobalsNp _globals, IUtcChild... _children) {
        // Starting from null makes an empty children array return null.
        BigDecimal result = null;
        for (IUtcChild iUtcChild : _children) {
            BigDecimal factor = incomeFactorOne(_globals, iUtcChild);
            result = BigMathUtils.add(result, factor);
        }
        return result;
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public boolean requires(IUtcId _fieldId) {
        // Among global ids, only the four listed are needed. Among child ids, all except own
        // income, own assets and shared household are needed. Ids of other types are not needed.
        if (_fieldId instanceof IUtcTaxGlobalsNp.GlobalsId) {
            switch((IUtcTaxGlobalsNp.GlobalsId) _fieldId) {
            case ModuleType: 
            case PeriodFrom:
            case PeriodTo:
            case TaxYear:
                return true;
            }
        } else {
            if (_fieldId instanceof IUtcChild.ChildId) {
                switch ((IUtcChild.ChildId) _fieldId) {
                case OwnIncome:
                case OwnAssets:
                case IsLivingInSharedHousehold:
                    return false;
                default:
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    protected boolean hasChildDeductionFactor(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // incomeFactorOne asks the CH module, whereas this asks the child deduction service of
        // this service's own module type.
        IUtcChildDeductionService taxCalcService = getTaxCalcService(getModuleType(), IUtcChildDeductionService.class);
        BigDecimal f = taxCalcService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, _globals, iUtcChild);
        return ! (f == null || BigDecimal.ZERO.equals(f));
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        // Kein Vermögensabzug
        return null;
    }
}
