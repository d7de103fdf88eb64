/*
 * Computes the education deduction for children who live or eat away from home. incomeDeductionOne
 * chooses the configured maximum by residence type, and reduceBySchoolStartEnd prorates it by
 * month when schooling starts or ends in the tax year. checkIncomeAndAssetLimit then lowers it by
 * the child's income above the limit plus any scholarship. incomeDeduction reduces each child's
 * result by tax days and sums the results.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigUR;
import com.beltavia.utc.calc.tools.BasicTools;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.Set;

public class UTCChildEducationDeduction_UR extends UTCAbstractChildDeduction<TaxConfigUR>
implements
IUtcChildEducationDeductionService {

  public UTCChildEducationDeduction_UR(final ITaxRegistry taxRegistry,
      final TaxConfigUR config) {
    super(taxRegistry, config);
  }

  @Override
  public TaxConfigUR getServiceConfig() {
    return (TaxConfigUR) super.getServiceConfig();
  }

  @Override
  public BigDecimal incomeDeduction(final Set<IUtcChildDeductionService.ChildTypeIncome> what,
      final IUtcTaxGlobalsNp globals, final IUtcChild... children) {
    BigDecimal result = null;
    for (final IUtcChild child : children) {
      // Tax-day reduction is applied to each child's amount here, not to the total.
      result = BigMathUtils.add(result, reduceByTaxDays(globals, incomeDeductionOne(globals, child)));
    }
    return result;
  }

  private BigDecimal checkIncomeAndAssetLimit(final IUtcChild child,
      final BigDecimal childMaxResidenceDeduction) {
    // Assets above the limit remove the deduction entirely, before income is considered.
    if (child.getOwnAssets() != null
        && child.getOwnAssets().doubleValue() > getServiceConfig().childAssetLimitAmount()) {
      return BigDecimal.ZERO;
    }
    // Only income above the revenue limit counts; with a limit of 10000 and income of 11000, the
    // excess is 1000.
    BigDecimal revenueOverLimit = child.getOwnIncome() != null
        && child.getOwnIncome().doubleValue() > getServiceConfig().childRevenueLimitAmount()
        .doubleValue() ? child.getOwnIncome().subtract(
            getServiceConfig().childRevenueLimitAmount()) : BigDecimal.ZERO;
            // A scholarship adds to that excess: with a scholarship of 500 the total is 1500, so a
            // maximum of 3000 leaves 1500. A total above the maximum gives zero.
            BigDecimal revenueScholarship = child.getScholarship() != null ? revenueOverLimit.add(child
                .getScholarship()) : revenueOverLimit;
                if (revenueScholarship.doubleValue() <= childMaxResidenceDeduction.doubleValue()) {
                  return childMaxResidenceDeduction.subtract(revenueScholarship);
                }
                return BigDecimal.ZERO;
  }

  private BigDecimal incomeDeductionOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    // External residence is checked first, so a child flagged for both residence and catering gets
    // the residence amount.
    if (child.isResidenceExternal()) {
      return checkIncomeAndAssetLimit(
          child,
          reduceBySchoolStartEnd(
              globals,
              child,
              new BigDecimal(getServiceConfig().childMaxExternalFoodDeductionAmount())));
    }
    else if (child.isResidenceCateringExternal()) {
      return checkIncomeAndAssetLimit(
          child,
          reduceBySchoolStartEnd(
              globals,
              child,
              new BigDecimal(getServiceConfig().childMaxExternalResidenceFoodDeductionAmount())));
    }
    else {
      // Children who live and eat at home get no deduction.
      return null;
    }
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
      // OwnIncome and OwnAssets are required here because checkIncomeAndAssetLimit reads both.
      switch ((IUtcChild.ChildId) id) {
      case IsLivingInSharedHousehold:
        return false;
      default:
        return true;
      }
    }
    return false;
  }

  @Override
  protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child) {
    return null;
  }

  private BigDecimal reduceBySchoolStartEnd(final IUtcTaxGlobalsNp globals, final IUtcChild child,
      final BigDecimal value) {
    if (value == null) {
      return null;
    }
    final TaxConfigUR config = getServiceConfig();
    final Date startSchool = child.getEstimatedEducationBegin();
    // A start in the tax year takes precedence; the end date is then not checked.
    if (startSchool != null && BasicTools.getYear(startSchool) == config.getTaxYear()) {
      // If getMonth returns 8, the factor is 4, so a value of 1200 becomes 400.
      final int monthFactor = 12 - BasicTools.getMonth(startSchool);
      // Dividing with DECIMAL128 avoids the ArithmeticException that an exact BigDecimal divide by
      // 12 throws on a non-terminating result.
      return value.divide(new BigDecimal(12), MathContext.DECIMAL128).multiply(
          new BigDecimal(monthFactor));
    }
    final Date endSchool = child.getEstimatedEducationEnd();
    if (endSchool != null && BasicTools.getYear(endSchool) == config.getTaxYear()) {
      // If getMonth returns 2, the factor is 3; the min keeps the result at or below the unreduced
      // value.
      final int monthFactor = BasicTools.getMonth(endSchool) + 1;
      final BigDecimal reducedValue = value.divide(new BigDecimal(12), MathContext.DECIMAL128).multiply(
          new BigDecimal(monthFactor));
      return BigMathUtils.min(value, reducedValue);
    }
    return value;
  }

}
