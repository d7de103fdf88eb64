/*
 * Immutable identifier pairing an agent path with a scope id, with value equality over both fields
 * so it can serve as a hash key.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyDataId;
import com.beltavia.core.datamodel.Node;

/** 
 * Implements the consistency data id.
 */
public class DataIdImpl implements ConsistencyDataId {
	private final String path;
	private final Node scopeId;
	
	public DataIdImpl(String path, Node scopeId){
		this.path = path;
		this.scopeId = scopeId;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Node getScopeId() {
		return scopeId;
	}

	/**
	 * Null fields add 0: with both null, 31*1+0 = 31, then 31*31+0 = 961.
	 */
	@Override
	public int hashCode() {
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
		// Exact class match, so a subclass instance never equals a DataIdImpl.
		if (getClass() != obj.getClass())
			return false;
		DataIdImpl other = (DataIdImpl) obj;
		// A null field is equal only to a null field.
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
