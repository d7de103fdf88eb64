/*
 * Presents one child's data to the calculation as IUtcChild, reading each field by its ChildId key
 * through the base bridge within the given context. Dates and decimals come back as stored,
 * including null. Flags follow two patterns: methods returning a primitive boolean collapse a null
 * value to false via Boolean.TRUE.equals, while methods returning Boolean pass null through, so
 * the calculation can tell an unanswered question from false. A few getters derive from another
 * getter or read a key whose name differs from the method's.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcChildBridge extends AbstractUtcBridge implements IUtcChild
{
  private final static Logger LOGGER = LoggerFactory.getLogger(UtcChildBridge.class);
  
  /**
   * Filled once at class load from every ChildId constant; getUtcId returns null for unknown keys.
   */
  private final static Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(ChildId.values());
  
  public final static IUtcId getUtcId(String key)
  {
    return s_utcIdKeyMap.get(key);
  }

  /**
   * The index is stored in the base bridge and exposed by getIndex; the value lookups here do not
   * use it.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public UtcChildBridge(IDomainInterfaceImplementation implementation, IDataContext context, int index)
  {
    super(implementation, context, index);
  }

  @Override
  public Date getBirthdate()
  {
    // Casts to Date; a stored value of another type throws ClassCastException.
    return getImplValueAsDate(ChildId.BirthDate);
  }

  @Override
  public BigDecimal getParentsIncome()
  {
    return getImplValueAsDecimal(ChildId.ParentsIncome);
  }

  @Override
  public BigDecimal getOwnIncome()
  {
    return getImplValueAsDecimal(ChildId.OwnIncome);
  }

  @Override
  public BigDecimal getOwnIncomeInEducation()
  {
    return getImplValueAsDecimal(ChildId.OwnIncomeInEduction);
  }

  @Override
  public BigDecimal getOwnAssets()
  {
    return getImplValueAsDecimal(ChildId.OwnAssets);
  }

  @Override
  public BigDecimal getScholarship()
  {
    return getImplValueAsDecimal(ChildId.Scholarship);
  }

  @Override
  public boolean hasParentsWithSeparateTaxDeclaration()
  {
    // Primitive flag: a null value reads as false, so callers cannot tell false from unanswered.
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasParentsWithSeparateTaxDeclaration));
  }

  @Override
  public boolean hasAdultAlimonyFromTaxablePerson()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasAdultAlimonyFromTaxablePerson));
  }
  
  @Override
  public Boolean hasAdultAlimonyFromOtherPerson()
  {
    // Returns the wrapped Boolean unchanged, so null stays null for an unanswered question.
    return getImplValueAsBoolean(ChildId.HasAdultAlimonyFromOtherPerson);
  }

  @Override
  public boolean hasMinorAlimonyFromTaxablePerson()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasMinorAlimonyFromTaxablePerson));
  }

  @Override
  public boolean hasMinorAlimonyFromOtherPerson()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasMinorAlimonyFromOtherPerson));
  }

  @Override
  public Boolean hasAdultSupportFromBothParents()
  {
    return getImplValueAsBoolean(ChildId.HasAdultSupportFromBothParents);
  }
  
  @Override
  public Boolean isAdultKidWithOtherParent()
  {
    // Served from the IsAdultLivingWithOtherPerson key, not a key named after this method.
    return getImplValueAsBoolean(ChildId.IsAdultLivingWithOtherPerson);
  }

  @Override
  public Boolean hasHigherSupportFromTaxablePerson()
  {
	// Like the other Boolean-returning flags, a null value passes through unchanged.
	return getImplValueAsBoolean(ChildId.HasHigherSupportFromTaxablePerson);
  }

  @Override
  public Boolean canHaveAlimonies()
  {
    // The result can be null, and a caller that unboxes it into a boolean gets a
    // NullPointerException when the question is unanswered.
    return getImplValueAsBoolean(ChildId.CanHaveAlimonies);
  }
  
  @Override
  public BigDecimal getTotalAlimonyAmountPaidForAdultChild()
  {
    return getImplValueAsDecimal(ChildId.AdultTotalAlimonyPaidAmount);
  }

  @Override
  public BigDecimal getTotalAlimonyAmountReceivedForAdultChild()
  {
    return getImplValueAsDecimal(ChildId.AdultTotalAlimonyReceivedAmount);
  }

  @Override
  public BigDecimal getSupportAmountPaidByTaxablePerson()
  {
	// Has no key of its own: it returns the same value as getTotalAlimonyAmountPaidForAdultChild,
	// the AdultTotalAlimonyPaidAmount item.
	return getTotalAlimonyAmountPaidForAdultChild();
  }

  @Override
  public boolean isLivingInTaxablePersonHousehold()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsLivingInTaxablePersonHousehold));
  }

  @Override
  public boolean isInEducation()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsInEducation));
  }

  @Override
  public Date getEstimatedEducationBegin()
  {
    // Education begin and end are read separately, and neither date is checked against the other
    // here.
    return getImplValueAsDate(ChildId.EstimatedEducationBegin);
  }

  @Override
  public Date getEstimatedEducationEnd()
  {
    return getImplValueAsDate(ChildId.EstimatedEducationEnd);
  }

  @Override
  public boolean isIncapacitated()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsIncapacitated));
  }

  @Override
  public boolean hasParentsLivingInConcubinate()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasParentsLivingInConcubinate));
  }
  
  @Override
  public boolean bothConcubinateParentsHaveIncome()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.BothConcubinateParentsHaveIncome));
  }
  
  @Override
  public boolean isInJointCustody()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsInJointCustody));
  }

  @Override
  public boolean isInTaxablePersonCustody()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsInTaxablePersonCustody));
  }
  
  @Override
  public boolean isResidenceExternal()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsResidenceExternal));
  }
  
  @Override
  public boolean isResidenceCateringExternal()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsResidenceCateringExternal));
  }
  
  @Override
  public boolean hasPaidEducationCosts()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.HasPaidEducationCosts));
  }

  @Override
  public boolean isLivingInSharedHousehold()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsLivingInSharedHousehold));
  }

  @Override
  public BigDecimal getExternalCareCosts()
  {
    // Null when nothing is stored; no default of zero is substituted.
    return getImplValueAsDecimal(ChildId.ExternalCareCosts);
  }
  
  @Override
  public boolean allowExternalCare()
  {
    // Reads as false when unanswered, so external care counts as not allowed.
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.AllowExternalCare));
  }

  @Override
  public boolean isExternalCareDueToIllness()
  {
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.ExternalCareParentalIllness));
  }
  
  @Override
  public BigDecimal getExternalCareMaxAmountReductionRate()
  {
    // Read as a decimal item like the amounts around it; no range check happens here.
    return getImplValueAsDecimal(ChildId.ExternalCareMaxAmountReductionRate);
  }
  
  @Override
  public BigDecimal getExternalCareReceivedContributions()
  {
    return getImplValueAsDecimal(ChildId.ExternalCareReceivedContributions);
  }
  
  @Override
  public BigDecimal getExternalCarePaidByOtherParent()
  {
    return getImplValueAsDecimal(ChildId.ExternalCarePaidByOtherParent);
  }
  
  @Override
  public boolean isInOtherPersonCustody()
  {
    // The custody flags are independent items; nothing here stops both taxable-person custody and
    // other-person custody from being true.
    return Boolean.TRUE.equals(getImplValueAsBoolean(ChildId.IsInOtherPersonCustody));
  }

  @Override
  public BigDecimal getEducationCosts()
  {
    return getImplValueAsDecimal(ChildId.EducationCosts);
  }
  
  @Override
  public EducationZone getEducationZone()
  {
    // Hands the stored string, possibly null, to EducationZone.forValue, which decides the
    // mapping.
    return EducationZone.forValue(getImplValueAsString(ChildId.EducationZone));
  }
  
  @Override
  public boolean isEducationAcademic()
  {
    // There is no cast here: Boolean.TRUE.equals accepts any object, so a non-Boolean value reads
    // as false rather than throwing.
    return Boolean.TRUE.equals(getImplValue(ChildId.IsEducationAcademic));
  }
  
  @Override
  public BigDecimal getDeductionIndex()
  {
    // Index and count come back as decimals, not integers, exactly as stored.
    return getImplValueAsDecimal(ChildId.DeductionIndex);
  }
  
  @Override
  public BigDecimal getDeductionCount()
  {
    return getImplValueAsDecimal(ChildId.DeductionCount);
  }
  
  @Override
  public boolean taxablePersonHasNoIncome()
  {
    // Uses the same uncast pattern as isEducationAcademic, as do the income and care flags that
    // follow.
    return Boolean.TRUE.equals(getImplValue(ChildId.TaxablePersonHasNoIncome));
  }

  @Override
  public boolean otherPersonHasNoIncome()
  {
    return Boolean.TRUE.equals(getImplValue(ChildId.OtherPersonHasNoIncome));
  }

  @Override
  public boolean hasActualCareFromTaxablePerson()
  {
    return Boolean.TRUE.equals(getImplValue(ChildId.HasActualCareFromTaxablePerson));
  }

  @Override
  public boolean taxablePersonPaysAllExternalCareCosts()
  {
    return Boolean.TRUE.equals(getImplValue(ChildId.TaxablePersonPaysAllExternalCareCosts));
  }

}
