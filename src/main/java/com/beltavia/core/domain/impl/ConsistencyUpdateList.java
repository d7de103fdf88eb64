/*
 * Collects the ids of consistency data that were updated and, separately, those that were removed;
 * each kind is kept in a set, so the same id added twice is stored once.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.consistency.api.IConsistencyUpdateList;
import com.beltavia.core.consistency.data.IConsistencyDataId;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConsistencyUpdateList implements IConsistencyUpdateList{

	private final Set<IConsistencyDataId> updates = new HashSet<IConsistencyDataId>();
	private final Set<IConsistencyDataId> removed = new HashSet<IConsistencyDataId>();

	@Override
	public void addUpdate(final IConsistencyDataId newUpdate) {
		updates.add(newUpdate);
	}

	@Override
	public Set<IConsistencyDataId> getUpdates() {
		// Callers get a read-only view of the live set, so later adds and clear() show through it.
		return Collections.unmodifiableSet(updates);
	}

	@Override
	public void addRemoved(final IConsistencyDataId removedEntry) {
		removed.add(removedEntry);
	}

	@Override
	public Set<IConsistencyDataId> getRemoved() {
		return Collections.unmodifiableSet(removed);
	}

	@Override
	public void clear() {
		updates.clear();
		removed.clear();
	}

}
