package com.beltavia.core.datamodel;

import java.util.List;

/**
 * A list item whose entries are scope ids. As an IDataItem it also carries flags, values and
 * properties.
 */
public abstract interface IScopeList
  extends IDataItem
{
  public abstract int getSize();
  
  public abstract IScopeId newId(IScopeId paramIScopeId);

  public abstract boolean remove(IScopeId paramIScopeId);
  
  public abstract boolean add(int paramInt, IScopeId paramIScopeId);
  
  public abstract boolean move(int paramInt, IScopeId paramIScopeId);
  
  public abstract IScopeId get(int paramInt);
  
  public abstract List<IScopeId> elements();
  
  public abstract List<IScopeId> cloneElements();
  
  public abstract int indexOf(IScopeId paramIScopeId);
}
