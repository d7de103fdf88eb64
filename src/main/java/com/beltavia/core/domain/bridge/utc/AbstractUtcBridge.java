/*
 * Base for adapters that serve calculation interfaces from a domain interface implementation
 * within one data context. Each typed getter reads the raw item value by the ID's key and casts
 * it, so null passes through while a value of the wrong type throws ClassCastException. Subclasses
 * build a static key-to-ID map with createUtcIdMap.
 */
package com.beltavia.core.domain.bridge.utc;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractUtcBridge
{
  private final static Logger LOGGER = LoggerFactory.getLogger(AbstractUtcBridge.class);
  
  private final IDomainInterfaceImplementation m_implementation;
  private final IDataContext m_context;
  /**
   * Element position for array-backed bridges; it is -1 when the two-argument constructor is used.
   */
  private final int m_index;
  
  public AbstractUtcBridge(IDomainInterfaceImplementation implementation, IDataContext context)
  {
    this(implementation, context, -1);
  }
  
  public AbstractUtcBridge(IDomainInterfaceImplementation implementation, IDataContext context, int index)
  {
    m_implementation = implementation;
    m_context = context;
    m_index = index;
  }
  
  public IDomainInterfaceImplementation getImplementation()
  {
    return m_implementation;
  }
  
  public IDataContext getContext()
  {
    return m_context;
  }
  
  public int getIndex()
  {
    return m_index;
  }
  
  public Object getImplValue(IUtcId id)
  {
    return m_implementation.getItemValue(id.getKey(), m_context);
  }

  public Date getImplValueAsDate(IUtcId id)
  {
    return (Date)getImplValue(id);
  }

  public String getImplValueAsString(IUtcId id)
  {
    return (String)getImplValue(id);
  }

  public BigDecimal getImplValueAsDecimal(IUtcId id)
  {
    return (BigDecimal)getImplValue(id);
  }

  public Boolean getImplValueAsBoolean(IUtcId id)
  {
    return (Boolean)getImplValue(id);
  }

  /**
   * Keys come from each ID's getKey; if two IDs share a key, the later one in the array wins.
   */
  protected static Map<String, IUtcId> createUtcIdMap(IUtcId[] ids)
  {
    HashMap<String, IUtcId> result = new HashMap<String, IUtcId>();
    for (IUtcId id: ids)
    {
      result.put(id.getKey(), id);
    }
    return result;
  }
  
}
