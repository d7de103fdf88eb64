/*
 * Contract for one data item: an id, an unkeyed value and values under string keys, string
 * properties, boolean flags (enabled, active, overridden, calculated, default) and an item type.
 * Each flag and value has a getter and an update method that returns a boolean. writeTo hands the
 * item to an IDataModelWriter, and copyFrom takes another item.
 */
package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Set;

public abstract interface IDataItem
{
  public static final String BACKING_VALUE = "backing";
  public static final String EXACT_BACKING_VALUE = "exact-backing";
  public static final String EXACT_VALUE = "exact";
  public static final String IMPORTED = "imported";
  public static final String CALCULATED_VALUE = "calculated-value";
  
  public abstract String getId();
  
  public abstract boolean isEnabled();
  
  public abstract boolean isActive();
  
  public abstract boolean isOverridden();

  public abstract boolean isCalculated();

  public abstract boolean isDefault();
  
  public abstract Object getValue();
  
  /**
   * Keyed values sit beside the unkeyed value, and getValueKeys lists their keys.
   */
  public abstract Object getValue(String key);
  
  public abstract Set<String> getValueKeys();

  public abstract boolean updateEnabled(boolean enabled);
  
  public abstract boolean updateActive(boolean active);
  
  public abstract boolean updateOverridden(boolean overridden);
  
  public abstract boolean updateCalculated(boolean calculated);

  public abstract boolean updateDefault(boolean value);

  public abstract boolean updateValue(Object value);

  public abstract boolean updateValue(String key, Object value);
  
  public abstract String getProperty(String key);
  
  public abstract Set<String> getPropertyKeys();

  public abstract boolean updateProperty(String key, String value);

  public abstract ItemType getType();

  public abstract void writeTo(IDataModelWriter writer) throws IOException;

  public abstract void copyFrom(IDataItem src);
  
  /**
   * The fully-initialized flag has a plain setter, unlike the other flags, whose update methods
   * return a boolean.
   */
  boolean isFullyInitialized();
  
  void setFullyInitialized(boolean fullyInitialized);
}
