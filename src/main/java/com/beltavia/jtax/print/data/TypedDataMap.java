/*
 * Keeps one object per component class; values aren't checked against their key, so callers test
 * instanceof before casting.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.registry.Component;

import java.util.HashMap;
import java.util.Map;

public class TypedDataMap {

	private Map<Class<? extends Component>, Object> entries = new HashMap<Class<? extends Component>, Object>();

	public void put(Class<? extends Component> key, Object value) {
		entries.put(key, value);
	}

	public Object get(Class<? extends Component> componentType) {
		return entries.get(componentType);
	}

}
