/*
 * Variant of the Bern insurance deduction that takes its factors from
 * DefaultInsuranceFactorFactory and counts every child at the factory factor, without the minor or
 * adult checks. In both the pillar and the non-pillar case, the deduction is also bounded by the
 * fees actually paid, with missing fees taken as zero. maxDeductionBasic and requires are
 * inherited unchanged.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCInsuranceDeduction_BE_CH extends UTCInsuranceDeduction_BE {

  public UTCInsuranceDeduction_BE_CH(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  protected IInsuranceFactorFactory createFactorFactory(ITaxRegistry registry, TaxConfig config) {
    return new DefaultInsuranceFactorFactory<TaxConfig>(registry, config);
  }

  @Override
  protected BigDecimal childrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children,
      IUtcSupportedPerson[] supportedPersons) {
    BigDecimal result = null;
    for (IUtcChild child : children) {
      // Every child in the array adds the factory factor, and an empty array gives null.
      result = BigMathUtils.add(result, getPersonFactorFactory().getChildFactor(globals, child));
    }
    return result;
  }

  /**
   * Special implementation of deduction
   */
  @Override
  public BigDecimal deduction(Set<IUtcInsuranceDeductionService.IncomeDeductionType> what, IUtcTaxGlobalsNp globals,
      IUtcChild[] children, IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {
    if (globals.hasPaidPillar2or3a() == false) {
      BigDecimal maxDeduction = maxDeduction(what, globals, children, supportedPersons);
      if (maxDeduction != null) {
        BigDecimal small = maxDeductionBasicSmall(globals, children, supportedPersons,
            IInsuranceDeductionConfig.DeductionsType.Standard);
        BigDecimal paidFees = BigMathUtils.add(expenses.getInsuranceFees(), expenses.getSavingsInterests());
        if( paidFees == null) {
          // Treating missing fees as zero means the final bound by paidFees never compares against
          // null.
          paidFees = BigDecimal.ZERO;
        }
        // Same as the Bern rule (fees raised to the small basic deduction, then combined with
        // maxDeduction), followed by a further amin against paidFees, so the small basic deduction
        // cannot lift the result above what was paid.
        return BigMathUtils.amin(
                        BigMathUtils.amin(BigMathUtils.max(small, paidFees),maxDeduction),
                        paidFees);
      }
      return null;
    } else {
      BigDecimal maxDeduction = maxDeduction(what, globals, children, supportedPersons);
      BigDecimal paidFees = BigMathUtils.add(expenses.getInsuranceFees(), expenses.getSavingsInterests());
      // Unlike the Bern parent, which returns the maximum as is when a pillar payment is recorded,
      // this branch still combines the maximum with the paid fees.
      return BigMathUtils.amin(maxDeduction, paidFees==null?BigDecimal.ZERO:paidFees);
    }
  }

}
