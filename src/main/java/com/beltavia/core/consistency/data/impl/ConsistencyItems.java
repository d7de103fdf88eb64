package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyDataWriter;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.datamodel.IScopeId;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Groups all consistency items that belong to one provided
 * root model path.
 * 
 * @see IConsistencyItems
 */
class ConsistencyItems implements IConsistencyItems, Serializable {
	private final static Logger LOGGER = LoggerFactory.getLogger(ConsistencyItems.class);
	
	/**
	 * The root path to which these items belong to.
	 */
	private String m_path;

	/**
	 * A map containing all data items that a consistency model wants to have handled
	 * externally. Other data items are not handled here.
	 */
	private final Map<IScopeId, IConsistencyDataItem> m_items = new HashMap<>();
	
	
	/**
	 * Create a batch of consistency data items that have the same root model path
	 */
	ConsistencyItems() {
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#getPath()
	 */
	@Override
	public String getPath() {
		return m_path;
	}
	
	/**
	 * ConsistencyData.getDataItems sets the path on each lookup; until then it is null.
	 */
	public void setPath( String path ) {
		m_path = path;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#hasItem( com.beltavia.core.datamodel.IScopeId )
	 */
	@Override
	public boolean hasItem( IScopeId id ) {
		return m_items.containsKey(id);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#getItem( com.beltavia.core.datamodel.IScopeId )
	 */
	@Override
	public IConsistencyDataItem getItem(IScopeId id) {
		// Creates and stores the item on a miss, so after this call hasItem returns true. Use
		// hasItem to test without creating.
		IConsistencyDataItem item = m_items.get(id);
		if( item == null ) {
			item = new ConsistencyDataItem(id);
			m_items.put(id, item);
		}
		return item;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#deleteItem( com.beltavia.core.datamodel.IScopeId )
	 */
	@Override
	public boolean deleteItem( IScopeId id ) {
		// Returns false when the id was not held.
		IConsistencyDataItem item = m_items.remove(id);
		return item != null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#getItemIds()
	 */
	@Override
	public Set<IScopeId> getItemIds() {
		// This is a live read-only view. Calling deleteItem while iterating it fails fast, so copy
		// the set first.
		return Collections.unmodifiableSet( m_items.keySet() );
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyItems#writeTo( com.beltavia.core.consistency.data.IConsistencyDataWriter)
	 */
	@Override
	public void writeTo( IConsistencyDataWriter writer ) throws IOException {
		writer.openItems( getPath() );
		// closeItems runs in finally, so the items bracket stays balanced. Item order follows the
		// HashMap.
		try {
			for( IConsistencyDataItem item : m_items.values() ) {
				item.writeTo(writer);
			}
		}
		finally {
			writer.closeItems();
		}
	}

	/**
	 * Depends on mutable items and the path, so it changes whenever an item is updated.
	 */
	@Override
    public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_items == null) ? 0 : m_items.hashCode());
		result = prime * result + ((m_path == null) ? 0 : m_path.hashCode());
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
		ConsistencyItems other = (ConsistencyItems) obj;
		if (m_items == null) {
			if (other.m_items != null) {
				return false;
			}
		} else if (!m_items.equals(other.m_items)) {
			return false;
		}
		if (m_path == null) {
			if (other.m_path != null) {
				return false;
			}
		} else if (!m_path.equals(other.m_path)) {
			return false;
		}
		return true;
    }
	
	

	@Override
    public String toString() {
	    return "ConsistencyItems [path=" + m_path + ", items=" + m_items + "]";
    }
}
