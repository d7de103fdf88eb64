/*
 * Exposes one child's data to the social deduction calculation as a Child, reading each answer
 * from the shared DataSource by its Key on every call. Yes/no questions come in two forms. The
 * primitive boolean getters map null and false alike to false through Boolean.TRUE.equals. The
 * Boolean getters pass null through, so callers can tell an unanswered question from a no. Amounts
 * and dates come back as BigDecimal and Date, and are null when absent. The static find resolves a
 * key string to its CalcValue from a map built once when the class loads.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.socialdeduction.model.Child;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChildData extends BaseCalcItem implements Child {
    private static final Logger log = LoggerFactory.getLogger(ChildData.class);
    /**
     * Built during class initialisation from every Key constant and indexed by each constant's
     * getKey string, so find expects that string. Adding a Key constant makes it findable with no
     * change here.
     */
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Returns null for a name that no Key carries, so callers must check the result before
        // using it.
        return valuesByName.get(name);
    }

    /**
     * Position is only stored on the base item, because reads go through source and context alone.
     * Children told apart only by position therefore read identical values unless their source or
     * context also differs.
     */
    public ChildData(DataSource source, EvaluationContext context, int position) {
        super(source, context, position);
    }

    // ----------------------------------------------------------------
    // Accessors
    // ----------------------------------------------------------------
    public Date getBirthDate() { return evaluateDate(Key.BirthDate); }

    /**
     * A missing amount is returned as null, not zero, so arithmetic on it needs a null check
     * first.
     */
    public BigDecimal getParentsIncome() {
        return evaluateDecimal(Key.ParentsIncome);
    }

    public BigDecimal getOwnIncome() {
        return evaluateDecimal(Key.OwnIncome);
    }

    public BigDecimal getOwnIncomeInEducation() {
        return evaluateDecimal(Key.OwnIncomeInEduction);
    }

    public BigDecimal getOwnAssets() {
        return evaluateDecimal(Key.OwnAssets);
    }

    public BigDecimal getScholarship() {
        return evaluateDecimal(Key.Scholarship);
    }

    /**
     * Example: a stored TRUE gives true, while a stored FALSE and a missing value both give false.
     */
    public boolean hasParentsWithSeparateTaxDeclaration() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasParentsWithSeparateTaxDeclaration)); }

    public boolean hasAdultAlimonyFromTaxablePerson() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasAdultAlimonyFromTaxablePerson)); }

    /**
     * Unlike the has… getters, this one keeps the Boolean and returns null when nothing was
     * recorded, instead of false.
     */
    public Boolean getAdultAlimonyFromOtherPerson() { return evaluateBoolean(Key.HasAdultAlimonyFromOtherPerson); }

    public boolean hasMinorAlimonyFromTaxablePerson() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasMinorAlimonyFromTaxablePerson)); }

    public boolean hasMinorAlimonyFromOtherPerson() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasMinorAlimonyFromOtherPerson)); }

    public Boolean getAdultSupportFromBothParents() { return evaluateBoolean(Key.HasAdultSupportFromBothParents); }
    
    public Boolean isAdultLivingWithOtherPerson() { return evaluateBoolean(Key.IsAdultLivingWithOtherPerson); }

    public Boolean getHigherSupportFromTaxablePerson() { return evaluateBoolean(Key.HasHigherSupportFromTaxablePerson); }

    public Boolean getCanHaveAlimonies() { return evaluateBoolean(Key.CanHaveAlimonies); }

    public BigDecimal getAdultTotalAlimonyPaidAmount() { 
        return evaluateDecimal(Key.AdultTotalAlimonyPaidAmount);
    }

    public BigDecimal getAdultAlimonyPaidAmountUsedForCheck() { 
        return evaluateDecimal(Key.AdultAlimonyPaidAmountUsedForCheck);
    }

    public BigDecimal getAdultTotalAlimonyReceivedAmount() { 
        return evaluateDecimal(Key.AdultTotalAlimonyReceivedAmount);
    }
     
    public BigDecimal getMinorTotalAlimonyReceivedAmount() { 
        return evaluateDecimal(Key.MinorTotalAlimonyReceivedAmount);
    }

    public BigDecimal getMinorTotalAlimonyPaidAmount() { 
        return evaluateDecimal(Key.MinorTotalAlimonyPaidAmount);
    }

    /**
     * Reaches the same key by calling getAdultTotalAlimonyPaidAmount, so an override of that
     * method changes this one as well.
     */
    public BigDecimal getAdultAlimonyPaidAmount() {
        return getAdultTotalAlimonyPaidAmount();
    }

     public boolean isLivingInTaxablePersonHousehold() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsLivingInTaxablePersonHousehold)); }

    public boolean isInEducation() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsInEducation)); }

    public Date getEstimatedEducationBegin() { return evaluateDate(Key.EstimatedEducationBegin); }

    public Date getEstimatedEducationEnd() { return evaluateDate(Key.EstimatedEducationEnd); }

    public boolean isIncapacitated() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsIncapacitated)); }

    public boolean hasParentsLivingInConcubinate() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasParentsLivingInConcubinate)); }

    public boolean bothConcubinateParentsHaveIncome() { return Boolean.TRUE.equals(evaluateBoolean(Key.BothConcubinateParentsHaveIncome)); }
    
    public boolean isInJointCustody() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsInJointCustody)); }

    public boolean isInTaxablePersonCustody() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsInTaxablePersonCustody)); }

    public boolean isResidenceExternal() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsResidenceExternal)); }
  
    public boolean isResidenceCateringExternal() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsResidenceCateringExternal)); }

     public boolean hasPaidEducationCosts() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasPaidEducationCosts)); }    

    public boolean isLivingInSharedHousehold() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsLivingInSharedHousehold)); }
    
    public BigDecimal getExternalCareCosts() { 
        return evaluateDecimal(Key.ExternalCareCosts);
    }

    public boolean allowExternalCare() { return Boolean.TRUE.equals(evaluateBoolean(Key.AllowExternalCare)); }

    public boolean hasExternalCareParentalIllness() { return Boolean.TRUE.equals(evaluateBoolean(Key.ExternalCareParentalIllness)); }
    
    public BigDecimal getExternalCareMaxAmountReductionRate() { 
    return evaluateDecimal(Key.ExternalCareMaxAmountReductionRate);
    }

    public BigDecimal getExternalCareReceivedContributions() { 
    return evaluateDecimal(Key.ExternalCareReceivedContributions);
    }

    public BigDecimal getExternalCarePaidByOtherParent() { 
    return evaluateDecimal(Key.ExternalCarePaidByOtherParent);
    }
    
    public boolean isInOtherPersonCustody() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsInOtherPersonCustody)); }

    public BigDecimal getEducationCosts() { 
        return evaluateDecimal(Key.EducationCosts);
    }

    /**
     * The raw string, which is null when absent, goes straight to EducationZone.parse, and that
     * method decides what a missing or unknown zone becomes.
     */
    public EducationZone getEducationZone() {
        String zone = evaluateString(Key.EducationZone);
        return EducationZone.parse(zone);
    }

    /**
     * Uses evaluate rather than evaluateBoolean, so no cast happens. A stored value that is not a
     * Boolean gives false instead of a ClassCastException.
     */
    public boolean isEducationAcademic() { return Boolean.TRUE.equals(evaluate(Key.IsEducationAcademic)); }
    
    public BigDecimal getDeductionIndex() { 
    return evaluateDecimal(Key.DeductionIndex);
    }

    public BigDecimal getDeductionCount() { 
    return evaluateDecimal(Key.DeductionCount);
}
    
    /**
     * Same untyped check as isEducationAcademic. This getter and the next three return true only
     * when the stored value equals Boolean.TRUE.
     */
    public boolean taxablePersonHasNoIncome() { return Boolean.TRUE.equals(evaluate(Key.TaxablePersonHasNoIncome)); }

    public boolean otherPersonHasNoIncome() { return Boolean.TRUE.equals(evaluate(Key.OtherPersonHasNoIncome)); }

    public boolean hasActualCareFromTaxablePerson() { return Boolean.TRUE.equals(evaluate(Key.HasActualCareFromTaxablePerson)); }
    
    public boolean taxablePersonPaysAllExternalCareCosts() { return Boolean.TRUE.equals(evaluate(Key.TaxablePersonPaysAllExternalCareCosts)); }
}
