/*
 * Adapts the CH child deduction to GE by enabling asset deductions and cutting income factors
 * according to the child's own income and assets. The asset factor reuses the income factor and is
 * dropped when the child's assets exceed the configured limit. For an adult child, the asset
 * amount is the configured maximum minus the child's own assets, not below zero. Below the age
 * limit, own income above the full limit halves the factor, and income above the half limit
 * removes it. Above the age limit, a rule table over taxation, household, alimony and support
 * flags picks full or half. The same income cut then applies only to children under 25 whose
 * assets are within the limit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigGE;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Swiss Taxes GE.
 */
public class UTCChildDeduction_GE extends UTCChildDeduction_CH
{
  public UTCChildDeduction_GE(ITaxRegistry taxRegistry, TaxConfig config)
  {
    super(taxRegistry, config);
  }

  @Override
  public ITaxConfigGE getServiceConfig()
  {
    // The config given to the constructor must implement ITaxConfigGE, or this cast fails on each
    // call.
    return (ITaxConfigGE) super.getServiceConfig();
  }

  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
  {
    // Zero is tested with doubleValue, so a zero of any scale counts as no factor.
    BigDecimal result = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);

    if ((result == null) || (result.doubleValue() == 0))
      return null;

    // A child with no recorded assets, or with assets exactly at the limit, keeps the income
    // factor.
    if (((child.getOwnAssets() == null) || (child.getOwnAssets().compareTo(getServiceConfig().childAssetLimit()) <= 0)))
      return result;

    return null;
  }

  @Override
  protected BigDecimal assetDeductionOne(Set<ChildTypeAsset> what, IUtcTaxGlobalsNp globals, IUtcChild child)
  {
    // A minor child keeps the full configured maximum.
    BigDecimal max = getServiceConfig().assetDeductionMinorChild();

    if (isAdultChild(globals, child)) // reduce by the child's own assets
    {
      // For example, a maximum of 10000 and own assets of 4000 leave 6000; assets of 12000 give 0
      // after the max.
      max = BigMathUtils.subtract(max, child.getOwnAssets());
      max = BigMathUtils.max(max, BigDecimal.ZERO);
    }

    BigDecimal factor = assetFactorOne(globals, child);

    return BigMathUtils.multiply(max, factor);
  }

  /**
   * Halves the factor if the child's own income exceeds the full limit, and drops it if it also
   * exceeds the half limit.
   */
  @Override
  public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals)
  {
    // For example, with a full limit of 10000 and a half limit of 15000, income of 10000 keeps the
    // factor, 12000 halves it and 16000 gives null.
    BigDecimal factor = super.incomeFactorBelowAgeLimit(child, globals);

    if (BigMathUtils.compare(child.getOwnIncome(), getServiceConfig().childIncomeFullLimit()) > 0)
    {
      if (BigMathUtils.compare(child.getOwnIncome(), getServiceConfig().childIncomeHalfLimit()) <= 0)
      {
        factor = BigMathUtils.multiply(factor, BigMathUtils.DotFive);
      }
      else
        factor = null;
    }

    return factor;
  }

  @Override
  public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals)
  {
    // Stays null when no type in the table matches.
    BigDecimal factor = null;
    boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
    boolean getrennteBesteuerung = child.hasParentsWithSeparateTaxDeclaration();
    // Own income counts as allowed when hasRelevantOwnIncome is false for the module's limit.
    boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(globals, child);
    boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
    final boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson()) ||
        hasAdultSupportFromBothParents;
    // True only for an explicit FALSE, so a null answer satisfies neither this flag nor the TRUE
    // check above.
    boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
    boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
    // A null higher-support answer makes both this flag and steuerpflHatMehrEinkommen false, so no
    // type 2 or type 3 rule that tests either of them can match.
    boolean andererHatMehrEinkommen = Boolean.FALSE.equals(child.hasHigherSupportFromTaxablePerson());
    boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
    boolean konkubinat = child.hasParentsLivingInConcubinate();
    boolean isCouple = globals.isCouple();
    boolean isIncapacitated = child.isIncapacitated();

    // type 1
    if (einkommenErlaubtNichtLebensunterhalt && ((gemeinsameBesteuerung && (child.isInEducation() ||
        isIncapacitated)) ||
        (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltAndererNicht) ||
        (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() ||
            isIncapacitated) && isCouple && unterhaltSteuerpfl && Boolean.FALSE.equals(child.hasAdultSupportFromBothParents())) ||
        (!gemeinsameBesteuerung && kindWohntImHaushalt &&
            (child.isInEducation() || isIncapacitated) && !konkubinat && unterhaltAndererNicht) ||
        (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() ||
            isIncapacitated) && unterhaltSteuerpfl &&
            Boolean.FALSE.equals(child.hasAdultSupportFromBothParents()))))
    {
      factor = FULL_FACTOR;
    }
    // type 2
    else if (einkommenErlaubtNichtLebensunterhalt && ((!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltAnderer && steuerpflHatMehrEinkommen) ||
        (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltSteuerpfl && steuerpflHatMehrEinkommen) ||
        (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && !unterhaltSteuerpfl && steuerpflHatMehrEinkommen) ||
        (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && unterhaltSteuerpfl && steuerpflHatMehrEinkommen) ||
        (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && !konkubinat && unterhaltAnderer && steuerpflHatMehrEinkommen) ||
        (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl && steuerpflHatMehrEinkommen) ||
        // type 3
        (einkommenErlaubtNichtLebensunterhalt && getrennteBesteuerung && ((kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && unterhaltAnderer && isCouple && andererHatMehrEinkommen) ||
            (!kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl && isCouple && andererHatMehrEinkommen) ||
            (kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && !unterhaltSteuerpfl && andererHatMehrEinkommen) ||
            (kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && unterhaltSteuerpfl && andererHatMehrEinkommen) ||
            (kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && !konkubinat && unterhaltAnderer && andererHatMehrEinkommen) ||
            (!kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl && andererHatMehrEinkommen)))))
    {
      factor = HALF_FACTOR;
    }

    // Children younger than 25 with own properties not above the childAssetLimit.
    if (isChildYoungerThan(globals, child, 25) && BigMathUtils.compare(child.getOwnAssets(), getServiceConfig().childAssetLimit()) <= 0)
    {
      if (BigMathUtils.compare(child.getOwnIncome(), getServiceConfig().childIncomeFullLimit()) > 0)
      {
        if (BigMathUtils.compare(child.getOwnIncome(), getServiceConfig().childIncomeHalfLimit()) <= 0)
        {
          // A full factor from the table becomes half its value, and a half factor becomes a
          // quarter.
          factor = BigMathUtils.multiply(factor, BigMathUtils.DotFive);
        }
        else
          factor = null;
      }
    }
    else
      factor = null;

    return factor;

  }

}
