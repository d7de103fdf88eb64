package com.beltavia.jtax.value;

/**
 * Comparable is raw, so any compareTo receives Object; BaseValueId orders by full name.
 */
public interface ValueId extends Comparable
{
  public String getFullName();

  /**
   * The id within its namespace, e.g. "Nr001" (getFullName is "NS/NR001").
   */
  public String getId();

  ValueNamespace getNamespace();

  public byte getType();

  public Class getValueClass();

  public String getDescription();

  /**
   * The context help item this value refers to besides its own id; "" for none.
   */
  public String getHelpId();
}
