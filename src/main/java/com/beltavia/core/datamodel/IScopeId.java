/*
 * Serializable, hierarchical scope identifier. It may have a parent, has a depth and a string
 * element at each depth, can be truncated to a depth, and derives child ids from a child name and
 * number.
 */
package com.beltavia.core.datamodel;

import java.io.Serializable;
import java.util.List;

public abstract interface IScopeId
  extends Serializable
{
  public abstract boolean hasParentId();
  
  public abstract IScopeId getParentId();

  public abstract List<IScopeId> asList();
  
  public abstract IScopeId deriveChildId(String childName, int childId);
  
  public abstract boolean containsEntryFor(String id, int depth);
  
  public abstract IScopeId truncate(int depth);
  
  public abstract int getDepth();
  
  public abstract String getElement(int depth);
  
  public abstract boolean isChildOf(IScopeId scopeId);
}
