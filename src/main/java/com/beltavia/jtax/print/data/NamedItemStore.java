/*
 * Keeps settings in a case-insensitive map keyed by each setting's name; adding and removing both
 * key on getName, and the ValueId form of hasItem looks up by the id.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.util.CaseInsensitiveMap;

import java.util.Collection;

public class NamedItemStore {

	private CaseInsensitiveMap<Setting> items = new CaseInsensitiveMap<Setting>();

	public Collection<Setting> getItems() {
		return items.values();
	}

	public boolean hasItem(String itemName) {
		return items.containsKey(itemName);
	}

	public boolean hasItem(ValueId valueId) {
		return items.containsKey(valueId.getId());
	}

	@SuppressWarnings("unchecked")
	public <T extends Setting> T getItem(String itemName) {
		// The cast is unchecked: the caller's chosen type T is not verified here, so a mismatch
		// shows up as a ClassCastException at the call site.
		return (T) items.get(itemName);
	}

	public void addItem(Setting fl) {
		items.putIgnoreCase(fl.getName(), fl);
	}

	public void removeItem(Setting control) {
		items.remove(control.getName());
	}

	public int count() {
		return items.size();
	}

}
