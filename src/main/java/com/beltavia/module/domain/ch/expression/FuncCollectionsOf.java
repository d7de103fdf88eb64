/*
 * Expression function that evaluates each argument in order and returns the results as a new list.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Create a collection of all given values
 */
public class FuncCollectionsOf extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsOf.class);

  public final static String NAME = "collectionsOf";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(..value)";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    List<Object> values = new ArrayList<>();

    // Each argument becomes exactly one element, null included, and collections are not flattened.
    // So collectionsOf(1, null) gives [1, null], and with no arguments the result is an empty
    // list.
    for (int i = 0; i < getParamCount(); i++) {
      values.add(getParam(i).eval(context));
    }

    return values;
  }

  @Override
  protected int getMandatoryParams() {
    return 0;
  }

  /**
   * Integer.MAX_VALUE lets the function take any number of arguments.
   */
  @Override
  protected int getMaxParams() {
    return Integer.MAX_VALUE;
  }

}
