/*
 * Supplies an object for an integer position to callers that read values by index.
 */
package com.beltavia.jtax.lookup;

public abstract interface IndexedValueSource
{
  public abstract Object valueAt(int i);
}
