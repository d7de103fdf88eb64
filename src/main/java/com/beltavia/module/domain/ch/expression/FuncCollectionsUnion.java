/*
 * Expression function that evaluates each argument and concatenates the results into one list,
 * flattening collection arguments one level.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Create one collection from all given collections; values that are not collections are added as
 * single elements
 */
public class FuncCollectionsUnion extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsUnion.class);

  public final static String NAME = "collectionsUnion";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(..collection)";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    List<Object> result = new ArrayList<>();

    // Arguments are handled in order and duplicates are kept, so collectionsUnion([1, 2], 3, [2])
    // gives [1, 2, 3, 2]. With no arguments the result is empty.
    for (int i = 0; i < getParamCount(); i++) {
      Object values = getParam(i).eval(context);
      if (values instanceof Collection) {
        result.addAll((Collection<?>) values);
      } else {
        // A null argument is added as a null element, and a collection nested inside a collection
        // argument stays a single element.
        result.add(values);
      }
    }

    return result;
  }

  @Override
  protected int getMandatoryParams() {
    return 0;
  }

  @Override
  protected int getMaxParams() {
    return Integer.MAX_VALUE;
  }

}
