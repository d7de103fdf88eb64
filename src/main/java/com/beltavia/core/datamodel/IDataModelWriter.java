/*
 * Writer contract for a model, with open/close pairs for the domain and for each scope.
 * Domain-level writes cover the model id, upgrade level, version map, UI state and user comments,
 * and there is one item write per kind: date, boolean, string, decimal and list. IDataItem.writeTo
 * and IScope.writeTo both take a writer.
 */
package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Map;

public abstract interface IDataModelWriter
{
  public abstract void openDomain() throws IOException;

  public abstract void closeDomain() throws IOException;
  
  public abstract void writeDomainModelId(String modelId) throws IOException;

  public abstract void writeUpgradeLevel(int upgradeLevel) throws IOException;

  public abstract void writeVersion(Map<String, String> version) throws IOException;
  
  public abstract void writeUIState(IUIStateRepository uiStates) throws IOException;
  
  public abstract void writeUserComments(IUserCommentRepository userComments) throws IOException;

  public abstract void openScope(IScope scope) throws IOException;
  
  public abstract void closeScope() throws IOException;
  
  public abstract void writeDateItem(IDataItem item) throws IOException;
  
  public abstract void writeBooleanItem(IDataItem item) throws IOException;
  
  public abstract void writeStringItem(IDataItem item) throws IOException;
  
  public abstract void writeDecimalItem(IDataItem item) throws IOException;
  
  public abstract void writeListItem(IScopeList item) throws IOException;
}
