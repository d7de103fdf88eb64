/*
 * Expression function that returns the elements of a collection argument in reverse iteration
 * order.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reverse the collection
 */
public class FuncCollectionsReverse extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsReverse.class);

  public final static String NAME = "collectionsReverse";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(values)";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    IExpression param = getParam(0);
    Object values = param.eval(context);

    if (values instanceof Collection) {
      // The reversal works on a copy, so the evaluated collection keeps its order; [1, 2, 3] gives
      // a new list [3, 2, 1].
      List<?> list = new ArrayList<>((Collection<?>) values);
      Collections.reverse(list);
      return list;
    } else {
      // Any other value, null included, is wrapped in a one-element set, so null yields a set that
      // holds null.
      return Collections.singleton(values);
    }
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
