/*
 * Keeps a map of UI state strings by key and marks the owning data model as changed whenever a put
 * really alters that map. Reads and getKeys go straight to the map, so their results reflect every
 * earlier put.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IUIStateRepository;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data model related part of the UI state repository.
 */
public class UIStateRepository implements IUIStateRepository, Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(UIStateRepository.class);
	
	private final Map<String, String> m_index = new HashMap<String, String>();
	
	private final IDataModel m_model;
	
	public UIStateRepository(IDataModel model) {
		m_model= model;
	}

	@Override
	public String get(final String key) {
		return m_index.get(key);
	}

	@Override
	public void put(final String key, final String value) {
		// A null value removes the key; storing an equal value again or removing an absent key
		// leaves the model's change flag alone.
		if (value != null) {
			if (!value.equals(m_index.get(key))) {
				m_index.put(key, value);
				m_model.setChanged(true);
			}
		} else if (m_index.containsKey(key)) {
			m_index.remove(key);
			m_model.setChanged(true);
		}
	}

	/**
	 * @see com.beltavia.core.datamodel.IUIStateRepository#getKeys()
	 */
	@Override
	public Set<String> getKeys() {
		// The key set is a live view of the map, so later puts and removals show up in it.
		return m_index.keySet();
	}
}
