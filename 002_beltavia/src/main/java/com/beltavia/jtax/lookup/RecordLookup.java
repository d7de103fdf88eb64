package com.beltavia.jtax.lookup;

import com.beltavia.common.data.module.ModuleCode;

import java.util.List;

public abstract interface RecordLookup
{
  public abstract List findRecords(ModuleCode moduleCode, String format);
}
