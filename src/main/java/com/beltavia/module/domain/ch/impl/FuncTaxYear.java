/*
 * Constant expression function that yields the tax year as a number, independent of any data
 * context.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.impl.AbstractConstantFunction;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;

/**
 * A function returning always the same tax year
 */
public class FuncTaxYear extends AbstractConstantFunction {

  /** the name of this function */
  public static final String    NAME                 = "taxYear";

  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public Object eval(final IDataContext context) {
    // Always 2020 as a BigDecimal; because getEntityReferences is empty, the value depends on no
    // entity.
    return BigDecimal.valueOf(2020);
  }

  @Override
  public Collection<IEntityReference> getEntityReferences() {
    return Collections.emptySet();
  }
}
