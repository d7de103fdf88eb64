package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang.LocaleUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts a given value (float, int or big decimal) using a given java decimal format. Optionally a Locale can be handed in
 * to force at value conversion a specific locale, e.g. de_CH (instead of getting the env locale).
 * <br>
 * If the pattern is invalid or the value cannot be formatted, an <code>IllegalArgumentException</code>
 * is thrown.
 * <p>
 * Usage: decimalFormatExt(value, pattern [, locale])
 *
 * <pre>
 * {@code
 * decimalFormatExt( 10.33, '###0.00' ) == '10.33'
 * decimalFormatExt( 10.33, '###0.00', 'de_DE' ) == '10,33'
 * }
 * </pre>
 *
 *
 */
public class FuncDecimalFormatExt extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncDecimalFormatExt.class);

  public final static String NAME = "decimalFormatExt";

  public FuncDecimalFormatExt() {
  }

  @Override
  protected final Object evalImpl(final IDataContext context) {
    Object value = getParam(0).eval(context);

    // A null value returns null before the pattern and locale parameters are evaluated.
    if (value != null) {
      String pattern = (String) getParam(1).eval(context);

      Locale locale = null;
      if (getParamCount() > 2) {
        // check on locale
        String language = (String) getParam(2).eval(context);
        // Expects forms like "de_CH"; a malformed string throws IllegalArgumentException, and null
        // yields null, which falls back to the default locale.
        locale = LocaleUtils.toLocale(language);
      }
      // Without a locale, the symbols come from the JVM default locale. With "de_DE", 10.33
      // formatted by '###0.00' gives "10,33".
      DecimalFormat df = (locale == null ? new DecimalFormat(pattern)
          : new DecimalFormat(pattern, new DecimalFormatSymbols(locale)));
      // The value must be a Number; other types make format throw IllegalArgumentException.
      return df.format(value);
    }

    return null;
  }

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return "decimalFormatExt(value, pattern [, locale])";
  }

  @Override
  public int getMandatoryParams() {
    return 2;
  }

  @Override
  public int getMaxParams() {
    return 3;
  }

}
