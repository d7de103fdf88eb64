package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Changes are grouped between beginUpdate and either endUpdate or cancelUpdate.
 */
public abstract interface IDataModel
{
  /**
   * Builds an item id from a scope id plus an item id string, as IDataId exposes.
   */
  public abstract IDataId createDataId(IScopeId paramIScopeId, String paramString);
  
  public abstract IScope getScope(IScopeId paramIScopeId);
  
  public abstract boolean scopeExists(IScopeId paramIScopeId);
  
  public abstract IScope createScope(IScopeId paramIScopeId);
  
  public abstract void deleteScope(IScopeId paramIScopeId);
  
  public abstract void beginUpdate();
  
  public abstract void endUpdate();
  
  public abstract void cancelUpdate();
  
  public abstract IScopeId getGlobalScopeId();
  
  public abstract Collection<IScope> getScopes();
  
  public abstract void writeTo(IDataModelWriter paramIDataModelWriter) throws IOException;
  
  public abstract Map<String, String> getVersion();
  
  public abstract void setVersion(Map<String, String> paramMap);
  
  public abstract int getUpgradeLevel();
  
  public abstract void setUpgradeLevel(int paramInt);
  
  public abstract IUserCommentRepository getUserComments();

  public abstract IUIStateRepository getUIStates();
  
  public abstract void setChanged(boolean paramBoolean);
  
  public abstract boolean isChanged();

  public abstract String getDomainId();
  public abstract void setDomainId(String domainId);

  public abstract DataModelState getState();

  public abstract boolean updateState(DataModelState paramDataModelState);
}
