/*
 * Collects the changes of one update pass: a set of changed data ids, an ordered list of scope
 * changes per list id, and a list of update events. Callers add entries while changes are made and
 * read them back through read-only views. clearEvents drops only the events, while clear empties
 * all three.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.api.IUpdateEvent;
import com.beltavia.core.domain.api.IUpdateList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateList  implements IUpdateList {

	private final static Logger LOGGER = LoggerFactory.getLogger(UpdateList.class);
	private final Set<IDataId> m_updates = new HashSet<>();
	private final Map<IDataId, List<IUpdateList.ScopeChange>> m_scopeUpdates = new HashMap<>();
	private final List<IUpdateEvent> m_events = new ArrayList<>();
	
	@Override
	public void addScopeUpdate(IDataId id, ScopeChange change) {
		if (!m_scopeUpdates.containsKey(id)) {
			m_scopeUpdates.put(id, new ArrayList<ScopeChange>());
		}
		List<ScopeChange> updates = m_scopeUpdates.get(id);
		// Duplicate and similar changes are reported only when trace logging is on; they are added
		// either way, so a list may hold repeats.
		if (LOGGER.isTraceEnabled()) {
			if (updates.contains(change))
				LOGGER.trace("Adding same scope event twice: {}", change);
			else {
				for (ScopeChange existing : updates) {
					// Similar means the same kind of change for an equal id, with two null ids
					// counting as equal.
					if (existing.getWhat() == change.getWhat() &&
							equalObj(existing.getId(), change.getId()))
						LOGGER.trace("Adding similar scope event twice: {}/{}", existing, change);
				}
			}
		}
		updates.add(change);
	}
	
	private static boolean equalObj(Object obj1, Object obj2) {
		if (obj1 == null) {
			if (obj2 == null) return true;
			else return false;
		} else {
			return obj1.equals(obj2);
		}
	}

	@Override
	public void addUpdate(IDataId id) {
		m_updates.add(id);
	}

	@Override
	public Set<IDataId> getListsWithScopeUpdates() {
		// This is the map's live key view, not a copy, so it reflects later additions and clear().
		return m_scopeUpdates.keySet();
	}

	@Override
	public List<ScopeChange> getScopeUpdates(IDataId id) {
		// Ids with no recorded changes give an empty list instead of null.
		List<ScopeChange> updates = m_scopeUpdates.get(id);
		if (updates != null) {
			return Collections.unmodifiableList(updates);
		} else
			return Collections.emptyList();
	}

	@Override
	public Set<IDataId> getUpdates() {
		return Collections.unmodifiableSet(m_updates);
	}

	@Override
	public List<IUpdateEvent> getEvents() {
		return Collections.unmodifiableList(m_events);
	}

	@Override
	public void addEvent(IUpdateEvent event) {
		m_events.add(event);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getName());
		builder.append("[events = " + m_events);
		builder.append(", scopeUpdates = " + m_scopeUpdates);
		builder.append(", updates = " + m_updates);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public void clearEvents() {
		m_events.clear();
	}

	@Override
	public void clear() {
		m_events.clear();
		m_scopeUpdates.clear();
		m_updates.clear();
	}
	
}
