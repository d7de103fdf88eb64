package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyDataWriter;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.datamodel.IScopeId;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Factory;
import org.apache.commons.collections.MapUtils;

/**
 * Stores serializable consistency data of a domain model in manageable parts.
 * 
 * 
 */
public class ConsistencyData implements IConsistencyData, Serializable, Cloneable {
	/**
	 * The actual domain id this consistency data model corresponds to.
	 */
	private String m_domainId;

	/**
	 * The version for which this consistency data model must be applied
	 */
	private final Map<String, String> m_version = new HashMap<>();

	/**
	 * The items that are handed over by a consistency model to the outside
	 * for reading ond writing.
	 */
	private final Map<String, IConsistencyItems> m_itemsMap;
	
	/**
	 * Create a new consistency data instance
	 */
	public ConsistencyData() {
		final Factory itemsFactory = new ItemsFactory();
		// With lazyMap, get() on an unknown path creates and stores an empty ConsistencyItems.
		// Every lookup therefore adds a block, and that block is later written and cloned even if
		// it stays empty.
		m_itemsMap = MapUtils.lazyMap(new HashMap<String, IConsistencyItems>(), itemsFactory );
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#getDomainId()
	 */
	@Override
	public String getDomainId() {
		return m_domainId;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#setDomainId(java.lang.String)
	 */
	@Override
	public void setDomainId(String id) {
		m_domainId = id;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#getVersion()
	 */
	@Override
	public Map<String,String> getVersion() {
		// This is a read-only view that reflects later setVersion calls.
		return Collections.unmodifiableMap( m_version );
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#setVersion(java.util.Map)
	 */
	@Override
	public void setVersion(Map<String, String> version) {
		m_version.clear();
		m_version.putAll(version);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#getDataItems(java.lang.String)
	 */
	@Override
	public IConsistencyItems getDataItems( final String path ) {
		ConsistencyItems items = (ConsistencyItems)m_itemsMap.get( path );
		// The factory creates items without a path, so the path is set on every lookup.
		items.setPath(path);
		
		return items;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#clear()
	 */
	@Override
	public void clear() {
		m_itemsMap.clear();
	}	

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#writeTo(com.beltavia.core.consistency.data.IConsistencyDataWriter)
	 */
	@Override
	public void writeTo(IConsistencyDataWriter writer) throws IOException {
		writer.openDomain();
		// closeDomain runs in finally, so the domain bracket stays balanced even when writing an
		// item fails.
		try {
			writer.writeDomainId(m_domainId);
			writer.writeVersion(m_version);
			
			// Block order follows the HashMap and is not fixed.
			for( IConsistencyItems items : m_itemsMap.values() ) {
				items.writeTo(writer);
			}
		}
		finally {
			writer.closeDomain();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyData#clone()
	 */
	@Override
    public ConsistencyData clone() {
		// Copies each item field by field into fresh items. The IScopeId keys themselves are
		// shared with the original.
		ConsistencyData clone = new ConsistencyData();
		clone.setDomainId(getDomainId());
		clone.setVersion(getVersion());
		for( IConsistencyItems items : m_itemsMap.values() ) {
			// This also creates blocks that hold no items, so empty blocks survive the clone.
			IConsistencyItems cloneItems = clone.getDataItems(items.getPath());
			for( IScopeId id : items.getItemIds() ) {
				IConsistencyDataItem item = items.getItem(id);
				IConsistencyDataItem cloneItem = cloneItems.getItem(id);
				cloneItem.updateActive( item.isActive() );
				cloneItem.updateValid( item.getValid() );
				cloneItem.updateSortKey( item.getSortKey() );
			}
		}
	    return clone;
    }

	/**
	 * Creates the empty items of the lazy map. The map is serialized with this data, and its
	 * factory with it.
	 */
	private static class ItemsFactory implements Factory, Serializable {
		@Override
		public Object create() {
			return new ConsistencyItems();
		}
	}
}
