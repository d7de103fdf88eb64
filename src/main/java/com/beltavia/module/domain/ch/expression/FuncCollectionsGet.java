/*
 * Expression function that returns the element at a zero-based index of a collection. It yields
 * null when the index is missing, negative or out of range.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get specific index from collection
 */
public class FuncCollectionsGet extends AbstractFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncCollectionsGet.class);

  public final static String NAME = "collectionsGet";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(values, index)";
  }

  @Override
  protected Object evalImpl(final IDataContext context) {
    IExpression param = getParam(0);
    Object values = param.eval(context);
    // The index must evaluate to a BigDecimal; intValue drops any fraction, so 1.7 selects
    // position 1.
    BigDecimal index = (BigDecimal) getParam(1).eval(context);

    if (index == null || index.compareTo(BigDecimal.ZERO) < 0) {
      return null;
    }

    if (values instanceof Collection) {
      // The collection is copied into an ArrayList to reach a position in iteration order. For [a,
      // b, c], index 2 gives c and index 3 gives null.
      if (((Collection<?>) values).size() > index.intValue()) {
        return new ArrayList<>((Collection<?>) values).get(index.intValue());
      }
      return null;
    }

    // A single non-collection value acts like a one-element list: index 0 returns it and any other
    // index returns null. BigDecimal.equals also compares scale, so 0.0 does not count as zero
    // here.
    return BigDecimal.ZERO.equals(index) ? values : null;
  }

  @Override
  protected int getMandatoryParams() {
    return 2;
  }

  @Override
  protected int getMaxParams() {
    return 2;
  }

}
