package com.beltavia.core.datamodel;

/**
 * Converts a value into the form wanted for the given item type.
 */
public abstract interface IDataValueConverter
{
  public abstract Object convert(Object paramObject, ItemType paramItemType);
}
