/*
 * Holds the items of one consistency topic, keyed by scope id. getItem doubles as get-or-create,
 * which the reader and the deep copy rely on, while containsScopeId tests without creating. The
 * path is not set at construction; ConsistencyDataImpl.getItems sets it on every lookup.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyDataWriter;
import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.consistency.api.DataItems;
import com.beltavia.core.datamodel.Node;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements {@link DataItems}
 */
class DataItemsImpl implements DataItems, Serializable {
	private static final Logger LOG = LoggerFactory.getLogger(DataItemsImpl.class);
	private String path;
	private final Map<Node, DataItem> items = new HashMap<>();
	
	@Override
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public boolean containsScopeId(Node scopeId) {
		return items.containsKey(scopeId);
	}

	@Override
	public DataItem getItem(Node node) {
		DataItem i = items.get(node);
		if (i == null) {
			i = new DataItemImpl(node);
			// The new item is stored, so later calls for the same scope return this same object.
			items.put(node, i);
		}
		return i;
	}

	@Override
	public boolean removeItem(Node scopeId) {
		DataItem item = items.remove(scopeId);
		return item != null;
	}

	@Override
	public Set<Node> getScopeIds() {
		// A read-only live view: it reflects later additions and removals, and modifying it throws
		// UnsupportedOperationException.
		return Collections.unmodifiableSet(items.keySet());
	}

	@Override
	public void write(ConsistencyDataWriter writer) throws IOException {
		writer.beginItems(getPath());
		try {
			// Items come out in hash map order, not sorted by sort key.
			for (DataItem item : this.items.values()) {
				item.write(writer);
			}
		} finally {
			// Written in finally so the items end tag closes the block even when an item fails to
			// write.
			writer.endItems();
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((items == null) ? 0 : items.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DataItemsImpl other = (DataItemsImpl) obj;
		if (items == null) {
			if (other.items != null) {
				return false;
			}
		} else if (!items.equals(other.items)) {
			return false;
		}
		if (path == null) {
			if (other.path != null) {
				return false;
			}
		} else if (!path.equals(other.path)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "ConsistencyItems [path=" + path + ", items=" + items + "]";
	}
	
}
