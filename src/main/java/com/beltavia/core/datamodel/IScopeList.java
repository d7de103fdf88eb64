/*
 * A data item that is also an ordered list of scope ids, with index-based access, insertion,
 * removal, moves by a delta, and creation of new ids under a parent.
 */
package com.beltavia.core.datamodel;

import java.util.List;

public abstract interface IScopeList
  extends IDataItem
{
  public abstract int getSize();
  
  public abstract IScopeId newId(IScopeId parent);

  public abstract boolean remove(IScopeId id);
  
  public abstract boolean add(int index, IScopeId id);
  
  public abstract boolean move(int delta, IScopeId id);
  
  public abstract IScopeId get(int index);
  
  public abstract List<IScopeId> elements();
  
  public abstract List<IScopeId> cloneElements();
  
  public abstract int indexOf(IScopeId id);
}
