/*
 * Declares a data model that holds scopes keyed by IScopeId, along with model-wide data: a version
 * map, an upgrade level, a domain id, a state, a changed flag, and stores for user comments and UI
 * states. The whole model can be written out through an IDataModelWriter, which also has methods
 * for the domain id, version, upgrade level, comments and UI states.
 */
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
  public abstract IDataId createDataId(IScopeId scopeId, String itemId);
  
  public abstract IScope getScope(IScopeId id);
  
  public abstract boolean scopeExists(IScopeId id);
  
  public abstract IScope createScope(IScopeId id);
  
  public abstract void deleteScope(IScopeId id);
  
  public abstract void beginUpdate();
  
  public abstract void endUpdate();
  
  public abstract void cancelUpdate();
  
  public abstract IScopeId getGlobalScopeId();
  
  public abstract Collection<IScope> getScopes();
  
  public abstract void writeTo(IDataModelWriter writer) throws IOException;
  
  public abstract Map<String, String> getVersion();
  
  public abstract void setVersion(Map<String, String> version);
  
  public abstract int getUpgradeLevel();
  
  public abstract void setUpgradeLevel(int upgradeLevel);
  
  public abstract IUserCommentRepository getUserComments();

  public abstract IUIStateRepository getUIStates();
  
  public abstract void setChanged(boolean changed);
  
  public abstract boolean isChanged();

  public abstract String getDomainId();
  public abstract void setDomainId(String domainId);

  public abstract DataModelState getState();

  /**
   * Like IDataItem's update methods, this returns a boolean, unlike the void setters above.
   */
  public abstract boolean updateState(DataModelState state);
}
