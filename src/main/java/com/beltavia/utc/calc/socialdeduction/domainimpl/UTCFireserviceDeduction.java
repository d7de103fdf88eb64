/*
 * Computes a fireservice income deduction for one or more persons by combining each person's fire
 * service amount with the configured fireserviceExempt value through BigMathUtils.amin, then
 * adding up the per-person results. requires tells the framework which global and personal revenue
 * inputs to supply, and incomeDeduction reads the limit from the service config before it iterates
 * over the revenues.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFireserviceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Calculation of fireservice deduction
 * 
 */
public class UTCFireserviceDeduction extends UTCAbstractTaxCalcService<TaxConfig> implements
    IUtcFireserviceDeductionService {

  public UTCFireserviceDeduction(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  public boolean requires(IUtcId id) {
    // The only inputs declared are the module type, the period bounds, the tax year and the
    // FireService revenue field; every other id, of any type, yields false.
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
    } else if (id instanceof IUtcPersonalRevenue.Id) {
      switch ((IUtcPersonalRevenue.Id) id) {
      case FireService:
        return true;
      default:
        return false;
      }
    }
    return false;
  }

  /**
   * Returns sum fireservice deduction amount for specified persons.
   */
  @Override
  public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue... revenues) {
    // The result starts as null and stays null when no revenues are passed, so callers must handle
    // null and not assume zero.
    BigDecimal result = null;
    BigDecimal max = getServiceConfig().fireserviceExempt();
    // Without a configured fireserviceExempt value the loop never runs and null is returned,
    // meaning no fireservice deduction applies at all.
    if (max != null) {
      for (IUtcPersonalRevenue revenue : revenues) {
        // Each person is limited separately before summing, so the configured value bounds every
        // individual amount rather than the total.
        BigDecimal deduction = BigMathUtils.amin(revenue.getFireService(), max);
        result = BigMathUtils.add(result, deduction);
      }
    }
    return result;
  }

}
