/*
 * Zurich variant of the health deduction service: it inherits the requirements and the deduction
 * sums unchanged and only replaces the retention amount calculation. The steps match the base
 * class exactly, including the Regular check taking precedence and the r/(1-r) recursive rate,
 * except that the final rounding is RoundingMode.DOWN instead of HALF_UP. Because the inherited
 * disease deduction calls this override, the change also reaches the deduction results.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.socialdeduction.api.IHealthDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Health deduction service implementation for Kanton Zurich
 */
public class UTCHealthDeductionDefaultImpl_ZH extends UTCHealthDeductionDefaultImpl {

  private static final Logger LOGGER = LoggerFactory.getLogger(UTCHealthDeductionDefaultImpl_ZH.class);

  public UTCHealthDeductionDefaultImpl_ZH(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }
  
  @Override
  public BigDecimal diseaseAndAccidentRetentionAmount(IUtcRevenue revenue,
      IUtcHealthDeductionService.RetentionCalcMethod calcMethod) {
    IHealthDeductionConfig config = getServiceConfig().getHealthDeductionConfig();
    BigDecimal retentionRate = config.retentionRate();
    // Stays null when no retention rate is configured; the rounding step below is then skipped.
    BigDecimal retention = null;
    if (retentionRate != null) {
      if (calcMethod == IUtcHealthDeductionService.RetentionCalcMethod.Regular) {
        // Don't change retention rate
      } else if (calcMethod == IUtcHealthDeductionService.RetentionCalcMethod.Recursive
          || config.calculateRecursive()) {
        retentionRate = BigMathUtils.divide(retentionRate,
            BigMathUtils.subtract(BigDecimal.ONE, retentionRate));
      }
      retention = BigMathUtils.multiply(revenue.getDiseaseAndAccidentRetentionBase(), retentionRate);
      // Non-positive products become zero, so the value reaching the rounding step is never
      // negative.
      if (BigMathUtils.compare(retention, BigDecimal.ZERO) <= 0) {
        retention = BigDecimal.ZERO;
      }
    }
    if( retention != null) {
      // Rounding down truncates toward zero. Since the retention here is never negative, it can
      // only come out equal to or smaller than the half-up result of the base class at the same
      // scale, which leaves an equal or larger disease deduction.
      retention = BigMathUtils.round(retention, RoundingMode.DOWN, null);
    }
    return retention;
  }
}
