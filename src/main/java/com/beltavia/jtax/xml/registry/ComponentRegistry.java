/*
 * Keeps at most one component per class key in a HashMap: put replaces any earlier instance stored
 * for the same key, get returns null when nothing is stored, and access is not synchronized.
 */
package com.beltavia.jtax.xml.registry;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComponentRegistry implements ComponentStore {

	private static final Logger logger = LoggerFactory.getLogger(ComponentRegistry.class);

	/** Ein Component soll nur von einem Typ existieren */
	private final Map<Class<? extends Component2>, Component2> components = new HashMap<>();

	public ComponentRegistry() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Component2> T get(Class<T> type) {
		// The unchecked cast holds because put accepts only a value of the key's type.
		return (T) components.get(type);
	}

	@Override
	public <T extends Component2> void put(Class<T> type, T e) {
		components.put(type, e);
	}

	@Override
	public <T extends Component2> void remove(Class<T> type) {
		components.remove(type);
	}
}
