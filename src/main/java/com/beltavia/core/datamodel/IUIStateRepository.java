/*
 * String key/value store for UI state, which can list its keys.
 */
package com.beltavia.core.datamodel;

import java.util.Set;

public abstract interface IUIStateRepository
{
  public abstract Set<String> getKeys();

  public abstract String get(String key);

  public abstract void put(String key, String value);
}
