/*
 * Expression function that returns the first element of a collection argument in its iteration
 * order.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get first value from collection
 */
public class FuncCollectionsFirst extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsFirst.class);

  public final static String NAME = "collectionsFirst";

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
      // An empty collection gives null, and so does a collection whose first element is null, so
      // the caller cannot tell these two cases apart.
      if (((Collection<?>) values).size() > 0) {
        return ((Collection<?>) values).iterator().next();
      }
      return null;
    }
    // A value that is not a collection, null included, is returned unchanged, so
    // collectionsFirst(5) gives 5.
    return values;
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
