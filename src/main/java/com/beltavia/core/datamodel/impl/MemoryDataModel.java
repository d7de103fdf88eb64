/*
 * Holds a whole data model in memory: scopes in a hash map keyed by id, version strings, user
 * comments and UI states, plus the domain id, upgrade level, a changed flag and a state. The
 * constructor adds the global scope, so a new model already has one scope. writeTo walks this
 * state into an IDataModelWriter, and the CSV reader fills it back through the setters and
 * createScope.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserCommentRepository;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryDataModel implements IDataModelReader.IReadableDataModel, Serializable {

	private static final long serialVersionUID = 2L;

	private final Map<String, String> m_version = new HashMap<String, String>();

	/**
	 * HashMap order is unspecified, so writeTo emits scopes in no fixed order.
	 */
	private final Map<IScopeId, IScope> m_scopes = new HashMap<>();

	private final UserCommentRepository m_userComments = new UserCommentRepository(this);

	private final UIStateRepository m_uiStates = new UIStateRepository(this);

	private String m_domainId;

	private int m_upgradeLevel;

	/**
	 * Only changed through setChanged; no other method here sets it.
	 */
	private boolean m_changed = false;

	private DataModelState m_state = DataModelState.NORMAL;

	public MemoryDataModel() {
		super();
		m_scopes.put(ScopeId.GLOBAL, new Scope(ScopeId.GLOBAL));
	}

	@Override
	public IDataId createDataId(IScopeId scopeId, String itemId) {
		return new DataId(scopeId, itemId);
	}

	@Override
	public void setVersion(Map<String, String> version) {
		m_version.clear();
		// Drops every earlier entry, then copies the caller's entries, so later changes to the
		// caller's map don't reach the model.
		m_version.putAll(version);
	}

	@Override
	public Map<String, String> getVersion() {
		// Read-only view that still reflects later setVersion calls.
		return Collections.unmodifiableMap(m_version);
	}

	@Override
	public IScope getScope(IScopeId id) {
		if (id != null) {
			return m_scopes.get(id);
		} else {
			return null;
		}
	}

	@Override
	public boolean scopeExists(IScopeId id) {
		if (id != null) {
			return m_scopes.containsKey(id);
		}
		return false;
	}

	@Override
	public Collection<IScope> getScopes() {
		return Collections.unmodifiableCollection(m_scopes.values());
	}

	@Override
	public IScope createScope(IScopeId id) {
		if (id == null) {
			return null;
		}
		// Get-or-create: a second call with an equal id returns the same scope, and a new scope
		// needs a ScopeId instance because of the cast.
		IScope scope = m_scopes.get(id);
		if (scope == null) {
			scope = new Scope((ScopeId) id);
			m_scopes.put(id, scope);
		}
		return scope;
	}

	@Override
	public void deleteScope(IScopeId id) {
		if (id != null) {
			m_scopes.remove(id);
		}
	}

	@Override
	public void beginUpdate() {
		// No function - Transactions not supported by MemoryDataModel
	}

	@Override
	public void endUpdate() {
		// No function - Transactions not supported by MemoryDataModel
	}

	@Override
	public void cancelUpdate() {
		// No function - Transactions not supported by MemoryDataModel
	}

	@Override
	public IScopeId getGlobalScopeId() {
		return ScopeId.GLOBAL;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	@Override
	public IScopeId createScopeId(String id) {
		return new ScopeId(id);
	}

	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		writer.openDomain();
		try {
			writer.writeDomainModelId(getDomainId());
			writer.writeUpgradeLevel(getUpgradeLevel());
			writer.writeVersion(m_version);
			for(IScope scope : getScopes()) {
				scope.writeTo(writer);
			}
		} finally {
			// CLOSE_DOMAIN is written even when a scope write throws; comments and UI states come
			// after it, which the reader accepts because it reads on past CLOSE_DOMAIN.
			writer.closeDomain();
		}
		writer.writeUserComments(getUserComments());
		writer.writeUIState(getUIStates());
	}

	@Override
	public IUserCommentRepository getUserComments() {
		return m_userComments;
	}

	@Override
	public void setChanged(boolean changed) {
		m_changed = changed;
	}

	@Override
	public boolean isChanged() {
		return m_changed;
	}

	@Override
	public String getDomainId() {
		return m_domainId;
	}

	@Override
	public void setDomainId(String domainId) {
		m_domainId = domainId;
	}

	@Override
	public IUIStateRepository getUIStates() {
		return m_uiStates;
	}

	@Override
	public int getUpgradeLevel() {
		return m_upgradeLevel;
	}

	@Override
	public void setUpgradeLevel(int upgradeLevel) {
		m_upgradeLevel = upgradeLevel;
	}

	@Override
	public DataModelState getState() {
		return m_state;
	}

	@Override
	public boolean updateState(DataModelState state) {
		// Returns true only when the state actually changes; for example, NORMAL followed by
		// NORMAL returns false.
		if (state != m_state) {
			m_state = state;
			return true;
		}
		return false;
	}

}
