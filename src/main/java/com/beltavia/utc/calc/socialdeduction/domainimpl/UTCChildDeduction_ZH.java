/*
 * Uses the child-deduction rules of UTCChildDeduction_CH unchanged; only the constructor is
 * declared.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

public class UTCChildDeduction_ZH extends UTCChildDeduction_CH {

  public UTCChildDeduction_ZH(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

}
