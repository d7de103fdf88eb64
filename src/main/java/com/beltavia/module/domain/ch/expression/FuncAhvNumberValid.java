package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validate the 13 digit AHV number (can be with or without dots).
 * 
 * If second (optional) boolean parameter is true, the 13 digit AHV number will be tested only on
 * format, i.e. whether it consists of 13 digits.
 * 
 * Without the parameter or if it is false, the number must start with 756 and is checked using the
 * modulo-10 check digit algorithm.
 * Invalid AHV-numbers detected with lenient = false are:
 * <ul>
 * <li>If input is invalid 13 digit AHV-Number</li>
 * <li>If input is an AHV number with invalid modulo 10 check digit</li>
 * </ul>
 * 
 */
public class FuncAhvNumberValid extends AbstractFunction {
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncAhvNumberValid.class);
  /**
   * The 756 prefix followed by ten digits gives 13 digits in all.
   */
  private static final Pattern NEW_AHV_PATTERN = Pattern.compile("756[0-9]{10}");
  private static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]{13}");

  public final static String NAME = "ahvNumberValid";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(ahv-number [, lenient])";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    String strAhvNumber = (String) getParam(0).eval(context);
    // Lenient only when the second parameter evaluates to Boolean.TRUE; any other value, including
    // null, means strict.
    boolean lenient = getParamCount() > 1 ? Boolean.TRUE.equals(getParam(1).eval(context)) : false;

    // Blank input yields null rather than FALSE, so callers can tell a missing number from an
    // invalid one.
    if (StringUtils.isBlank(strAhvNumber)) {
      return null;
    }

    // Dots are dropped after trimming, so "756.1234.5678.97" becomes "7561234567897".
    String cleanedInput = strAhvNumber.trim().replaceAll("\\.", "");
    Matcher matcher = NEW_AHV_PATTERN.matcher(cleanedInput);
    if (!matcher.matches()) {
      // Also not valid if not strict and doesn't match DIGITS_PATTERN
      if (!lenient) {
        return Boolean.FALSE;
      } else {
        Matcher digitsMatcher = DIGITS_PATTERN.matcher(cleanedInput);
        if (!digitsMatcher.matches()) {
          return Boolean.FALSE;
        }
        // passed DIGITS_PATTERN and lenient: will not run the following modulo 10 algorithm
      }
    }

    // In strict mode this point is reached only after the 756 pattern was found; lenient input
    // never gets the check digit test.
    if (!lenient) {
      int digit01 = Character.digit(cleanedInput.charAt(0), 10);
      int digit02 = Character.digit(cleanedInput.charAt(1), 10);
      int digit03 = Character.digit(cleanedInput.charAt(2), 10);
      int digit04 = Character.digit(cleanedInput.charAt(3), 10);
      int digit05 = Character.digit(cleanedInput.charAt(4), 10);
      int digit06 = Character.digit(cleanedInput.charAt(5), 10);
      int digit07 = Character.digit(cleanedInput.charAt(6), 10);
      int digit08 = Character.digit(cleanedInput.charAt(7), 10);
      int digit09 = Character.digit(cleanedInput.charAt(8), 10);
      int digit10 = Character.digit(cleanedInput.charAt(9), 10);
      int digit11 = Character.digit(cleanedInput.charAt(10), 10);
      int digit12 = Character.digit(cleanedInput.charAt(11), 10);
      int digit13 = Character.digit(cleanedInput.charAt(12), 10);

      // The first twelve digits are weighted 1 and 3 alternately. For 756123456789 the sum is 123.
      int total = 0;
      total += digit01;
      total += digit02 * 3;
      total += digit03;
      total += digit04 * 3;
      total += digit05;
      total += digit06 * 3;
      total += digit07;
      total += digit08 * 3;
      total += digit09;
      total += digit10 * 3;
      total += digit11;
      total += digit12 * 3;

      // For a sum of 123, mod10 is 3 and the check digit is 10 - 3 = 7, so "7561234567897" is
      // valid.
      int mod10 = total % 10;
      int calculatedCheckdigit = 10 - mod10;
      // If the result is 10, the check digit is 0
      if (calculatedCheckdigit == 10) {
        calculatedCheckdigit = 0;
      }
      if (calculatedCheckdigit != digit13) {
        return Boolean.FALSE;
      }
    }

    return Boolean.TRUE;
  }

  @Override
  protected int getMandatoryParams() {
    return 1;
  }

  @Override
  protected int getMaxParams() {
    return 2;
  }

}
