/*
 * Expression function that returns the elements of a collection argument in natural order as a new
 * list.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sort the collection
 */
public class FuncCollectionsSort extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsSort.class);

  public final static String NAME = "collectionsSort";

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
      // sorted() uses natural ordering, so the elements must be mutually Comparable; mixed types
      // or null elements make the stream throw. For example, [3, 1, 2] gives [1, 2, 3].
      return ((Collection<?>) values).stream()
          .sorted()
          .collect(Collectors.toList());
    } else {
      // A non-collection argument, null included, is returned as a one-element set instead of
      // being sorted.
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
