/*
 * Immutable event describing a change to a scope, such as its addition, removal (before or after),
 * move, state change or list change. It carries the scope id, an index and an optional previous
 * index. isModelAdjusting lets listeners tell MODEL_ADJUSTING events apart from other propagations
 * without comparing the value themselves.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;

public class ScopeEvent implements IDependencyEvent {
	
	public enum ScopeEventType implements IDependencyEvent.IEventType {
		ADDED,
		BEFORE_REMOVED,
		AFTER_REMOVED,
		MOVED,
		STATE_CHANGED,
		LIST_CHANGED
	}
	
	private final ScopeEventType m_type;
	private final Propagation m_propagation;
	private final IScopeId m_scopeId;
	private final int m_index;
	private final int m_oldIndex;
	
	public ScopeEvent(ScopeEventType type, Propagation propagation, IScopeId scopeId, int index) {
		// The old index defaults to -1 when the caller gives none.
		this(type, propagation, scopeId, index, -1);
	}
	
	public ScopeEvent(ScopeEventType type, Propagation propagation, IScopeId scopeId, int index, int oldIndex) {
		m_type = type;
		m_propagation = propagation;
		m_scopeId = scopeId;
		m_index = index;
		m_oldIndex = oldIndex;
	}
	
	@Override
	public ScopeEventType getType() {
		return m_type;
	}

	public IScopeId getScopeId() {
		return m_scopeId;
	}
	
	public int getIndex() {
		return m_index;
	}
	
	public int getOldIndex() {
		return m_oldIndex;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getName());
		
		builder.append("{");
		builder.append(m_type);
		builder.append(",").append(m_propagation);
		// LIST_CHANGED events print only the type and propagation. For every other type the scope
		// id and index are appended. The old index is never printed.
		if(m_type != ScopeEventType.LIST_CHANGED) {
			builder.append(", scopeId=").append(m_scopeId);
			builder.append(", index=").append(m_index);
		}
		builder.append("}");
		
		return builder.toString();
	}

	@Override
	public Propagation getPropagation() {
		return m_propagation;
	}
	
	/**
	 * Returns true only when the propagation is MODEL_ADJUSTING.
	 */
	public boolean isModelAdjusting() {
		return m_propagation == Propagation.MODEL_ADJUSTING;
	}
}
