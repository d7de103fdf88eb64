package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic Scope implementation. Contains the persistent data of a
 * form scope (including data of dynamically added lists).
 */
public class Scope implements IScope, Serializable {
    /**
     * Only the fields below are serialized; the logger is static and is not part of the stream.
     */
    private static final long serialVersionUID = 2L;
    
	private static final Logger LOGGER = LoggerFactory.getLogger(Scope.class);
	
	/**
	 * Fixed at construction; the writer receives this scope through openScope and can read it back
	 * via getId.
	 */
	private final ScopeId m_id;

	/**
	 * Item ids are unique within a scope: one entry per id, whatever its type.
	 */
	private final Map<String, IDataItem> m_items = new HashMap<String, IDataItem>();
	
	/**
	 * Each flag has an update method that returns true only when the value actually changes.
	 */
	private boolean m_enabled = true;
	private boolean m_fixed = false;
	private boolean m_active = true;
	private boolean m_empty = true;
	private boolean m_valid = true;
	
	/**
	 * Construct a new instance with the given ID.
	 * @param id The ID for this scope.
	 */
	public Scope(ScopeId id) {
		m_id = id;
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#hasItem(java.lang.String)
	 */
	public boolean hasItem(String id) {
		return m_items.containsKey(id);
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#getItem(com.beltavia.core.datamodel.ItemType, java.lang.String)
	 */
	public IDataItem getItem(ItemType type, String id) {

		// A missing id creates the item. An id held by an item of another type is replaced by a
		// new item of the requested type, which is first given the old item through copyFrom. The
		// returned item is always the one now stored in the map.
		IDataItem item = m_items.get(id);
		if (null == item) {
			item = createItem(type, id);
			m_items.put(id, item);	
		} else if (item.getType() != type) {
			IDataItem oldItem = item;
			item = createItem(type, id);
			item.copyFrom(oldItem);
			m_items.put(id, item);	
		}

		return item;		
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#getList(java.lang.String)
	 */
	public IScopeList getList(String id) {
		// A non-list item under this id is replaced by a ScopeList, as in getItem.
		return (IScopeList) getItem(ItemType.LIST, id);
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#deleteItem(java.lang.String)
	 */
	@Override
	public void deleteItem(String id) {
		m_items.remove(id);		
	}
	
	/**
	 * Create a new data item with the given type and id.
	 * @param type The type of the data item to be created.
	 * @param id A string that identifies the item (within the scope).  
	 * @return The newly created data item
	 */
	IDataItem createItem(ItemType type, String id) {
		
		// Every ItemType handled here must also be handled by the matching writer call in each
		// item's writeTo.
		switch (type) {
		case STRING:
			return new StringItem(id);
		case LIST:
			return new ScopeList(id);
		case DATE:
			return new DateItem(id);
		case BOOLEAN:
			return new BooleanItem(id);
		case DECIMAL:
			return new DecimalItem(id);
		}
		
		// An unhandled type reaches this point; getItem then stores the returned null under the
		// id.
		LOGGER.warn("unexpected", new Exception("Unhandled ItemType " + type));
		return null;
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#getId()
	 */
	@Override
	public ScopeId getId() {
		return m_id;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(getClass().getSimpleName());
		result.append("{id=")
			.append(getId());
		
		result.append(isActive() ? ", active" : ", inactive");
		result.append(isEnabled() ? ", enabled" : ", disabled");
		
		if (isFixed()) {
			result.append(", fixed");
		}
		 
		result.append("}");
		
		return result.toString();
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		return m_enabled;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return m_empty;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#updateEnabled(boolean)
	 */
	@Override
	public boolean updateEnabled(boolean enabled) {
		if (m_enabled != enabled) {
			m_enabled = enabled;
			return true;
		}
		return false;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#updateEmpty(boolean)
	 */
	@Override
	public boolean updateEmpty(boolean value) {
		if (m_empty != value) {
			m_empty = value;
			return true;
		}
		return false;
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#isFixed()
	 */
	@Override
	public boolean isFixed() {
		return m_fixed;
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#isValid()
	 */
	@Override
	public boolean isValid() {
		return m_valid;
	}

	@Override
	public void invalidate() {
		m_valid = false;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#updateFixed(boolean)
	 */
	@Override
	public boolean updateFixed(boolean fixed) {
		if (fixed != m_fixed) {
			m_fixed = fixed;			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IDataModelWriteable#writeTo(com.beltavia.core.datamodel.IDataModelWriter)
	 */
	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		
		// closeScope runs in finally, so every openScope is matched even if an item fails to
		// write. Items are written in HashMap order, which is unspecified.
		writer.openScope(this);
		
		try {
			for (IDataItem item : m_items.values()) {
				item.writeTo(writer);
			}
		} finally {
			writer.closeScope();	
		}
	}

	/**
	 * @see com.beltavia.core.datamodel.IScope#isActive()
	 */
	@Override
	public boolean isActive() {
		return m_active;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IScope#updateActive(boolean)
	 */
	@Override
	public boolean updateActive(boolean active) {
		if (m_active != active) {
			m_active = active;
			return true;
		}
		
		return false;
	}

	/**
	 * @return the items
	 */
	public Map<String, IDataItem> getItems() {
		// This is the live map, not a copy; changes made through it bypass getItem's type
		// handling.
		return m_items;
	}
}
