/*
 * Computes the child education income deduction for each child and sums it. incomeFactorOne sets
 * each child's eligibility factor: it filters by education zone and age, then asks the CH child
 * deduction service through the tax registry, and for partial factors also the parents' tax
 * reduction service. incomeDeductionOne picks a config amount by academic status, zone and
 * external residence, reduces it by tax days and multiplies it by that factor. requires lists the
 * globals and child fields these paths read.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_TI extends UTCAbstractChildDeduction<ITaxConfigTI>
implements
IUtcChildEducationDeductionService {

  public UTCChildEducationDeduction_TI(final ITaxRegistry taxRegistry,
      final ITaxConfigTI config) {
    super(taxRegistry, config);
  }

  /**
   * Narrows the base config to the config type this class is constructed with.
   */
  @Override
  public ITaxConfigTI getServiceConfig() {
    return (ITaxConfigTI) super.getServiceConfig();
  }

  @Override
  public BigDecimal incomeDeduction(final Set<IUtcChildDeductionService.ChildTypeIncome> what,
      final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    // Starts as null, so an empty children array yields null.
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
    }
    // incomeDeductionOne has already reduced each child's amount by tax days; when
    // shouldReduceInTotal is true, the sum is reduced again.
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  private BigDecimal incomeDeductionOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    BigDecimal deduction = null;
    final BigDecimal factor = incomeFactorOne(globals, child);
    // A null factor skips the lookup, so deduction stays null when it reaches the multiply.
    if (factor != null) {
      // Academic education ignores the zone and uses the same config indices as the OTHER zone: 5
      // with external residence, 4 otherwise.
      if (child.isEducationAcademic()) {
        if (child.isResidenceExternal()) {
          deduction = getServiceConfig().childEducation(5);
        }
        else {
          deduction = getServiceConfig().childEducation(4);
        }
      }
      else {
        switch (child.getEducationZone()) {
        case COMMUNE:
          deduction = getServiceConfig().childEducation(1);
          break;
        case CANTON:
          if (child.isResidenceExternal()) {
            deduction = getServiceConfig().childEducation(3);
          }
          else {
            deduction = getServiceConfig().childEducation(2);
          }
          break;
        case OTHER:
          if (child.isResidenceExternal()) {
            deduction = getServiceConfig().childEducation(5);
          }
          else {
            deduction = getServiceConfig().childEducation(4);
          }
          break;
        // A zone not listed here leaves deduction null.
        default:
        }
      }
      deduction = reduceByTaxDays(globals, deduction);
    }
    return BigMathUtils.multiply(factor, deduction);
  }

  private BigDecimal incomeFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    // A child with no zone who is not in academic education has no education to deduct.
    if (child.getEducationZone() == null && !child.isEducationAcademic()) {
      return null;
    }
    final int age = getChildAge(globals, child);
    if (age > getServiceConfig().maxAgeChildEducationDeduction().intValue()) {
      return null;
    }
    final IUtcChildDeductionService ded =
        getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class);
    final BigDecimal f = ded.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
    // Null, zero and one are returned unchanged; only a partial standard factor, for example 0.5,
    // goes on to the parents' tax reduction service.
    if (f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE) {
      return f;
    }
    final IUtcParentsTaxReductionService e =
        getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class);
    final BigDecimal fe = e.incomeFactor(globals, child);
    // A non-null, nonzero parents' factor gives the full factor, otherwise zero. A partial
    // standard factor therefore becomes either full or zero.
    return fe != null && fe.signum() != 0 ? FULL_FACTOR : BigDecimal.ZERO;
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
      case OwnIncome:
      case IsLivingInSharedHousehold:
        return false;
      default:
        return true;
      }
    }
    return false;
  }

  /**
   * This deduction has no asset-based factor.
   */
  @Override
  protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    return null;
  }

}
