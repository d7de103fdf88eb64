/*
 * Builds DecimalFormat instances that use "." as the decimal separator, with no grouping and a
 * pattern chosen by rounding type, and uses them to render NumberSetting values. formatForDigits
 * maps a scale through RoundingType.fromId, and formatValue applies the result to a setting.
 */
package com.beltavia.jtax.forms.files;

import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.settings.NumberSetting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormats {

  public static DecimalFormat formatForDigits(int numberOfDigits) {
    return createFormat(RoundingType.fromId(numberOfDigits));
  }

  public static DecimalFormat createFormat(RoundingType roundingType) {
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    DecimalFormat fmt = new DecimalFormat("###0.##", symbols);

    // Types not listed keep "###0.##". "0" positions keep trailing zeros and "#" positions drop
    // them, so 2.5 prints as "2.50" under ROUND_TO_0_5 but "2.5" under NOT_ROUND.
    switch (roundingType) {
    case ROUND_TO_0:
    case ROUND_FLOOR:
    case ROUND_INTEGER:
      fmt.applyPattern("###0");
      break;
    case ROUND_TO_0_1:
      fmt.applyPattern("###0.00");
      break;
    case ROUND_TO_0_0_1:
      fmt.applyPattern("###0.000");
      break;
    case ROUND_TO_0_0_0_1:
      fmt.applyPattern("###0.0000");
      break;
    case ROUND_TO_0_0_0_0_1:
      fmt.applyPattern("###0.00000");
      break;
    case ROUND_TO_0_5:
      fmt.applyPattern("###0.00");
      break;
    case ROUND_TO_1:
      fmt.applyPattern("###0.0");
      break;
    case NOT_ROUND:
      fmt.applyPattern("###0.########");
      break;
    default  :
      break;
    }
    return fmt;
  }

  /**
   * An enabled setting yields ""; otherwise the number is formatted with its scale, and a setting
   * flagged negative prints its absolute value without a sign.
   */
  public static String formatValue(NumberSetting number) {
    if (number.isEnabled()) {
      return "";
    }
    int digits =
      number.getScale();
      DecimalFormat fmt = NumberFormats.formatForDigits(digits);
      double value = (number.getNumber()).doubleValue();
      if (number.isNegative()) {
        return fmt.format(Math.abs(value));
      }
      return fmt.format(value);
  }

}
