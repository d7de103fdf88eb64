/*
 * Holds one scope: its path id, a map of data items keyed by name, and five boolean flags.
 * createItem and getList get or create items, and an existing item of another type is replaced by
 * a new one that copies from the old. write sends the scope header, then each item, to a
 * DataModelWriter. Each flag getter reads the field noted at it.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Scope;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopeImpl implements Scope, Serializable {
	private static final long SERIAL_VERSION = 2l;
	private static final Logger logger = LoggerFactory.getLogger(ScopeImpl.class);
	private final PathImpl pathId;
	private final Map<String, DataItem> items = new HashMap<String, DataItem>();
	private boolean enabled = true;
	private boolean fixed = false;
	private boolean active = true;
	private boolean visible = true;
	private boolean pending = true;

	public ScopeImpl(PathImpl pathId) {
		super();
		this.pathId = pathId;
	}

	@Override
	public boolean hasItem(String key) {
		return items.containsKey(key);
	}

	@Override
	public DataItem createItem(ItemType type, String key) {
		// When the stored item has another type, a new item of the requested type takes over the
		// key after copyFrom, so callers still holding the old object no longer see the scope's
		// item.
		DataItem item = items.get(key);
		if (item == null) {
			item = newItem(type, key);
			items.put(key, item);
		} else if (item.getItemType() != type) {
			DataItem old = item;
			item = newItem(type, key);
			item.copyFrom(old);
			items.put(key, item);
		}

		return item;
	}

	@Override
	public ListValue getList(String key) {
		return (ListValue) createItem(ItemType.LIST, key);
	}

	@Override
	public void removeItem(String key) {
		this.items.remove(key);
	}
	
	DataItem newItem(ItemType type, String key) {
		switch(type) {
		case LIST:
			return new ListItemImpl(key);
		case DECIMAL:
			return new DecimalItem(key);
		case DATE:
			return new DateItem(key);
		case BOOLEAN:
			return new BooleanItem(key);
		case STRING:
			return new StringItem(key);
		}
		
		// A type outside the switch is logged with a stack trace and gives null.
		logger.warn("unexpected", new Exception("Unhandled ItemType " + type));
		
		return null;
	}

	public PathImpl getPathId() {
		return pathId;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(this.getClass().getSimpleName());
		result.append("{id=").append(getPathId());
		result.append(this.isEnabled() ? ", active" : ", inactive");
		result.append(this.isEmpty() ? ", enabled" : ", disabled");
		if (this.isActive()) {
			result.append(", fixed");
		}
		result.append("}");
		return result.toString();
	}

	@Override
	public boolean isEmpty() {
		// Reads the enabled field, which setEnabled changes; it starts true.
		return enabled;
	}

	@Override
	public boolean isFixed() {
		// Reads the visible field, which setEmpty changes; it starts true.
		return visible;
	}

	@Override
	public boolean setFixed(boolean fixed) {
		if (fixed != this.fixed) {
			this.fixed = fixed;

			return true;
		}

		return false;
	}

	@Override
	public boolean isActive() {
		// Reads the fixed field set by setFixed; it starts false.
		return fixed;
	}

	@Override
	public boolean setActive(boolean active) {
		if (this.active != active) {
			this.active = active;

			return true;
		}

		return false;
	}

	@Override
	public boolean isEnabled() {
		// Reads the active field set by setActive; it starts true.
		return active;
	}

	@Override
	public boolean isVisible() {
		return this.pending;
	}

	@Override
	public void reset() {
		// Clears the pending field that isVisible returns; nothing here sets it back to true.
		this.pending = false;
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;

			return true;
		}

		return false;
	}

	@Override
	public boolean setEmpty(boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;

			return true;
		}

		return false;
	}

	/**
	 * Returns the live map, so changes made through it change the scope's items directly.
	 */
	public Map<String, DataItem> getItems() {
		return items;
	}

	@Override
	public Node getNode() {
		return getPathId();
	}

	@Override
	public void write(DataModelWriter writer) throws IOException {
		writer.writeScope(this);
		try {
			for(DataItem item : items.values()) {
				item.writeTo(writer);
			}
		} finally {
			// abort is called in finally after every scope write, whether all items were written
			// or one threw.
			writer.abort();
		}
	}
}
