/*
 * Declares a view of a data model bound to one scope, carrying consistency data, update lists,
 * named shields and a queue of deferred updates. DocumentModel builds these contexts from its data
 * model, a scope id and its consistency data, and derive and deriveLocal give contexts for other
 * scopes.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.consistency.api.IConsistencyUpdateList;
import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDeferredUpdate;

import java.util.Queue;

public interface IDataContext
{
	public IDataModel getDataModel();

	public IConsistencyData getConsistencyData();

	public IScopeId getScopeId();

	public IScope getScope();

	public boolean scopeExists();

	public IUpdateList getUpdateList();

	public IConsistencyUpdateList getConsistencyUpdateList();

	/**
	 * DocumentModel.resetDefaultContext calls this to clear the pending updates of its cached
	 * context while keeping that same context.
	 */
	public void resetUpdateLists();

	public IDataContext derive(IScopeId scopeId);

	public IDataContext deriveLocal(IScopeId scopeId);

	public IDataId createDataId( String domainId);

	public void raiseShield(String id);

	public void lowerShield(String id);

	public boolean isShieldDown(String id);

	public void setCurrentLocalScopeId(IScopeId localScopeId);

	public IScopeId getCurrentLocalScopeId();

	public Queue<IDeferredUpdate> getDeferredUpdatesQueue();

	public void executeDeferredUpdates();
}
