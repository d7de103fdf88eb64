/*
 * Computes a household's per-capita income by dividing taxable income by a factor built from
 * per-capita weights for the parents and for each child. The child count comes from the
 * child-deduction service registered for the same tax year and module type. The weights and the
 * income limit come from the FamilyIncome module configuration. Above the limit, only the parents'
 * weight divides the income, and a correction term keeps the result continuous at the limit.
 * factor returns the same divisor that income uses below the limit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita.Keys;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp.GlobalsId;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild.ChildId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFamilyIncomeService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UTCFamilyIncome_VD extends UTCAbstractTaxCalcService<TaxConfig>
    implements IUtcFamilyIncomeService {

  public UTCFamilyIncome_VD(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  public boolean requires(IUtcId id) {
    // Among global and revenue ids only the listed constants are required, while every ChildId
    // counts as required.
    if (id instanceof GlobalsId) {
      switch ((GlobalsId) id) {
        case ModuleType:
        case PeriodFrom:
        case PeriodTo:
        case TaxYear:
        case IsCouple:
        case IsSingleHousehold:
          return true;
        default:
          return false;
      }
    } else if (id instanceof RevenueId) {
      switch ((RevenueId) id) {
        case Taxable:
          return true;
        default:
          return false;
      }
    } else if (id instanceof ChildId) {
      switch ((ChildId) id) {
        default:
          return true;
      }
    }

    return false;
  }

  @Override
  public BigDecimal income(
      IUtcTaxGlobalsNp globals,
      IUtcRevenue revenue,
      IUtcChild[] child,
      IUtcSupportedPerson[] person) {

    BigDecimal income = revenue.getTaxable();
    IPerCapita config = getConfiguration();

    // Without a configuration or taxable income, the taxable value is returned as it is,
    // unrounded.
    if (config != null && income != null) {
      BigDecimal childCount = null;
      // If no child service is registered, childCount stays null and the calculation continues
      // with that null.
      IUtcChildDeductionService childService = getChildService();

      if (childService != null) {
        childCount =
            childService.incomeFactor(
                IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
      }

      // Limit is a nested per-capita entry. Its ChildIncrement raises the income limit, while the
      // top-level ChildIncrement weights each child in the factor.
      IPerCapita limits = config.get(Keys.Limit, IPerCapita.class);
      // The first child adds nothing to the limit: two children give Basic plus one ChildIncrement
      // from the limit entry.
      BigDecimal furtherChildren = BigMathUtils.subtract(childCount, BigDecimal.ONE);
      BigDecimal parentsFactor = parentsFactor(config, globals, childCount);
      BigDecimal factor =
          BigMathUtils.add(parentsFactor, childrenFactor(config, globals, childCount));
      BigDecimal incomeLimit =
          BigMathUtils.add(
              limits.getBasic(),
              BigMathUtils.multiply(furtherChildren, limits.get(Keys.ChildIncrement)));

      // Example: parents weight 1.8, two children at 0.3 each (factor 2.4) and a limit of 110000.
      // Income 150000 gives 150000/1.8 − 110000 × (1/1.8 − 1/2.4) ≈ 83333 − 15278 = 68055. At
      // exactly 110000 both branches give about 45833.
      if (BigMathUtils.compare(income, incomeLimit) > 0) {
        BigDecimal deduction =
            BigMathUtils.multiply(
                incomeLimit,
                BigMathUtils.subtract(
                    BigMathUtils.divide(BigDecimal.ONE, parentsFactor),
                    BigMathUtils.divide(BigDecimal.ONE, factor)));

        income = BigMathUtils.divide(income, parentsFactor);
        income = BigMathUtils.subtract(income, deduction);
      } else {
        income = BigMathUtils.divide(income, factor);
      }

      // RoundingMode.FLOOR with BigMathUtils.OneHundred is used, so the result is never rounded
      // upward.
      income = BigMathUtils.round(income, RoundingMode.FLOOR, BigMathUtils.OneHundred);
    }

    return income;
  }

  protected BigDecimal parentsFactor(
      IPerCapita config, IUtcTaxGlobalsNp globals, BigDecimal childCount) {
    // The couple weight takes precedence. The single-parent weight applies only to a single
    // household with a positive child count, and every other case gets the single weight.
    if (globals.isCouple()) {
      return config.getCoupleIncrement();
    } else if (globals.isSingleHousehold() && BigMathUtils.compare(childCount, BigDecimal.ZERO) > 0) {
      return config.getSingleParentIncrement();
    }
    return config.getSingleIncrement();
  }

  protected BigDecimal childrenFactor(
      IPerCapita config, IUtcTaxGlobalsNp globals, BigDecimal childCount) {
    // Each counted child adds one top-level ChildIncrement: two children at 0.3 give 0.6.
    return BigMathUtils.multiply(childCount, config.get(Keys.ChildIncrement));
  }

  @Override
  public BigDecimal factor(
      IUtcTaxGlobalsNp globals,
      IUtcRevenue revenue,
      IUtcChild[] child,
      IUtcSupportedPerson[] person) {

    BigDecimal result = null;
    IPerCapita config = getConfiguration();

    // Returns null exactly when income skips its calculation; the taxable value is only checked
    // here, never used.
    if (config != null && revenue.getTaxable() != null) {
      BigDecimal childCount = null;
      IUtcChildDeductionService childService = getChildService();

      if (childService != null) {
        childCount =
            childService.incomeFactor(
                IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
      }

      result = parentsFactor(config, globals, childCount);
      result = BigMathUtils.add(result, childrenFactor(config, globals, childCount));
    }

    return result;
  }

  /**
   * Looks the service up from the registry entry for this service's own tax year and module type
   * on every call.
   */
  protected IUtcChildDeductionService getChildService() {
    return getTaxRegistry()
        .get(new TaxRegistryId(getTaxYear(), getModuleType()))
        .getTaxCalcService(IUtcChildDeductionService.class);
  }

  /**
   * A null result here makes income return the taxable value unchanged and makes factor return
   * null.
   */
  IPerCapita getConfiguration() {
    return getServiceConfig()
        .getModuleConfiguration()
        .get(ModuleConfigurationKeysNP.FamilyIncome, IPerCapita.class);
  }
}
