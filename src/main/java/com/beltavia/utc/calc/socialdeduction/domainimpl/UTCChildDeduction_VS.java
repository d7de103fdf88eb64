/*
 * Computes child deductions from a TaxConfigVS. Each child's amount is looked up by age and
 * position, reduced by tax days, scaled by the child's standard income factor, and the amounts are
 * summed. The asset factor reuses that income factor. Children past the age limit go through the
 * same ordered chain of conditions as in UTCChildDeduction_VD, giving FULL_FACTOR, HALF_FACTOR or
 * null. requires and the remaining rules come from UTCChildDeduction_CH.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigVS;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_VS extends UTCChildDeduction_CH {

  public UTCChildDeduction_VS(ITaxRegistry taxRegistry, TaxConfigVS config) {
    super(taxRegistry, config);
  }

  /**
   * The constructor only accepts a TaxConfigVS, so this cast holds as long as the base returns the
   * configuration it was given.
   */
  @Override
  public TaxConfigVS getServiceConfig() {
    return (TaxConfigVS) super.getServiceConfig();
  }

  /**
   * A child therefore counts for the asset deduction exactly when, and at the same share as, it
   * counts for the income deduction.
   */
  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
    return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
  }

  /**
   * Only children with a non-null factor that is not equal to BigDecimal.ZERO contribute. The
   * result stays null when no child qualifies or the array is empty.
   */
  @Override
  public BigDecimal incomeDeduction(
      Set<IUtcChildDeductionService.ChildTypeIncome> what,
      IUtcTaxGlobalsNp globals,
      IUtcRevenue revenue,
      IUtcChild... children) {
    BigDecimal result = null;
    // With several children, the index counts only qualifying children from 0. For factors 0, 1
    // and 0.5, the second child gets index 0 and the third gets index 1. A single child uses its
    // own deduction index instead, so the config can place it in the right position.
    int childIndex = -1;
    for (IUtcChild child : children) {
      BigDecimal f = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
      if (f != null && BigDecimal.ZERO.equals(f) == false) {
        if (children.length > 1) {
          childIndex++;
        } else {
          childIndex = getChildIndex(child);
        }
        // Each qualifying child adds its tax-day-reduced amount times its factor; for example, a
        // factor of 0.5 adds half that amount.
        result =
            BigMathUtils.add(result, BigMathUtils.multiply(incomeDeductionOne(what, globals, child, childIndex), f));
      }
    }
    return result;
  }

  /**
   * The configured amount depends on both the child's age and its position among counted children,
   * and reduceByTaxDays then scales it to the tax period.
   */
  private BigDecimal incomeDeductionOne(
      Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcChild child, int childIndex) {
    int age = getChildAge(globals, child);
    return reduceByTaxDays(globals, new BigDecimal(getServiceConfig().childDeductionAmount(age, childIndex)));
  }

  /**
   * A stored deduction index lets a child calculated alone keep its position among siblings.
   */
  private int getChildIndex(IUtcChild child) {
    if (child.getDeductionIndex() == null) {
      // Without a deduction index the first one is used
      return 0;
    }
    return child.getDeductionIndex().intValue();
  }

  /**
   * Every branch needs no relevant own income and a child in education or incapacitated. Joint
   * taxation alone gives the full factor. Separate declarations are then split by household,
   * couple, concubinage, alimony and support flags, and the first branch that matches wins.
   */
  @Override
  public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
    boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
    boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(globals, child);
    boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
    // A null other-person alimony answer leaves both this flag's other-person part and
    // unterhaltAndererNicht false.
    boolean unterhaltAnderer =
        Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson())
            || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
    boolean steuerpflHatMehrEinkommen =
        Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
    boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
    boolean konkubinat = child.hasParentsLivingInConcubinate();
    boolean isCouple = globals.isCouple();
    boolean isIncapacitated = child.isIncapacitated();
    boolean isAdultLivingWithOtherParent = Boolean.TRUE.equals(child.isAdultKidWithOtherParent());
    if (einkommenErlaubtNichtLebensunterhalt
        && gemeinsameBesteuerung
        && (child.isInEducation() || isIncapacitated)) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && isCouple
        && unterhaltAndererNicht) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && isCouple
        && unterhaltAnderer
        && steuerpflHatMehrEinkommen) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && isCouple
        && unterhaltSteuerpfl
        && Boolean.FALSE.equals(child.hasAdultSupportFromBothParents())) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && isCouple
        && unterhaltSteuerpfl
        && steuerpflHatMehrEinkommen) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && konkubinat
        && !unterhaltSteuerpfl
        && steuerpflHatMehrEinkommen) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && konkubinat
        && unterhaltSteuerpfl
        && steuerpflHatMehrEinkommen) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && unterhaltAndererNicht) {
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && unterhaltAnderer) {
      // Reached with the child at home, no concubinage, and support from another person or from
      // both parents, once the couple branches have failed; the taxable person then gets half.
      return UTCChildDeduction_CH.HALF_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && !unterhaltSteuerpfl) {
      // The child lives elsewhere without concubinage, and the taxable person pays no alimony, so
      // there is no deduction.
      return null;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && unterhaltSteuerpfl
        && Boolean.TRUE.equals(child.hasAdultSupportFromBothParents())) {
      return UTCChildDeduction_CH.HALF_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && unterhaltSteuerpfl
        && Boolean.FALSE.equals(child.hasAdultSupportFromBothParents())
        && isAdultLivingWithOtherParent) {
      return UTCChildDeduction_CH.HALF_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && unterhaltSteuerpfl
        && Boolean.FALSE.equals(child.hasAdultSupportFromBothParents())
        && Boolean.FALSE.equals(isAdultLivingWithOtherParent)) {
      // The boxed primitive equals FALSE exactly when the child is not living with the other
      // parent. A null answer on support from both parents skips this branch and ends in null.
      return UTCChildDeduction_CH.FULL_FACTOR;
    } else {
      return null;
    }
  }

  @Override
  public boolean requires(IUtcId id) {
    return super.requires(id);
  }
}
