package com.beltavia.module.domain.ch.expression;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.math.Fraction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to support fractions e.g. beschaeftigungsgrad
 * 
 */
class FractionHelper {
  private static final Logger LOGGER = LoggerFactory.getLogger(FractionHelper.class);

  /**
   * all input parameters should have the same length. It is possible to have null values within the
   * collection. The null entry will be ignored.
   * 
   * @param numerators zaehler (Zaehler)
   * @param denominators nenner (Nenner)
   * @return Fraction as total summation result
   */
  public static Fraction total(Collection<?> numerators, Collection<?> denominators) {
    // Stays null when the sizes differ or every pair is skipped, so callers get null rather than
    // zero.
    Fraction ret = null;

    if (numerators.size() == denominators.size()) {

      Iterator<?> iterNumerators = numerators.iterator();
      Iterator<?> iterDenominators = denominators.iterator();

      while (iterNumerators.hasNext() && iterDenominators.hasNext()) {

        // Elements must be BigDecimal or null; any other type throws ClassCastException.
        BigDecimal numerator = (BigDecimal) iterNumerators.next();
        BigDecimal denominator = (BigDecimal) iterDenominators.next();

        // null checks
        if (numerator == null || denominator == null) {
          // ignore
          continue;
        }
        // 0 check on denominator (division by 0 is not allowed)
        if (denominator.intValue() == 0) {
          continue;
        }

        Fraction computedFraction = Fraction.getFraction(numerator.intValue(), denominator.intValue());
        // Sums the terms, e.g. numerators [1, 1] and denominators [2, 4] give 1/2 + 1/4 = 3/4.
        ret = (ret == null ? computedFraction : ret.add(computedFraction));
      }
    }

    return ret;
  }

}
