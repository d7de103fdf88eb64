/*
 * Computes the Bern insurance premium deduction on top of AbstractInsuranceDeduction. When no
 * Pillar 2 or 3a payment is recorded, the deduction is paid insurance fees plus savings interests,
 * at least the small basic deduction and bounded by the overall maximum. When such a payment is
 * recorded, the maximum is returned directly, and maxDeductionBasic reduces the basic part by the
 * amount paid. Children are counted by age class: minor children use the factor from
 * ChildrenOnlyInsuranceFactorFactory, and adult children use getAdultChildFactor, which halves the
 * factor in several alimony and support situations.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCInsuranceDeduction_BE extends AbstractInsuranceDeduction<TaxConfig> {

  public UTCInsuranceDeduction_BE(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  protected IInsuranceFactorFactory createFactorFactory(ITaxRegistry registry, TaxConfig config) {
    // The factor factory created here is what getPersonFactorFactory() returns in childrenCount
    // and getAdultChildFactor.
    return new ChildrenOnlyInsuranceFactorFactory<>(registry, config);
  }

  @Override
  public boolean requires(IUtcId id) {
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
      switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
      case ModuleType:
      case PeriodFrom:
      case PeriodTo:
      case TaxYear:
      case IsCouple:
      case HasPaidPillar2or3a:
      case AmountPillar2or3a:
        return true;

      default:
        return false;
      }
    } else if (id instanceof IUtcChild.ChildId) {
      // The switch has only a default, so every ChildId is required, because getAdultChildFactor
      // reads many child fields.
      switch ((IUtcChild.ChildId) id) {
      default:
        return true;
      }
    } else if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
      switch ((IUtcSupportedPerson.IUtcSupportedPersonId) id) {
      case Amount:
        return true;
      default:
        return false;
      }
    } else if( id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
      // Every insurance expenses id is required, since the deduction methods read insurance fees
      // and savings interests.
      return true;
    }
    return false;
  }

  /**
   * Extra methods to consider Pillar 2 and 3a 
   */
  @Override
  protected BigDecimal maxDeductionBasic(IUtcTaxGlobalsNp globals, IUtcChild[] children,
      IUtcSupportedPerson[] supportedPersons, IInsuranceDeductionConfig.DeductionsType type) {
    // The reduction applies only when a payment is flagged and its amount is positive; otherwise
    // the basic maximum comes from the parent class.
    if (globals.hasPaidPillar2or3a()) {
      BigDecimal amountPaid = globals.getAmountPillar2or3a();
      if (amountPaid != null && amountPaid.compareTo(BigDecimal.ZERO) > 0) {
        // The third argument selects between the two configured basic amounts: false gives the big
        // one and true (below) the small one. The result is the larger of the small amount and big
        // minus amount paid. For example, with big 4000, small 2000 and 1500 paid, the result is
        // max(2000, 2500) = 2500; with 3000 paid it is max(2000, 1000) = 2000.
        BigDecimal bigDeduction = getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(),
            false, type);
        BigDecimal smallDeduction = getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(), true,
            type);
        return BigMathUtils.max(smallDeduction, BigMathUtils.subtract(bigDeduction, amountPaid));
      }
    }
    return super.maxDeductionBasic(globals, children, supportedPersons, type);
  }

  @Override
  public BigDecimal deduction(Set<IUtcInsuranceDeductionService.IncomeDeductionType> what, IUtcTaxGlobalsNp globals,
      IUtcChild[] children, IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {
    // Without a pillar payment, the actual expenses count. With a payment, expenses are not
    // consulted and the computed maximum is the deduction.
    if (globals.hasPaidPillar2or3a() == false) {
      BigDecimal maxDeduction = maxDeduction(what, globals, children, supportedPersons);
      if (maxDeduction != null) {
        BigDecimal small = maxDeductionBasicSmall(globals, children, supportedPersons,
            IInsuranceDeductionConfig.DeductionsType.Standard);
        BigDecimal total = BigMathUtils.add(expenses.getInsuranceFees(), expenses.getSavingsInterests());
        // The sum of fees and interests is raised to at least the small basic deduction before
        // being combined with maxDeduction through BigMathUtils.amin.
        return BigMathUtils.amin(BigMathUtils.max(small, total), maxDeduction);
      }
      // No maximum means no deduction, whatever the expenses.
      return null;
    } else {
      return maxDeduction(what, globals, children, supportedPersons);
    }
  }

  @Override
  protected BigDecimal childrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children,
      IUtcSupportedPerson[] supportedPersons) {
    // Children that are neither minor nor adult by the UTCAbstractChildDeduction checks add
    // nothing; with no qualifying child, the result is null.
    BigDecimal result = null;
    for (IUtcChild child : children) {
      if (UTCAbstractChildDeduction.isMinorChild(globals, child, getServiceConfig())) {
        result = BigMathUtils.add(result, getPersonFactorFactory().getChildFactor(globals, child));
      } else if (UTCAbstractChildDeduction.isAdultChild(globals, child, getServiceConfig())) {
        result = BigMathUtils.add(result, getAdultChildFactor(globals, child));
      }
    }
    return result;
  }

  /**
   * Starts from the factory's child factor and replaces it with HALF_FACTOR when one of the
   * support cases below matches; otherwise the factory factor is returned unchanged.
   */
  protected BigDecimal getAdultChildFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
    BigDecimal childFactor = null;
    boolean hasAdultAlimonyFromTaxablePerson = child.hasAdultAlimonyFromTaxablePerson();
    // Boolean.TRUE.equals treats an unanswered (null) question as false.
    boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
    boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
    boolean hasAdultAlimonyFromOtherOrBoth = hasAdultAlimonyFromOtherPerson || hasAdultSupportFromBothParents;
    boolean hasAdultAlimony = hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherOrBoth;

    // Counts as answered when the value is non-null, whichever way it was answered.
    boolean questionAboutHigherSupportIsAnswered = Boolean.TRUE.equals( child.hasHigherSupportFromTaxablePerson()) || Boolean.FALSE.equals( child.hasHigherSupportFromTaxablePerson());
    boolean andererHatMehrEinkommen = Boolean.FALSE.equals( child.hasHigherSupportFromTaxablePerson());
    boolean unterhaltAnderer = hasAdultAlimonyFromOtherPerson || hasAdultSupportFromBothParents;
    boolean isLivingInTaxablePersonHousehold = child.isLivingInTaxablePersonHousehold();
    BigDecimal supportAmountPaidByTaxablePerson = child.getSupportAmountPaidByTaxablePerson();
    // Alimony counts as paid only when the taxable person's support amount is positive.
    boolean isAdultAlimonyPaid = supportAmountPaidByTaxablePerson != null && supportAmountPaidByTaxablePerson.compareTo( BigDecimal.ZERO) > 0;
    boolean konkubinat = child.hasParentsLivingInConcubinate();
    childFactor = BigMathUtils.add(childFactor, getPersonFactorFactory().getChildFactor(globals, child));
    
    // Kind wird im Steuerjahr mündig: Unterhaltsbeiträge des Steuerpflichtigen
    // für das minderjährige Kind gelten als Unterhalt für das mündige Kind.
    if( ModuleType.BE.name().equals( globals.getModuleType())) {
      // In the BE module only, a child who becomes adult during the tax year and received minor
      // alimony from the taxable person is treated as receiving paid adult alimony.
      if( UTCAbstractChildDeduction.isGettingAdultInTaxYear(globals, child, getServiceConfig())) {
        if( child.hasMinorAlimonyFromTaxablePerson()) {
          isAdultAlimonyPaid = true;
        }
      }
    }
    
    // Needs some adult alimony that was actually paid, and then either a child living in the
    // household with support from another person or both parents and an answered question, or a
    // child living elsewhere and supported by the taxable person.
    if ( hasAdultAlimony
        && isAdultAlimonyPaid
        && (
            (isLivingInTaxablePersonHousehold && hasAdultAlimonyFromOtherOrBoth && questionAboutHigherSupportIsAnswered)
            ||
            (!isLivingInTaxablePersonHousehold && hasAdultAlimonyFromTaxablePerson)
           )
       )
    {
      // Unterhalt bezahlt: Kinderabzug je zur Hälfte
      childFactor = HALF_FACTOR;
    } else if( !isLivingInTaxablePersonHousehold && hasAdultAlimonyFromTaxablePerson && andererHatMehrEinkommen) {
      // A child living elsewhere who is supported by the taxable person is also halved when
      // hasHigherSupportFromTaxablePerson is explicitly FALSE, even if no paid amount is recorded.
      childFactor = HALF_FACTOR;
    } else if(   
                 isLivingInTaxablePersonHousehold 
               && child.isInEducation() 
               && !konkubinat
               && (unterhaltAnderer
               && andererHatMehrEinkommen)
            )
    {
      // Applies only to a child in education living in the household whose parents do not live in
      // concubinage, with support from others and an explicit FALSE higher-support answer.
      childFactor = HALF_FACTOR;
    }
    else if( hasAdultSupportFromBothParents || hasAdultAlimonyFromOtherPerson ) {
          // Any support from another person or from both parents halves the factor, regardless of
          // household, payment or the higher-support answer.
          childFactor = HALF_FACTOR;
    } 
    return childFactor;
  }
  

}
