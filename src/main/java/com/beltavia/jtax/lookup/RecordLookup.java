/*
 * Declares one lookup contract that finds records by module code and format.
 */
package com.beltavia.jtax.lookup;

import com.beltavia.core.domain.expression.util.ModuleCode;

import java.util.List;

public abstract interface RecordLookup
{
  /**
   * The raw List return gives callers no compile-time element type.
   */
  public abstract List findRecords(ModuleCode moduleCode, String format);
}
