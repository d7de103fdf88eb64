/*
 * Derives the income factor and deduction for a supported child by sorting the child's own income
 * into bands around two limits: this service's childIncomeLimit and that of the alternative CH
 * configuration. incomeFactorOne combines the band with the decision path from
 * calculatePathCantonal and the child's age. incomeDeductionOne turns that factor into an
 * all-or-nothing amount reduced by tax days.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.Decision;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildSupportDeduction_SO extends UTCChildSupportDeduction_CH {
    
    public UTCChildSupportDeduction_SO(ITaxRegistry _taxRegistry, TaxConfig _taxSysConfig) {
        super(_taxRegistry, _taxSysConfig);
    }

    @Override
    public boolean einkommenErlaubtNichtLebensunterhalt(IUtcTaxGlobalsNp _globals, BigDecimal ownIncome) {
        double grenze = getServiceConfig().childIncomeLimit();
        grenze = getAltConfig("CH").childIncomeLimit();
        return ownIncome == null || ownIncome.doubleValue() <= grenze;
    }
    
    /**
     * Band A holds null income and any income up to and including this service's own limit.
     */
    public boolean einkommenStufeA(IUtcTaxGlobalsNp _globals, BigDecimal ownIncome) {
        double grenze = getServiceConfig().childIncomeLimit();
        return ownIncome == null || ownIncome.doubleValue() <= grenze;
    }
    
    /**
     * Band B is above the own limit and at most the CH limit. With limits 5000 and 8000, 6000 and
     * 8000 fall in B, and 8001 falls in C.
     */
    public boolean einkommenStufeB(IUtcTaxGlobalsNp _globals, BigDecimal ownIncome) {
        double grenze = getServiceConfig().childIncomeLimit();
        double grenzeCH = getAltConfig("CH").childIncomeLimit();
        return ownIncome != null && ownIncome.doubleValue() > grenze && ownIncome.doubleValue() <= grenzeCH;
    }
    
    public boolean einkommenStufeC(IUtcTaxGlobalsNp _globals, BigDecimal ownIncome) {
        double grenze = getAltConfig("CH").childIncomeLimit();
        return ownIncome != null && ownIncome.doubleValue() > grenze;
    }
    
    @Override
    public BigDecimal incomeFactorOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        if (iUtcChild.getBirthdate() == null) {
            return null;
        }

        Decision path = calculatePathCantonal(_globals, iUtcChild);
        // An unmatched path yields zero, whereas a missing birthdate yields null.
        if (path == Decision.Path_NOT_FOUND) {
            return BigDecimal.ZERO;
        }
        boolean einkommenStufeA = einkommenStufeA(_globals, iUtcChild.getOwnIncome());
        boolean einkommenStufeB = einkommenStufeB(_globals, iUtcChild.getOwnIncome());
        
        // For a minor the listed paths give zero, and any other path gives the full factor only in
        // band B, so a null income gives zero.
        if (isMinorChild(_globals, iUtcChild)) {
            switch (path) {
                case Path_7:
                case Path_11:
                case Path_12:
                case Path_18:
                case Path_19:
                case Path_23:
                    return BigDecimal.ZERO;
                default:
                    return einkommenStufeB ? FULL_FACTOR : BigDecimal.ZERO;
            }
        }
        // For an adult the first group needs band B, the second accepts band A or B, and other
        // paths give zero. Band C gives zero on every path.
        if (isAdultChild(_globals, iUtcChild)) {
            switch (path) {
            case Path_24:
            case Path_26:
            case Path_28:
            case Path_31:
            case Path_36:
            case Path_38:
            case Path_41:
                return einkommenStufeB ? FULL_FACTOR : BigDecimal.ZERO;
            case Path_29:
            case Path_32:
            case Path_37:
            case Path_39:
            case Path_42:
                return (einkommenStufeA || einkommenStufeB) ? FULL_FACTOR : BigDecimal.ZERO;
            default:
                return BigDecimal.ZERO;
            }
        }
        return BigDecimal.ZERO;
    }
    
    @Override
    public BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp _globals, IUtcChild iUtcChild) {
        BigDecimal deductionFactor = incomeFactorOne(_globals, iUtcChild);
        // A null, zero or negative factor gives null, so the deduction is skipped rather than set
        // to zero.
        if (deductionFactor == null || BigMathUtils.compare(deductionFactor, BigDecimal.ZERO) <= 0) {
            return null;
        }
        
        BigDecimal unterstuetzung = null;
        BigDecimal costs = iUtcChild.getTotalAlimonyAmountPaidForAdultChild();
        BigDecimal recipents = iUtcChild.getTotalAlimonyAmountReceivedForAdultChild();
        // The paid amount wins, and the received amount is used only when paid is null.
        if (costs != null) {
            unterstuetzung = costs;    
        } else {
            if (recipents != null) {
                unterstuetzung = recipents;
            }
        }
        if (unterstuetzung != null) {
            BigDecimal res =  unterstuetzung.multiply(deductionFactor);
            BigDecimal maxDeductionAmount = reduceByTaxDays(_globals, BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount()));
            // All or nothing: with factor 1 and a reduced maximum of 6000, support of 7000 gives
            // 6000, but support of 5000 gives zero, not 5000.
            return res.compareTo(maxDeductionAmount) >= 0 ? maxDeductionAmount : BigDecimal.ZERO;
        }
        
        return reduceByTaxDays(_globals, BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount()));
    }
    
    @Override
    protected boolean isInEducation(IUtcChild iUtcChild) {
        return iUtcChild.isInEducation() || iUtcChild.isIncapacitated();
    }
}
