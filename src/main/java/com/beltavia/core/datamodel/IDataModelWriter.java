package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Map;

/**
 * openDomain/closeDomain and openScope/closeScope bracket the writes between them. Each kind of
 * item has its own write method.
 */
public abstract interface IDataModelWriter
{
  public abstract void openDomain() throws IOException;

  public abstract void closeDomain() throws IOException;
  
  public abstract void writeDomainModelId(String paramString) throws IOException;

  public abstract void writeUpgradeLevel(int paramInt) throws IOException;

  public abstract void writeVersion(Map<String, String> version) throws IOException;
  
  public abstract void writeUIState(IUIStateRepository uiStates) throws IOException;
  
  public abstract void writeUserComments(IUserCommentRepository userComments) throws IOException;

  public abstract void openScope(IScope paramIScope) throws IOException;
  
  public abstract void closeScope() throws IOException;
  
  public abstract void writeDateItem(IDataItem paramIDateItem) throws IOException;
  
  public abstract void writeBooleanItem(IDataItem paramIDataItem) throws IOException;
  
  public abstract void writeStringItem(IDataItem paramIDataItem) throws IOException;
  
  public abstract void writeDecimalItem(IDataItem paramIDataItem) throws IOException;
  
  /**
   * A list is an IScopeList, itself an IDataItem, and is written through its own method.
   */
  public abstract void writeListItem(IScopeList paramIScopeList) throws IOException;
}
