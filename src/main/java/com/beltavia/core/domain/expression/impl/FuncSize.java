package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FuncSize - returns the size (number of entries) of a list.<br>
 * Given an entity reference, returns the number of scope ids in the result.<br>
 * Otherwise returns the size of the evaluated collection, or 1 / 0 for a single value / null.<br>
 */
public class FuncSize extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncSize.class);
  
  public final static String NAME = "size";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    IExpression param = getParam(0);
    // Entity references are counted by their scope ids, so the referenced values are never
    // evaluated.
    if (param.isEntityReference())
    {
      IEntityReference er = param.asEntityReference();
      List<IScopeId> result = er.evalScopeIds(context);
      return new BigDecimal(result.size());
    }
    
    Object values = param.eval(context);
    // Any Collection counts its entries, and an empty one gives 0.
    if (values instanceof Collection)
    {
      return new BigDecimal(((Collection<?>) values).size());
    }
    
    // Fallback for a non-collection: null counts as 0 and any single value as 1. The warning is
    // logged each time, even for null.
    LOGGER.warn("Must estimate size by value contents. Please always return a list.");
    return values == null ? BigDecimal.ZERO : BigDecimal.ONE;
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(path)";
  }

  @Override
  public int getMandatoryParams()
  {
    return 1;
  }

  @Override
  public int getMaxParams()
  {
    return 1;
  }

}
