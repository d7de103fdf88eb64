/*
 * Computes FR child income deductions, starting from the income factor of the CH-module service
 * and adjusting it with rules on concubinage, joint custody, household and adult alimony. The
 * amount per child comes from a sliding scale on net income. Each started 1000 above a threshold
 * lowers the amount by 100, down to a floor, and the threshold rises with the child's deduction
 * count. incomeDeduction ranks the eligible children, so that the third and later ones get a
 * higher maximum and minimum. It multiplies each amount by that child's factor and can reduce the
 * total by tax days.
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
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_FR extends UTCChildDeduction_CH
{
  private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_FR.class);

  public UTCChildDeduction_FR(ITaxRegistry taxRegistry, TaxConfig config)
  {
    super(taxRegistry, config);
  }

  @Override
  public boolean requires(IUtcId id)
  {
    // Same global ids as CH; in addition, AdjustedNet is the only revenue id required.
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
    else if (id instanceof IUtcRevenue.RevenueId)
      switch ((IUtcRevenue.RevenueId) id)
      {
      case AdjustedNet:
        return true;
      default:
        return false;
      }
    else if (id instanceof IUtcChild.ChildId)
      switch ((IUtcChild.ChildId) id)
      {
      default:
        return true;
      }
    else
      return false;
  }

  @Override
  public BigDecimal incomeFactorOne(ChildTypeIncome what,
      IUtcTaxGlobalsNp globals,
      IUtcChild child)
  {
    boolean hasAdultAlimonyFromTaxablePerson = child.hasAdultAlimonyFromTaxablePerson();
    // Nullable Boolean answers are read with Boolean.TRUE.equals, so null counts as false.
    boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
    boolean hasAdultAlimonyFromOtherOrBoth = hasAdultAlimonyFromOtherPerson || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    boolean hasAdultAlimony = hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherOrBoth;
    boolean hasHigherSupportFromTaxablePerson = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
    boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    boolean hasParentsLivingInConcubinate = child.hasParentsLivingInConcubinate();
    boolean isLivingInTaxablePersonHousehold = child.isLivingInTaxablePersonHousehold();
    boolean isLivingInSharedHousehold = child.isLivingInSharedHousehold();
    boolean isResidenceExternal = child.isResidenceExternal();
    boolean isInJointCustody = child.isInJointCustody();
    boolean isCouple = globals.isCouple();
    BigDecimal oneChildFactor = null;

    // The base factor comes from the IUtcChildDeductionService looked up for ModuleType.CH, not
    // from this instance's inherited logic.
    BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(what, globals, child);
    // HALF_FACTOR is compared by reference, so only that exact constant matches. A minor in the
    // taxable person's household, with concubinage parents in joint custody, is raised to full
    // when the parents do not both have income.
    if (isMinorChild(globals, child) && isLivingInTaxablePersonHousehold && hasParentsLivingInConcubinate
        && isInJointCustody && (f == HALF_FACTOR))
      if (!child.bothConcubinateParentsHaveIncome())
      // Zusatz-Rule kinderabzug.regeln8.2
      {
        f = FULL_FACTOR;
      }

    // For an adult child, any of criteria 3 to 7 gives half and returns at once, so the later
    // rules are skipped.
    if (!isMinorChild(globals, child))
    {
      // Kriterium3
      if (isLivingInTaxablePersonHousehold && hasAdultAlimony && hasHigherSupportFromTaxablePerson)
        oneChildFactor = HALF_FACTOR;
      // Kriterium4
      if (!isLivingInTaxablePersonHousehold && !isResidenceExternal && hasAdultAlimony && hasAdultSupportFromBothParents && hasHigherSupportFromTaxablePerson)
        oneChildFactor = HALF_FACTOR;
      // Kriterium5
      if (!isLivingInTaxablePersonHousehold && !isResidenceExternal && hasAdultAlimony && !hasAdultSupportFromBothParents)
        oneChildFactor = HALF_FACTOR;
      // Kriterium6
      if (!isLivingInTaxablePersonHousehold && isResidenceExternal && hasAdultAlimony && hasAdultSupportFromBothParents && hasHigherSupportFromTaxablePerson)
        oneChildFactor = HALF_FACTOR;
      // Kriterium7
      if (!isLivingInTaxablePersonHousehold && isResidenceExternal && hasAdultAlimony && hasAdultSupportFromBothParents && !hasHigherSupportFromTaxablePerson)
        oneChildFactor = HALF_FACTOR;

      if (oneChildFactor != null)
        return oneChildFactor;
    }

    // Runs when the parents neither live in concubinage nor share a household, or when custody is
    // not joint.
    if (!(hasParentsLivingInConcubinate || isLivingInSharedHousehold) || !isInJointCustody)
    {
      // An adult with no base factor who still gets some adult alimony or support gets half.
      if ((((f == null) || (f == BigDecimal.ZERO)) && (!isMinorChild(globals, child))) && (hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherPerson || hasAdultSupportFromBothParents))
        return HALF_FACTOR;
      // Any other factor that is not the ZERO or FULL_FACTOR constant becomes full if the CH
      // parents tax reduction service gives a factor for the child, else zero. For example,
      // HALF_FACTOR with a non-null reduction factor yields FULL_FACTOR.
      if (f != null && f != BigDecimal.ZERO && f != FULL_FACTOR)
      {
        BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
        return (e != null ? FULL_FACTOR : BigDecimal.ZERO);
      }
    }
    // Otherwise the CH factor is returned, possibly raised to full by rule 8.2 above.
    return f;
  }

  @Override
  public BigDecimal incomeDeduction(Set<ChildTypeIncome> what, Criteria criteria, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild... children)
  {
    BigDecimal result = null;
    // Starts at -1 so that the first eligible child in a multi-child call gets rank 0.
    int childIndex = -1;
    for (IUtcChild child : children)
      if ((criteria == null) || criteria.isSatisfied(globals, child))
      {
        BigDecimal f = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
        // Skipped children do not use up a rank, so ranks count only eligible children.
        if (f == null || BigDecimal.ZERO.equals(f))
          continue;

        // With several children, the rank follows array order; a single child uses its stored
        // deduction index, or 0 if it has none.
        if (children.length > 1) // caller responsible for order of children; starts from 0
          childIndex++;
        else
          childIndex = getChildIndex(child); // single child

        // Each amount is scaled by the child's own factor; e.g. 8500 with a half factor gives
        // 4250.
        result = BigMathUtils.add(result, BigMathUtils.multiply(incomeDeductionOne(revenue, child, childIndex),
            f));
      }

    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  private int getChildIndex(IUtcChild child)
  {
    if (child.getDeductionIndex() == null)
      return 0;
    else
      return child.getDeductionIndex().intValue();
  }

  /**
   * {@code childIndex} is the rank of this kid among the deduction-eligible children, e.g. if this is
   * the second eligible kid in a sequence of, eh, two kids, then {@code childIndex} would be 1 and
   * the child's deduction count 2.<br/>
   * The order among children is important because of the hierarchy of allowance levels.
   */
  protected BigDecimal incomeDeductionOne(IUtcRevenue revenue, IUtcChild child, int childIndex)
  {
    BigDecimal result = null;

    // The child's deduction count raises the income threshold, and childIndex selects the maximum
    // and minimum.
    BigDecimal amount = new BigDecimal(calculateMaxDeduction(revenue.getNet(), childIndex, child.getDeductionCount().intValue()));
    return BigMathUtils.add(result, amount);
  }

  private double calculateMaxDeduction(BigDecimal netIncome, int childIndex, int kidsCount)
  {
    double einkommen = 0d;
    if (netIncome != null)
    {
      einkommen = netIncome.doubleValue();
    }
    // Null, zero or negative net income yields no deduction.
    if (einkommen <= 0)
      return 0;
    // The threshold is 62000 plus 10000 for each count beyond the first; e.g. a count of 2 gives
    // 72000.
    double minlimit = 62000d + (double) (kidsCount - 1) * 10000d;
    // At most 15 steps are taken; income at or below the threshold gives zero or fewer steps, so
    // the loop does not run. For example, net 75500 with threshold 72000 gives ceil(3.5) = 4
    // steps, and rank 0 gives 8500 - 400 = 8100.
    int steps = Math.min(15, (int) Math.ceil((einkommen - minlimit) / 1000d));
    double maxAbzug = getMaxAbzug(childIndex);
    double minAbzug = getMinAbzug(childIndex);
    double abzug = maxAbzug;
    for (int i = 0; i < steps; i++)
      abzug -= 100d;
    // At the 15-step cap, 8500 drops to 7000 and 9500 to 8000, which are exactly the floors.
    abzug = Math.max(minAbzug, abzug);
    return abzug;
  }

  private static double getMaxAbzug(int childIndex)
  {
    // Ranks 0 and 1 share the lower levels; rank 2 and later get the higher ones.
    return childIndex < 2 ? 8500d : 9500d;
  }

  private static double getMinAbzug(int childIndex)
  {
    return childIndex < 2 ? 7000d : 8000d;
  }

}
