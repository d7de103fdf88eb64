/*
 * Maps a canton or "AU" code to a repartition rate for the expression language. evalImpl reads up
 * to three parameters, returns null for an empty code or a fixed rate for agricultural use, and
 * otherwise chooses a RepartitionUtils rate type from the code and delegates the lookup to
 * RepartitionUtils.getRepartitionRate.
 */
package com.beltavia.module.domain.np.expression.property;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.core.util.StringUtils;
import com.beltavia.module.domain.np.util.RepartitionUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncRepartitionRate extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncRepartitionRate.class);

  public static final String NAME = "repartitionRate";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(cantonCodeOrAU [, agriculturalUse = false, targetCanton = null])";
  }

  @Override
  protected final Object evalImpl(final IDataContext context) {
    // The first parameter is cast to String, so a non-string result throws ClassCastException
    // here; the optional parameters default to false and null when they are not supplied.
    final String code = (String) getParam(0).eval(context);
    final Boolean agriculturalUse = getParamCount() > 1 ? (Boolean) getParam(1).eval(context) : Boolean.FALSE;
    final String targetCanton = getParamCount() > 2 ? (String) getParam(2).eval(context) : null;

    if (StringUtils.isNullOrEmpty(code)) {
      return null;
    }

    // Agricultural use skips RepartitionUtils entirely: "UR" in any letter case gives 80, and
    // every other code gives 100.
    if (Boolean.TRUE.equals(agriculturalUse)) {
      return BigDecimal.valueOf("UR".equalsIgnoreCase(code) ? 80L : 100L);
    }

    RepartitionUtils.RepartitionRateType type = null;
    // For "AU", the targets "BS" and "SZ" get their own cantonal rate, while any other target,
    // including null, falls through to the ForeignCountry rate keyed by the code itself.
    if ("AU".equalsIgnoreCase(code)) {
      if ("BS".equalsIgnoreCase(targetCanton) || "SZ".equalsIgnoreCase(targetCanton)) {
        return RepartitionUtils.getRepartitionRate(RepartitionUtils.RepartitionRateType.Cantonal, targetCanton);
      }
      type = RepartitionUtils.RepartitionRateType.ForeignCountry;
    } else {
      // Any other code becomes Cantonal only when ModuleCode reports the parsed code as Swiss;
      // otherwise type stays null and RepartitionUtils receives a null type.
      ModuleCode codeId = ModuleCode.parse(code);
      if (ModuleCode.isSwiss(codeId)) {
        type = RepartitionUtils.RepartitionRateType.Cantonal;
      }
    }

    return RepartitionUtils.getRepartitionRate(type, code);
  }

  @Override
  protected int getMandatoryParams() {
    return 1;
  }

  @Override
  protected int getMaxParams() {
    return 3;
  }
}
