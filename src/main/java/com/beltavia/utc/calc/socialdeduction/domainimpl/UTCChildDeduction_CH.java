/*
 * Computes child income and asset deduction factors and amounts for the CH module, and sums them
 * over a list of children. The aggregate methods loop over the children and filter them by an
 * optional Criteria. Each child's single-child result is added to a total that starts as null,
 * using BigMathUtils.add. A child's income amount is the first configured child deduction amount
 * scaled by incomeFactorOne, which uses the base class's below- or above-age-limit rule depending
 * on minority. Asset factors are null here, so asset totals stay null unless a subclass supplies a
 * factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_CH extends UTCAbstractChildDeduction<TaxConfig> implements IUtcChildDeductionService
{
  private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_CH.class);
  /**
   * Shared by all instances; every constructor call adds STANDARD again, but the set keeps only
   * one copy.
   */
  public static final Set<ChildTypeIncome> STANDARD_SET = new HashSet<>();

  public UTCChildDeduction_CH(ITaxRegistry taxRegistry, TaxConfig config)
  {
    super(taxRegistry, config);
    STANDARD_SET.add(ChildTypeIncome.STANDARD);
  }

  @Override
  protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsNp globals, IUtcChild child)
  {
    // A negative configured limit turns the check off, and a child with no recorded income never
    // has relevant income. The limit is looked up for the module type held in the globals.
    if ((getAltConfig(globals.getModuleType()).childIncomeLimit() < 0d) || (child.getOwnIncome() == null))
      return false;
    // The comparison is strict, so income equal to the limit is not relevant; e.g. with a limit of
    // 5000, an income of 5000 gives false and 5001 gives true.
    return child.getOwnIncome().doubleValue() > getAltConfig(globals.getModuleType()).childIncomeLimit();
  }

  @Override
  public void initService()
  {
    super.initService();
  }

  @Override
  public boolean requires(IUtcId id)
  {
    // Only the four listed global ids are needed; any other global id, and any revenue id, falls
    // through to false.
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
      switch ((IUtcTaxGlobalsNp.GlobalsId) id)
      {
      case ModuleType:
      case PeriodFrom:
      case PeriodTo:
      case TaxYear:
        return true;
      default:
        return false;
      }
    // Every ChildId value is required, because the switch has only a default branch.
    if (id instanceof IUtcChild.ChildId)
      switch ((IUtcChild.ChildId) id)
      {
      default:
        return true;
      }
    return false;
  }

  /**
   * Returns the standard asset deduction for a single child.<br/>
   * (not taking care of the child's minority).
   *
   * @param globals
   * @param child
   * @return the basic (yearly) deduction amount.
   */
  protected BigDecimal assetDeductionOne(Set<ChildTypeAsset> what, IUtcTaxGlobalsNp globals, IUtcChild child)
  {
    BigDecimal factor = assetFactorOne(globals, child);

    // A null factor means no deduction, so null is returned rather than zero; e.g. a configured
    // amount of 10000 with factor 0.5 gives 5000.
    if (factor != null)
    {
      BigDecimal amount = getServiceConfig().assetDeductionMinorChild();

      return BigMathUtils.multiply(amount, factor);
    }

    return null;
  }

  /**
   * Returns the standard income deduction for a single child.<br/>
   * (not taking care of the child's minority).
   * 
   * @param globals
   * @param revenue
   * @param child
   * @return the amount
   */
  protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child)
  {
    // Always uses configured amount index 0 and the STANDARD selector, whatever the what set
    // contains.
    BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
    BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);

    return BigMathUtils.multiply(amount, factor);
  }

  public BigDecimal assetDeduction(Set<ChildTypeAsset> what, Criteria criteria, IUtcTaxGlobalsNp globals, IUtcChild... children)
  {
    BigDecimal result = null;

    // A null criteria accepts every child.
    for (IUtcChild child : children)
      if ((criteria == null) || criteria.isSatisfied(globals, child))
      {
        BigDecimal f = assetFactorOne(globals, child);

        // BigDecimal.equals also compares scale, so only a factor equal to ZERO in both value and
        // scale is skipped here.
        if ((f == null) || BigDecimal.ZERO.equals(f))
          continue;

        result = BigMathUtils.add(result, assetDeductionOne(what, globals, child));
      }
    return result;
  }

  @Override
  public BigDecimal assetDeduction(Set<ChildTypeAsset> what, IUtcTaxGlobalsNp globals, IUtcChild... children)
  {
    return assetDeduction(what, null, globals, children);
  }

  public BigDecimal incomeDeduction(Set<ChildTypeIncome> what, Criteria criteria, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild... children)
  {
    BigDecimal result = null;
    for (IUtcChild child : children)
      if ((criteria == null) || criteria.isSatisfied(globals, child))
      {
        result = BigMathUtils.add(result, incomeDeductionOne(what, globals, revenue, child));
      }

    // The tax-day reduction is applied once to the summed total, not to each child.
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  @Override
  public BigDecimal incomeDeduction(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild... children)
  {
    return incomeDeduction(what, null, globals, revenue, children);
  }

  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
  {
    // Because this returns null, assetDeduction in this class yields null for any children; GE
    // overrides it.
    return null;
  }

  @Override
  public BigDecimal incomeFactor(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild... children)
  {
    BigDecimal result = null;

    // Sums the factors without any criteria filter; e.g. factors 1 and 0.5 give 1.5.
    for (IUtcChild child : children)
      result = BigMathUtils.add(result, incomeFactorOne(selector, globals, child));

    return result;
  }

  protected BigDecimal incomeFactorOne(ChildTypeIncome selector,
      IUtcTaxGlobalsNp globals,
      IUtcChild child)
  {
    // A child without a birthdate gets a null factor before any age check runs.
    if (child.getBirthdate() == null)
      return null;

    // Matches only when the module type string equals BE's name, and all three child conditions
    // hold together.
    if (ModuleType.BE.name().equals(globals.getModuleType())
        && isGettingAdultInTaxYear(globals, child) && child.hasParentsWithSeparateTaxDeclaration() && child.hasMinorAlimonyFromTaxablePerson())
      // "Kinderabzug nur bei minderjaehrigem Kind, das vollen Kindesunterhalt erhaelt und getrennter
      // Besteuerung im Ausnahmejahr der Unterhaltsphase"
      return null;

    // Minority chooses which rule supplies the factor; GE overrides both rules.
    boolean isMinor = isMinorChild(globals, child);
    return isMinor ? incomeFactorBelowAgeLimit(child, globals) : incomeFactorAboveAgeLimit(child, globals);
  }

}
