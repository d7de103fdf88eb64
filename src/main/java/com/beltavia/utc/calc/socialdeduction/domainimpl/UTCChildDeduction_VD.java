/*
 * Works out what share of the child deduction a taxable person gets for a child past the age
 * limit. Everything else is taken from UTCChildDeduction_CH. An ordered chain of conditions tests
 * household, concubinage, alimony and support flags, and whether the return is a couple's. The
 * first branch that matches yields FULL_FACTOR, HALF_FACTOR or null. The branches overlap, so
 * their order decides the result, and a new case must go before any broader branch that would
 * already catch it.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCChildDeduction_VD extends UTCChildDeduction_CH {

  public UTCChildDeduction_VD(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  /**
   * A null result means no deduction for this child. Every branch needs no relevant own income and
   * a child in education or incapacitated, so failing either falls through to the final null. With
   * joint taxation those two conditions alone give the full factor. All later branches handle
   * parents who declare separately.
   */
  @Override
  public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
    boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
    boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(globals, child);
    boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
    // hasAdultAlimonyFromOtherPerson may be null. TRUE.equals and FALSE.equals then count it as
    // neither yes nor no, so unterhaltAnderer and unterhaltAndererNicht can both be false and
    // every branch testing either is skipped.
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
      // This covers a couple with the child at home and support from another person, but only when
      // the taxable person gives more. Otherwise a non-concubinate household drops to the half
      // factor further down.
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
      // Example: separate declarations, child at home, couple, not concubinate, alimony from
      // another person, and the taxable person not the higher supporter. The couple branches fail
      // on unterhaltAndererNicht and on the higher-support flag, and the concubinate branches fail
      // too, so the result is half.
      return UTCChildDeduction_CH.HALF_FACTOR;
    } else if (einkommenErlaubtNichtLebensunterhalt
        && !gemeinsameBesteuerung
        && !kindWohntImHaushalt
        && (child.isInEducation() || isIncapacitated)
        && !konkubinat
        && !unterhaltSteuerpfl) {
      // The child lives elsewhere and the taxable person pays no alimony. Couples who do pay were
      // already matched above.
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
      // The primitive isAdultLivingWithOtherParent is boxed here, so this holds exactly when it is
      // false. If support from both parents is null, none of the last three branches match and the
      // result is null.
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
