/*
 * Mutable consistency state of one agent in one scope: an active flag, an optional valid flag and
 * a sort key, each set through a method that reports whether the stored value changed. The scope
 * id is fixed at construction; a new item starts inactive with a null valid flag and sort key.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyDataWriter;
import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.datamodel.Node;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single consistency data item implementation.
 */
class DataItemImpl implements DataItem, Serializable {
	private static final Logger LOG = LoggerFactory.getLogger(DataItemImpl.class);
	private final Node scopeId;
	private boolean active;
	private Boolean valid;
	private String sortKey;
	
	public DataItemImpl(Node scopeId){
		this.scopeId = scopeId;
	}

	@Override
	public Node getScopeId() {
		return scopeId;
	}

	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public boolean setActive(boolean active) {
		// Returns true only on a real change, e.g. setActive(false) on a new item returns false.
		if(active != this.active){
			this.active = active;
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public Boolean getValid() {
		return valid;
	}
	
	@Override
	public boolean setValid(Boolean valid) {
		// Compares references, so null to TRUE or TRUE to null counts as a change and null to null
		// does not.
		if (valid != this.valid) {
			this.valid = valid;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public String getSortKey() {		
		return sortKey;
	}

	@Override
	public boolean setSortKey(String sortKey) {
		// Null-safe comparison, so setting null twice returns false the second time.
		if(!Objects.equals(sortKey, this.sortKey)) {
			this.sortKey = sortKey;
			return true;
		} else {
			return false;
		}
	}	
	
	@Override
	public void write(ConsistencyDataWriter writer) throws IOException {
		// Delegates to writeItem, which reads the fields back through the getters.
		writer.writeItem(this);		
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the hash values Boolean uses for true and false.
		result = prime * result + (active ? 1231 : 1237);
		result = prime * result + ((scopeId == null) ? 0 : scopeId.hashCode());
		result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
		result = prime * result + ((valid == null) ? 0 : valid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataItemImpl other = (DataItemImpl) obj;
		// Equality covers all four fields, the scope id included.
		if (active != other.active)
			return false;
		if (scopeId == null) {
			if (other.scopeId != null)
				return false;
		} else if (!scopeId.equals(other.scopeId))
			return false;
		if (sortKey == null) {
			if (other.sortKey != null)
				return false;
		} else if (!sortKey.equals(other.sortKey))
			return false;
		if (valid == null) {
			if (other.valid != null)
				return false;
		} else if (!valid.equals(other.valid))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConsistencyDataItem [id=" + scopeId + ", active=" + active + ", valid=" + valid + ", sortKey=" + sortKey
				+ "]";
	}
}
