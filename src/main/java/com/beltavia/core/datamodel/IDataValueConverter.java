package com.beltavia.core.datamodel;

/**
 * Converts a value into the form wanted for the given item type.
 */
public abstract interface IDataValueConverter
{
  /**
   * The result has the Java type of the item type (String, BigDecimal, Date, Boolean); the caller
   * names it, and the cast is unchecked.
   */
  public abstract <T> T convert(Object value, ItemType type);
}
