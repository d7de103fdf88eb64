/*
 * Computes a repartition rate for a target canton, optionally depending on a base canton or "AU".
 * After the empty and agricultural checks, it returns 100 for a fixed set of targets when the base
 * is "AU". In every other case it asks RepartitionUtils for a Cantonal rate, keyed by the target,
 * or by the base when the target is "ZG".
 */
package com.beltavia.module.domain.np.expression.property;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;
import com.beltavia.module.domain.np.util.RepartitionUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncReverseRepartitionRate extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncReverseRepartitionRate.class);

  public static final String NAME = "reverseRepartitionRate";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(targetCanton [, agriculturalUse = false, baseCantonOrAU = null])";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    final String targetCanton = (String) getParam(0).eval(context);
    final Boolean agriculturalUse = getParamCount() > 1 ? (Boolean) getParam(1).eval(context) : Boolean.FALSE;
    final String baseCantonOrAU = getParamCount() > 2 ? (String) getParam(2).eval(context) : null;

    if (StringUtils.isNullOrEmpty(targetCanton)) {
      return null;
    }

    // This is the same agricultural rule as in FuncRepartitionRate: 80 for "UR" and 100 for any
    // other target.
    if (Boolean.TRUE.equals(agriculturalUse)) {
      return BigDecimal.valueOf("UR".equalsIgnoreCase(targetCanton) ? 80L : 100L);
    }

    // Only an "AU" base activates this list, and comparisons ignore case. For example, base "AU"
    // with target "zh" returns 100, while base "AU" with target "BS" falls through to the cantonal
    // lookup below.
    if ("AU".equalsIgnoreCase(baseCantonOrAU) && ("FR".equalsIgnoreCase(targetCanton) || "SO".equalsIgnoreCase(targetCanton)
        || "ZG".equalsIgnoreCase(targetCanton) || "ZH".equalsIgnoreCase(targetCanton) || "NE".equalsIgnoreCase(targetCanton)
        || "SG".equalsIgnoreCase(targetCanton) || "AG".equalsIgnoreCase(targetCanton) || "TI".equalsIgnoreCase(targetCanton))) {
      return BigDecimal.valueOf(100L);
    }

    // For target "ZG" the rate is keyed by the base argument instead of the target; an "AU" base
    // never reaches this point because "ZG" is in the list above.
    if ("ZG".equalsIgnoreCase(targetCanton)) {
      return RepartitionUtils.getRepartitionRate(RepartitionUtils.RepartitionRateType.Cantonal, baseCantonOrAU);
    }

    return RepartitionUtils.getRepartitionRate(RepartitionUtils.RepartitionRateType.Cantonal, targetCanton);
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
