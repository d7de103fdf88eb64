/*
 * Expression function that evaluates one argument and returns its non-null elements as a new list,
 * keeping their order.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter null values from a collection
 */
public class FuncCollectionsFilterNonNull extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsFilterNonNull.class);

  public final static String NAME = "collectionsFilterNonNull";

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

    // A collection such as [1, null, 2] becomes a new list [1, 2], and the evaluated collection is
    // left as it was.
    if (values instanceof Collection) {
      return ((Collection<?>) values).stream()
          .filter(Objects::nonNull)
          .collect(Collectors.toList());
    } else {
      // A non-collection argument is wrapped: null becomes an empty list and any other value a
      // one-element set, so the result is always a collection.
      return values == null ? Collections.emptyList() : Collections.singleton(values);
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
