/*
 * Basel-Landschaft insurance deduction that inherits everything from UTCInsuranceDeduction_CH
 * except the children count. The count is the CH child deduction factor, fetched from the
 * registry: values of null, zero or one are returned unchanged. A partial factor becomes a full
 * factor when a CH parents tax reduction applies, and null otherwise.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class UTCInsuranceDeduction_BL extends UTCInsuranceDeduction_CH {

  public UTCInsuranceDeduction_BL(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  protected BigDecimal childrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children,
      IUtcSupportedPerson[] supportedPersons) {
    // A partial child deduction factor counts as full factor if a parents tax reduction applies
    IUtcChildDeductionService childDeduction =
        getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class);
    // Both services are looked up for ModuleType.CH, so the result depends on the CH child and
    // parents tax reduction configuration.
    BigDecimal childDeductionFactor = childDeduction.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD,
        globals, children);
    // For example, a factor of 0 or 1 is returned directly, while 0.5 goes on to the parents
    // reduction check.
    if( childDeductionFactor == null || childDeductionFactor.signum() == 0 || childDeductionFactor.compareTo(BigDecimal.ONE) == 0) {
      return childDeductionFactor;
    }
    IUtcParentsTaxReductionService parentsReduction = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class);
    BigDecimal e = parentsReduction.incomeFactor(globals, children);
    // A partial factor such as 0.5 becomes FULL_FACTOR when the parents reduction factor is
    // non-zero, and becomes null when that factor is null or zero, so a partial factor is never
    // returned.
    return e != null && e.signum() != 0 ? FULL_FACTOR : null;
  }

}
