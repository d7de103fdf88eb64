/*
 * Computes the support deduction for adult children, separate from the regular child deduction.
 * incomeFactorOne decides for each child whether support qualifies and returns either the full
 * factor or zero. incomeDeductionOne turns a positive factor into an amount: it is checked against
 * the support actually paid when that is known, and otherwise comes from
 * incomeDeductionForSupportedChild, which applies only when the child deduction service gives no
 * standard factor. Amounts are reduced by tax days per child, because shouldReduceInTotal is off.
 * The child deduction service and an alternative BE config are both reached through the base
 * class.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Abzug für Unterhalt und Unterstützungsbeiträge, bezahlte Alimente
 */
public class UTCChildSupportDeduction_CH extends UTCAbstractChildDeduction<TaxConfig>
implements
IUtcChildSupportDeductionService {

  /**
   * Constructor
   *
   * @param taxRegistry
   *          tax registry
   * @param config
   *          tax config
   */
  public UTCChildSupportDeduction_CH(final ITaxRegistry taxRegistry, final TaxConfig config) {
    super(taxRegistry, config);
  }

  /**
   * Supplies the external-care maximum age from the config as this service's age limit.
   */
  @Override
  protected int getAgeLimit() {
    return getServiceConfig().childMaxAgeExternalCare();
  }

  /**
   * Returning false stops incomeDeduction from reducing the sum; incomeDeductionOne already
   * reduces each child's amount.
   */
  @Override
  protected boolean shouldReduceInTotal() {
    return false;
  }

  @Override
  public BigDecimal incomeDeduction(final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    // Stays null when children is empty.
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
    }
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  public BigDecimal incomeDeductionOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    final BigDecimal factor = incomeFactorOne(globals, child);
    // A null or zero factor, as for a minor child, yields null.
    if (factor != null && BigMathUtils.compare(factor, BigDecimal.ZERO) > 0) {
      final BigDecimal unterstuetzung = child.getSupportAmountPaidByTaxablePerson();
      if (unterstuetzung != null) {
        final BigDecimal res = unterstuetzung.multiply(factor);
        // The maximum is prorated by tax days before the comparison.
        final BigDecimal maxDeductionAmount =
            reduceByTaxDays(
                globals, BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount()));
        // All or nothing: with a prorated maximum of 6000 and factor 1, paid support of 7000 gives
        // 6000, while 5000 gives zero.
        return res.compareTo(maxDeductionAmount) >= 0
            ? maxDeductionAmount : BigDecimal.ZERO;
      }
      // Without a paid amount, the fallback result is also reduced by tax days.
      return reduceByTaxDays(globals, incomeDeductionForSupportedChild(globals, child));
    }
    return null;
  }

  /**
   * Zentrale Methode um den Faktor für einen Versorgerabzug zu bestimmen. Liefert null, wenn das
   * Geburtsdatum fehlt oder das Kind minderjährig ist.
   */
  public BigDecimal incomeFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    // Wenn das Kind nicht die Besteuerungsgrenze erreicht, dann ist dieser Abzug
    // nicht einschlägig.
    if (child.getBirthdate() == null || isMinorChild(globals, child)) {
      return null;
    }

    // Under the BE module, a child who comes of age in the tax year and received minor alimony
    // from the taxable person qualifies at once, skipping the case table below.
    if (ModuleType.BE.name().equals(globals.getModuleType())
        && isGettingAdultInTaxYear(globals, child)
        && child.hasMinorAlimonyFromTaxablePerson()) {
      return FULL_FACTOR;
    }

    final boolean getrennteBesteuerung = child.hasParentsWithSeparateTaxDeclaration();

    // Income above the configured limit rules the child out in every case below.
    final boolean einkommenErlaubtNichtLebensunterhalt = einkommenErlaubtNichtLebensunterhalt(globals,
        child.getOwnIncome());

    // Boolean.TRUE.equals treats a null answer as false.
    final boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    final boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
    final boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
    final boolean unterhaltAnderer = hasAdultAlimonyFromOtherPerson || hasAdultSupportFromBothParents;
    // True only when the answer is explicitly FALSE; a null answer makes this false, and then
    // every case below fails.
    final boolean andererHatMehrEinkommen = Boolean.FALSE.equals(child.hasHigherSupportFromTaxablePerson());
    final boolean konkubinat = child.hasParentsLivingInConcubinate();
    final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
    final boolean isIncapacitated = child.isIncapacitated();
    // Each of the six cases below needs allowed income, separate taxation of the parents,
    // education or incapacity, and the other-has-more flag; they differ by household, couple
    // status, concubinage and who pays support. For example, a child in education who lives in the
    // household of a couple and is supported by another person qualifies.
    final boolean isCouple = globals.isCouple();

    //@formatter:off
    final boolean expr = einkommenErlaubtNichtLebensunterhalt

        && getrennteBesteuerung
        && ((kindWohntImHaushalt
            && ((child.isInEducation() || isIncapacitated)
                && unterhaltAnderer
                && isCouple
                && andererHatMehrEinkommen))

            || (!kindWohntImHaushalt
                && ((child.isInEducation() || isIncapacitated)
                    && unterhaltSteuerpfl
                    && isCouple
                    && andererHatMehrEinkommen))

            || (kindWohntImHaushalt
                && ((child.isInEducation() || isIncapacitated)
                    && konkubinat
                    && unterhaltSteuerpfl
                    && andererHatMehrEinkommen))

            || (kindWohntImHaushalt
                && ((child.isInEducation() || isIncapacitated)
                    && konkubinat
                    && !unterhaltSteuerpfl
                    && hasAdultSupportFromBothParents
                    && andererHatMehrEinkommen))

            || (kindWohntImHaushalt
                && ((child.isInEducation() || isIncapacitated)
                    && !konkubinat
                    && unterhaltAnderer
                    && andererHatMehrEinkommen))

            || (!kindWohntImHaushalt
                && ((child.isInEducation() || isIncapacitated)
                    && unterhaltSteuerpfl
                    && andererHatMehrEinkommen)))
            ;
    //@formatter:on

    return expr ? FULL_FACTOR : BigDecimal.ZERO;
  }

  /**
   * Summe der Faktoren für einen Versorgerabzug über alle Kinder.
   */
  @Override
  public BigDecimal incomeFactor(final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    // Stays null when children is empty; two qualifying children give FULL_FACTOR added twice.
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      result = BigMathUtils.add(result, incomeFactorOne(globals, child));
    }
    return result;
  }

  @Override
  public boolean requires(final IUtcId id) {
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
      switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
      case ModuleType:
      case PeriodFrom:
      case PeriodTo:
      case TaxYear:
        return true;
      default:
        return false;
      }
    }
    else if (id instanceof IUtcChild.ChildId) {
      switch ((IUtcChild.ChildId) id) {
      // OwnAssets is not needed, while OwnIncome is read for the income limit.
      case OwnAssets:
      case IsLivingInSharedHousehold:
        return false;
      default:
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean einkommenErlaubtNichtLebensunterhalt(final IUtcTaxGlobalsNp globals,
      final BigDecimal childIncome) {
    double incomeLimit = getServiceConfig().childIncomeLimit();
    // A CH-module config running under BE globals takes the limit from the BE alternative config
    // instead.
    if (getServiceConfig().getModuleType() == ModuleType.CH
        && ModuleType.BE.name().equals(globals.getModuleType())) {
      incomeLimit =
          getAltConfig("BE").childIncomeLimit();
    }
    // Null income passes, and the limit is inclusive, so income equal to it still passes.
    return childIncome == null || childIncome.doubleValue() <= incomeLimit;
  }

  protected boolean hasChildDeductionFactor(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    @SuppressWarnings("unchecked")
    final IUtcChildDeductionService taxCalcService =
        getTaxCalcService(getModuleType(), IUtcChildDeductionService.class);
    // Uses the current module's standard child deduction factor; any non-null, nonzero factor
    // means the regular child deduction applies instead.
    final BigDecimal f =
        taxCalcService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
    return f != null && !BigDecimal.ZERO.equals(f);
  }

  protected BigDecimal incomeDeductionForSupportedChild(final IUtcTaxGlobalsNp globals,
      final IUtcChild child) {
    // Ohne Geburtsdatum oder mit Kinderabzug ist dieser Abzug nicht einschlägig.
    if (child.getBirthdate() == null || hasChildDeductionFactor(globals, child)) {
      return null;
    }

    final boolean hasAdultAlimonyFromTaxablePerson = child.hasAdultAlimonyFromTaxablePerson();
    final boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
    // Only adult children with at least one support flag reach the amounts below; minors and
    // unsupported adults get null.
    final boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    // Falls zum Unterhaltsabzug berechtigt
    if (!isMinorChild(globals, child)
        && (hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherPerson
            || hasAdultSupportFromBothParents)) {
      // Fall Alimentenabzug, darf man Alimente abziehen
      if (canHaveAlimonies(child)) {
        // Fall Alimente von Steuerpflichtigem.
        if (child.getTotalAlimonyAmountPaidForAdultChild() != null) {
          // Alimony paid takes priority; when it is set, alimony received is not consulted.
          final BigDecimal costs = child.getTotalAlimonyAmountPaidForAdultChild();
          final BigDecimal maxAmount =
              BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
          // With a maximum of 6500, costs of 7000 give 6500, and costs of 3000 give null.
          return BigMathUtils.compare(costs, maxAmount) >= 0 ? maxAmount : null;
        }
        // Fall Alimente von anderere Person
        if (child.getTotalAlimonyAmountReceivedForAdultChild() != null) {
          final BigDecimal costs = child.getTotalAlimonyAmountReceivedForAdultChild();
          final BigDecimal maxAmount =
              BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
          return BigMathUtils.compare(costs, maxAmount) >= 0 ? maxAmount : null;
        }
        if (hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherPerson
            || hasAdultSupportFromBothParents) {
          // When no alimony amount is recorded, the flat maximum applies.
          return BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
        }
      }
      else {
        // Darf man keine Alimente abziehen, also Abzug gemäss Thema
        // Unterstuetzungsabzug.
        if (hasAdultAlimonyFromTaxablePerson
            || hasAdultAlimonyFromOtherPerson
            || hasAdultSupportFromBothParents) {
          // A child without alimony eligibility gets the flat maximum as a support deduction.
          return BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
        }
      }
    }
    else {
      // Nicht zum Unterhalt berechtigt, also kein Abzug
      return null;
    }
    return null;
  }

  /**
   * This deduction has no asset-based factor.
   */
  @Override
  protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    return null;
  }

  @Override
  public BigDecimal assetDeduction(final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    // Sums assetDeductionOne, which yields null for each child.
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      result = BigMathUtils.add(result, assetDeductionOne(globals, child));
    }
    return result;
  }

  protected BigDecimal assetDeductionOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    return null;
  }

}
