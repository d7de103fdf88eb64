/*
 * Applies ZG rules on whether a child qualifies for the income and asset deductions, on top of
 * UTCChildDeduction_CH. Minors are judged by custody, alternating care, household and alimony
 * flags. Children past the age limit are judged by one boolean expression that requires education
 * and compares alimony totals with a limit from TaxConfigZG. A minor's asset factor follows the
 * income factor reported by the registry's ZG child-deduction service. Results are FULL_FACTOR or
 * null.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigZG;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_ZG extends UTCChildDeduction_CH {
  private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_ZG.class);

  /**
   * SCHOLAR_SET holds PRE_SCHOLAR and SCHOLAR, and POST_SCHOLAR_SET adds POST_SCHOLAR; both are
   * filled once in the static block.
   */
  private static final Set<ChildTypeIncome> SCHOLAR_SET = new HashSet<>();
  private static final Set<ChildTypeIncome> POST_SCHOLAR_SET = new HashSet<>();

  static {
    SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
    SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
    POST_SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
    POST_SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
    POST_SCHOLAR_SET.add(ChildTypeIncome.POST_SCHOLAR);
  }

  public UTCChildDeduction_ZG(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  /**
   * The constructor accepts any TaxConfig, so this cast throws ClassCastException unless the
   * configuration held by the base is a TaxConfigZG.
   */
  @Override
  public TaxConfigZG getServiceConfig() {
    return (TaxConfigZG) super.getServiceConfig();
  }

  @Override
  public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
    // Relevant own income rules out the deduction before any custody flag is looked at.
    if (hasRelevantOwnIncome(globals, child)) {
      return null;
    }
    boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
    boolean hauptsache = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
    boolean gemeinsameSorge = child.isInJointCustody();
    boolean andererElternteilSorge = child.isInOtherPersonCustody();
    boolean unterhaltGeleistet = child.hasMinorAlimonyFromTaxablePerson();
    boolean unterhaltErhalten = child.hasMinorAlimonyFromOtherPerson();
    boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold());
    boolean konkubinat = child.hasParentsLivingInConcubinate();
    boolean actualCareFromTaxablePerson = child.hasActualCareFromTaxablePerson();
    // Alternating custody under joint custody, without concubinage or alimony in either direction,
    // is decided by actual care alone. A child alternating between parents with no payments gets
    // the full factor only for the parent who actually cares for it.
    if (alternierendeObhut
        && !konkubinat
        && gemeinsameSorge
        && !unterhaltErhalten
        && !unterhaltGeleistet) {
      if (actualCareFromTaxablePerson) {
        return FULL_FACTOR;
      }
      else {
        return null;
      }
    } else if (!kindWohntImHaushalt && !hauptsache) {
      return null;
    } else if (!kindWohntImHaushalt && !konkubinat && andererElternteilSorge && hauptsache) {
      return null;
    } else if (!konkubinat && gemeinsameSorge && alternierendeObhut && unterhaltGeleistet && hauptsache) {
      return null;
    } else {
      // Every remaining case gets the full factor, for example a child living in the household
      // with no own income.
      return FULL_FACTOR;
    }
  }

  /**
   * Unlike the minor rules, incapacity is not considered here; every case needs the child in
   * education and no relevant own income. With joint taxation, or with the child in the household,
   * those two conditions suffice. Otherwise the full factor needs one of three things: paid
   * alimony above the limit, received alimony not above it, or neither alimony flag set.
   */
  @Override
  public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
    boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
    boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(globals, child);
    boolean paidAlimony = child.hasAdultAlimonyFromTaxablePerson();
    boolean receivedAlimony = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
    boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
    boolean isCouple = globals.isCouple();
    // Totals are compared as double and must be strictly greater. A null total never counts as
    // above, so received alimony with no recorded total still qualifies.
    boolean paidMoreThanLimit =
        child.getTotalAlimonyAmountPaidForAdultChild() != null
            && child.getTotalAlimonyAmountPaidForAdultChild().doubleValue()
                > getServiceConfig().alimonyAdultPaidReceivedLimit();
    boolean receivedMoreThanLimit =
        child.getTotalAlimonyAmountReceivedForAdultChild() != null
            && child.getTotalAlimonyAmountReceivedForAdultChild().doubleValue()
                > getServiceConfig().alimonyAdultPaidReceivedLimit();
    boolean expr =
        einkommenErlaubtNichtLebensunterhalt
            && (gemeinsameBesteuerung && child.isInEducation()
                || !gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation()
                || !gemeinsameBesteuerung && !kindWohntImHaushalt && child.isInEducation() && isCouple && paidAlimony
                    && paidMoreThanLimit
                || !gemeinsameBesteuerung
                    && !kindWohntImHaushalt
                    && child.isInEducation()
                    && isCouple
                    && receivedAlimony
                    && !receivedMoreThanLimit
                || !gemeinsameBesteuerung && !kindWohntImHaushalt && child.isInEducation() && isCouple
                    && !receivedAlimony
                    && !paidAlimony
                || !gemeinsameBesteuerung
                    && !kindWohntImHaushalt
                    && child.isInEducation()
                    && !isCouple
                    && paidAlimony
                    && paidMoreThanLimit
                || !gemeinsameBesteuerung
                    && !kindWohntImHaushalt
                    && child.isInEducation()
                    && !isCouple
                    && receivedAlimony
                    && !receivedMoreThanLimit
                || (!gemeinsameBesteuerung
                    && !kindWohntImHaushalt
                    && child.isInEducation()
                    && !isCouple
                    && !receivedAlimony
                    && !paidAlimony));
    return expr ? FULL_FACTOR : null;
  }

  /**
   * Returns null without a birthdate and for adults.
   */
  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
    if (child.getBirthdate() == null) {
      return null;
    } else if (isMinorChild(globals, child)) {
      BigDecimal childDeductionFactor =
          getTaxCalcService(ModuleType.ZG, IUtcChildDeductionService.class)
              .incomeFactor(ChildTypeIncome.STANDARD, globals, child);
      // This compares references, so FULL_FACTOR is returned for any factor the service returns
      // other than the BigDecimal.ZERO constant itself.
      if (childDeductionFactor != null && childDeductionFactor != BigDecimal.ZERO) {
        return FULL_FACTOR;
      } else return null;
    } else {
      return null;
    }
  }
}
