/*
 * Computes two kinds of education deduction for a child, chosen by the requested income types. For
 * STANDARD, a child who lives externally gets the configured external-residence maximum, scaled by
 * the factor from the VS child deduction service, which is fetched through the tax registry.
 * Otherwise, for RESIDENCE_EXTERNAL, positive education costs are paired with the external-school
 * maximum. incomeDeduction sums the per-child results and, when shouldReduceInTotal is true,
 * reduces the total by tax days.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigVS;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_VS extends UTCAbstractChildDeduction<TaxConfigVS>
implements
IUtcChildEducationDeductionService {

  public UTCChildEducationDeduction_VS(final ITaxRegistry taxRegistry,
      final TaxConfigVS config) {
    super(taxRegistry, config);
  }

  @Override
  public TaxConfigVS getServiceConfig() {
    return (TaxConfigVS) super.getServiceConfig();
  }

  @Override
  public BigDecimal incomeDeduction(final Set<IUtcChildDeductionService.ChildTypeIncome> what,
      final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    // Stays null for an empty children array.
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      result = BigMathUtils.add(result, incomeDeductionOne(what, globals, child));
    }
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  private BigDecimal incomeDeductionOne(final Set<IUtcChildDeductionService.ChildTypeIncome> what,
      final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    // STANDARD takes precedence: when the set holds both types, the RESIDENCE_EXTERNAL branch is
    // never reached, even for a child who does not live externally.
    if (what.contains(IUtcChildDeductionService.ChildTypeIncome.STANDARD)) {
      if (child.isResidenceExternal()) {
        final BigDecimal factor =
            incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
        // The maximum is built from the config number and multiplied by the factor, so a factor of
        // 0.5 halves it.
        final BigDecimal max = new BigDecimal(getServiceConfig()
            .childMaxResidenceExternalDeductionAmount());
        return BigMathUtils.multiply(max, factor);
      }
    }
    else if (what.contains(IUtcChildDeductionService.ChildTypeIncome.RESIDENCE_EXTERNAL)) {
      // Null, zero or negative costs give no deduction.
      if (child.getEducationCosts() != null
          && BigDecimal.ZERO.compareTo(child.getEducationCosts()) < 0) {
        final BigDecimal max = new BigDecimal(getServiceConfig().childMaxExternalSchoolDeductionAmount());
        // The costs and the configured maximum are passed to BigMathUtils.amin.
        return BigMathUtils.amin(child.getEducationCosts(), max);
      }
    }
    return null;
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
        break;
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

  /**
   * Always asks the VS module's child deduction service, whatever the current module is.
   */
  protected BigDecimal incomeFactorOne(final IUtcChildDeductionService.ChildTypeIncome what,
      final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    final IUtcChildDeductionService ded =
        getTaxCalcService(ModuleType.VS, IUtcChildDeductionService.class);
    return ded.incomeFactor(what, globals, child);
  }

}
