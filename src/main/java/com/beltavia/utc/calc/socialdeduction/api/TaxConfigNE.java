package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Some social deductions depend on the birthdate of the relevant person.
 * This interface allows for additional age based methods.
 */
public interface TaxConfigNE extends TaxConfig {
  /**
   * Returns a BigDecimal and takes a java.util.Date, unlike the double-returning child lookups,
   * which take an int age.
   */
  BigDecimal childDeductionAmountByBirthdate(Date birthdate);
}
