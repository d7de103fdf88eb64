/*
 * Immutable value key that pairs a data ID with a domain path, and is compared and hashed on both.
 */
package com.beltavia.core.domain.api.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IModelId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelId implements IModelId
{
  private final static Logger LOGGER = LoggerFactory.getLogger(ModelId.class);
  
  private final String m_domainPath;
  private final IDataId m_dataId;
  
  /**
   * Both arguments are required; each failure message starts with the other argument, which helps
   * locate the key that failed.
   */
  public ModelId(IDataId dataId, String domainPath)
  {
    if (dataId == null)
    {
      throw new IllegalArgumentException(domainPath + ": scopeId must not be null.");
    }
    if (domainPath == null)
    {
      throw new IllegalArgumentException(dataId + ": domainPath must not be null.");
    }
    m_dataId = dataId;
    m_domainPath = domainPath;
  }
  
  @Override
  public String getDomainPath()
  {
    return m_domainPath;
  }

  @Override
  public IDataId getDataId()
  {
    return m_dataId;
  }
  
  @Override
  public IScopeId getScopeId()
  {
    return m_dataId.getScopeId();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (obj instanceof ModelId)
    {
      ModelId other = (ModelId)obj;
      return m_dataId.equals(other.m_dataId) && m_domainPath.equals(other.m_domainPath);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Combines the same two fields that equals compares. For example, a data ID hash of 3 and a
    // path hash of 5 give (3 << 16) + 5 = 196613; overflow wraps silently.
    return (m_dataId.hashCode() << 16) + m_domainPath.hashCode();
  }
  
  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[dataId=" + m_dataId.toString() + ", domainPath=" + m_domainPath.toString() + "]";
  }

}
