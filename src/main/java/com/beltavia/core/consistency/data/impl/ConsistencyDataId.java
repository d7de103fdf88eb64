/*
 * Immutable key for consistency data, made of a case path and a scope, either of which may be
 * null. Both fields are final, and equals and hashCode are built from the same two parts, so the
 * key is safe to use in hash maps.
 */
package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyDataId;
import com.beltavia.core.datamodel.IScopeId;

/** 
 * Implements the consistency data id: the path of a consistency case and the scope it is
 * evaluated in.
 */
public class ConsistencyDataId implements IConsistencyDataId {
	private static final long serialVersionUID = 1L;

	private final String path;
	private final IScopeId scopeId;
	
	/**
	 * Either part may be null. equals and hashCode treat two nulls as equal.
	 */
	public ConsistencyDataId(String path, IScopeId scopeId){
		this.path = path;
		this.scopeId = scopeId;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public IScopeId getScopeId() {
		return scopeId;
	}

	@Override
	public int hashCode() {
		// Standard 31-based combination with null counted as 0: with both parts null the result is
		// 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((scopeId == null) ? 0 : scopeId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass is never equal to a
		// ConsistencyDataId, even with the same path and scope.
		if (getClass() != obj.getClass())
			return false;
		ConsistencyDataId other = (ConsistencyDataId) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (scopeId == null) {
			if (other.scopeId != null)
				return false;
		} else if (!scopeId.equals(other.scopeId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConsistencyDataId [path=" + path + ", scopeId=" + scopeId + "]";
	}
}
