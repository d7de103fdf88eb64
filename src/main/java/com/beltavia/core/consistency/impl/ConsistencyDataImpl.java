package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyData;
import com.beltavia.core.consistency.api.ConsistencyDataWriter;
import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.consistency.api.DataItems;
import com.beltavia.core.datamodel.Node;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Factory;
import org.apache.commons.collections.MapUtils;

/**
 * Default implementation of the consistency data interface. 
 */
public class ConsistencyDataImpl implements ConsistencyData, Serializable, Cloneable {	
	private String path;
	private final Map<String, String> properties = new HashMap<String, String>();
	private final Map<String, DataItems> items;
	
	/**
	 * The lazy map creates an empty DataItemsImpl on any lookup of an unknown path. getItems
	 * therefore never returns null, and every lookup adds an entry.
	 */
	public ConsistencyDataImpl(){
		Factory factory = new ItemsFactory();
		items = MapUtils.lazyMap(
				new HashMap<String, DataItems>(),
				factory);		
	}
	
	@Override
	public String getPath() {
		return path;
	}
	
	@Override
	public void setPath(String path){
		this.path = path;
	}

	@Override
	public Map<String, String> getProperties() {
		return Collections.unmodifiableMap(properties);
	}
	
	@Override
	public void setProperties(Map<String, String> properties) {
		this.properties.clear();
		this.properties.putAll(properties);		
	}

	@Override
	public DataItems getItems(String path) {
		// The factory does not know the key, so the path is set on every lookup.
		DataItemsImpl map = (DataItemsImpl)items.get(path);
		map.setPath(path);
		return map;
	}
	
	@Override
	public void clear() {
		// Only items are removed; path and properties stay.
		this.items.clear();
	}
	
	@Override
	public void write(ConsistencyDataWriter writer) throws IOException {
		// endData runs in finally, so the data block is closed in the stream even if writing an
		// item fails.
		writer.beginData();
		try{
			writer.writePath(this.path);
			writer.writeProperties(this.properties);
			for(DataItems items : this.items.values()){
				items.write(writer);
			}
		}finally{
			writer.endData();
		}
	}
	
	/**
	 * Creates a copy of this object
	 * @return The copied object.
	 */
	public ConsistencyDataImpl deepCopy(){
		// Copies the path, the properties and each item's active and valid flags and sort key into
		// fresh objects. Topics with no items are still created in the copy.
		ConsistencyDataImpl copy = new ConsistencyDataImpl();
		copy.setPath(getPath());
		copy.setProperties(getProperties());
		for(DataItems items : this.items.values()){
			DataItems items2 = copy.getItems(items.getPath());
			for(Node scopeId: items.getScopeIds()){
				DataItem item = items.getItem(scopeId);
				DataItem item2 = items2.getItem(scopeId);
				item2.setActive(item.isActive());
				item2.setValid(item.getValid());
				item2.setSortKey(item.getSortKey());
			}
		}
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}
	
	@Override
	public ConsistencyData copy() {
		return deepCopy();
	}

	/**
	 * Creates the empty items of the lazy map. The map is serialized with this data, and its
	 * factory with it.
	 */
	private static class ItemsFactory implements Factory, Serializable {
		@Override
		public Object create() {
			return new DataItemsImpl();
		}
	}
}
