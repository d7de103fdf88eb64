package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A function returning a reference code within double curly braces: {{key}}
 *
 */
public class FuncMessageResource extends AbstractFunction {
  private static final Logger     LOGGER = LoggerFactory.getLogger(FuncMessageResource.class);

  /**
   * The canonical name of this function
   */
  public static final String    NAME = "messageResource";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(resourceKind, resourceKey [, default])";
  }

  @Override
  protected int getMandatoryParams() {
    return 2;
  }

  @Override
  protected int getMaxParams() {
    return 3;
  }

  /**
   * Yields null when kind or key evaluates to null. Otherwise kind "a" and key "b" give "{{a¦b}}",
   * and with default "c" "{{a¦b¦c}}". The default is evaluated only when a third parameter is
   * present.
   */
  @Override
  protected final Object evalImpl(final IDataContext context) {
    final String resourceKind = (String) getParam(0).eval(context);
    final String resourceKey = (String) getParam(1).eval(context);
    final String defaultValue = getParamCount() > 2 ? (String) getParam(2).eval(context) : null;
    if (resourceKind == null || resourceKey == null)
      return null;
    // Returning the result with special bracket. Evaluation of these brackets will happen
    // somewhere in later phase (nearer to display)
    return String.format(defaultValue == null ? "{{%s¦%s}}" : "{{%s¦%s¦%s}}", resourceKind, resourceKey,
        defaultValue);
  }
}
