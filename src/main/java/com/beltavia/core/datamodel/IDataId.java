/*
 * Serializable identifier made of a scope id and an item id string.
 */
package com.beltavia.core.datamodel;

import java.io.Serializable;

public abstract interface IDataId
  extends Serializable
{
  public abstract IScopeId getScopeId();
  
  public abstract String getItemId();
}
