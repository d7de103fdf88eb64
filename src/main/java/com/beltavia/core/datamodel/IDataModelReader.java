/*
 * Reader contract that fills an IReadableDataModel, a data model that can also create scope ids
 * from strings. IReadableScopeList adds a settable next index to a scope list.
 */
package com.beltavia.core.datamodel;

import java.io.IOException;

public abstract interface IDataModelReader
{
  public abstract String getDomain();

  public abstract void read(IDataModelReader.IReadableDataModel model)
    throws IOException;
  
  public static abstract interface IReadableDataModel
    extends IDataModel
  {
    public abstract IScopeId createScopeId(String id);
  }
  
  public static abstract interface IReadableScopeList
    extends IScopeList
  {
    public abstract int getNextIndex();

    public abstract void setNextIndex(int nextIndex);
  }
}
