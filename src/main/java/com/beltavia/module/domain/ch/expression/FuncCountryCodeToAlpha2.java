/*
 * Expression function that converts a three-letter country code to its two-letter form through the
 * BY_ALPHA_3 map of CountryCodeIso3166.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get alpha2 code from alpha3 code
 */
public class FuncCountryCodeToAlpha2 extends AbstractFunction {
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCountryCodeToAlpha2.class);

  public final static String NAME = "countryCodeToAlpha2";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(alpha-3)";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {

    String alpha3 = (String) getParam(0).eval(context);
    // Null or blank input returns null with no lookup and no log entry.
    if (StringUtils.isBlank(alpha3)) {
      return null;
    }

    // The argument is used as the key exactly as given, with no trimming or case change, so it
    // must match the map's keys exactly.
    CountryCodeIso3166 code = CountryCodeIso3166.BY_ALPHA_3.get(alpha3);
    if (code == null) {
      // An unknown code is logged at warn level and returns null, so the expression does not fail.
      LOGGER.warn("no country found for alpha-3 code: '" + alpha3 + "'");
      return null;
    }

    return code.getAlpha2();
  }

  @Override
  protected int getMandatoryParams() {
    return 1;
  }

  @Override
  protected int getMaxParams() {
    return 1;
  }

}
