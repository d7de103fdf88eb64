/*
 * Computes health-cost income deductions from two parts: disease and accident costs reduced by a
 * retention amount derived from revenue, and handicap costs with no limit. deduction handles only
 * the requested IncomeDeductionType values and accumulates each part with BigMathUtils.add. The
 * retention amount depends on a configured rate and on the RetentionCalcMethod passed in.
 * diseaseAndAccidentRetentionAmount is public and overridable, so a subclass can change the
 * retention (for instance its rounding) and the disease deduction inherits that change.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IHealthDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of health costs deduction
 * 
 */
public class UTCHealthDeductionDefaultImpl extends UTCAbstractTaxCalcService<TaxConfig>
    implements IUtcHealthDeductionService {

  private static final Logger LOGGER = LoggerFactory.getLogger(UTCHealthDeductionDefaultImpl.class);

  public UTCHealthDeductionDefaultImpl(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  /**
   * Requirements <br/>
   * GLOBALS: MODULE_TYPE, TAX_YEAR<br/>
   * REVENUE: DISEASE_AND_ACCIDENT_RETENTION_BASE<br/>
   * HEALTH_COSTS: DISEASEANDACCIDENT, HANDICAP<br/>
   */
  @Override
  public boolean requires(IUtcId id) {
    // These ids must match what the private calculations read: the module type, the tax year, the
    // retention base from revenue, and the two health cost fields.
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
      switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
      case ModuleType:
      case TaxYear:
        return true;

      default:
        return false;
      }
    } else if( id instanceof IUtcRevenue.RevenueId) {
      switch( (IUtcRevenue.RevenueId) id) {
      case DiseaseAndAccidentRetentionBase:
        return true;
      default:
        return false;
      }
    } else if (id instanceof IUtcHealthCosts.HealthCostsId) {
      switch ((IUtcHealthCosts.HealthCostsId) id) {
      case DISEASEANDACCIDENT:
      case HANDICAP:
        return true;
      default:
        return false;
      }
    }
    return false;
  }

  /**
   * Returns the sum of selected deductions
   */
  @Override
  public BigDecimal deduction(Set<IncomeDeductionType> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
      IUtcHealthCosts costs, RetentionCalcMethod calcMethod) {
    // Stays null when the set contains neither DiseaseAndAccident nor Handicap, and also when both
    // handled parts return null.
    BigDecimal result = null;
    // The loop runs over values() rather than over the set, so the parts are always added in
    // declaration order whatever the set's iteration order; requested types without a case here
    // are silently ignored.
    for (IncomeDeductionType type : IncomeDeductionType.values()) {
      if (what.contains(type) == false) {
        continue;
      }
      switch (type) {
      case DiseaseAndAccident:
        BigDecimal diseaseDeduction = calculateDiseaseAndAccidentDeduction(globals, revenue, costs, calcMethod);
        result = BigMathUtils.add(result, diseaseDeduction);
        break;
      case Handicap:
        BigDecimal handicapDeduction = calculateHandicapDeduction(globals, revenue, costs);
        result = BigMathUtils.add(result, handicapDeduction);
        break;
      default:
        break;
      }
    }
    return result;
  }

  /**
   * Handicap no limits
   */
  private BigDecimal calculateHandicapDeduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcHealthCosts costs) {
    // The fallback passed to BigMathUtils.positive is null here, whereas the disease path uses
    // ZERO, so the two parts can differ in whether they yield null or zero.
    return BigMathUtils.positive(costs.getHandicapCosts(), null);
  }

  /**
   * Disease costs - retention amount
   */
  private BigDecimal calculateDiseaseAndAccidentDeduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
      IUtcHealthCosts costs, RetentionCalcMethod calcMethod) {
    BigDecimal diseaseCosts = costs.getDiseaseAndAccidentCosts();
    // Missing disease costs mean no disease deduction at all, and the retention is not computed.
    if (diseaseCosts == null) {
      return null;
    }
    BigDecimal retention = diseaseAndAccidentRetentionAmount(revenue, calcMethod);
    BigDecimal deduction = BigMathUtils.subtract(diseaseCosts, retention);
    // Costs minus retention are passed through BigMathUtils.positive with ZERO as the fallback, so
    // a present cost always yields a non-null value.
    return BigMathUtils.positive(deduction, BigDecimal.ZERO);
  }

  /**
   * Returns the retention amount of or null when there is no retention. If
   * calculation based on revenue is not defined (retentionRate is null) then
   * null will be returned.
   */
  @Override
  public BigDecimal diseaseAndAccidentRetentionAmount(
      IUtcRevenue revenue, RetentionCalcMethod calcMethod) {
    IHealthDeductionConfig config = getServiceConfig().getHealthDeductionConfig();
    // A null rate means no revenue-based retention is defined, and the method returns null.
    BigDecimal retentionRate = config.retentionRate();
    BigDecimal retention = null;
    if (retentionRate != null) {
      // Regular is checked first, so it keeps the configured rate even when
      // config.calculateRecursive() is set. Otherwise, Recursive or the config flag turns rate r
      // into r/(1-r): for example 0.05 becomes 0.05/0.95, about 0.0526, which is the rate on the
      // base after the retention itself is taken off.
      if (calcMethod == RetentionCalcMethod.Regular) {
        // Don't change retention rate
      } else if (calcMethod == RetentionCalcMethod.Recursive || config.calculateRecursive()) {
        retentionRate = BigMathUtils.divide(retentionRate,
            BigMathUtils.subtract(BigDecimal.ONE, retentionRate));
      }
      retention = BigMathUtils.multiply(revenue.getDiseaseAndAccidentRetentionBase(), retentionRate);
      // Any non-positive product is clamped to zero, so the retention returned is never negative.
      if (BigMathUtils.compare(retention, BigDecimal.ZERO) <= 0) {
        retention = BigDecimal.ZERO;
      }
    }
    if( retention != null) {
      // Rounded half up; the Zurich subclass repeats these same steps but rounds down.
      retention = BigMathUtils.round(retention, RoundingMode.HALF_UP, null);
    }
    return retention;
  }

}
