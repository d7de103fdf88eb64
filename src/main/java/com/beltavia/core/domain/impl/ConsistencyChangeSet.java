/*
 * Collects consistency entries in two sets, added and removed, and exposes them as read-only views
 * that reflect later adds until clear empties both.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.consistency.checking.ConsistencyEntry;
import com.beltavia.core.consistency.tracking.ConsistencyTracker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConsistencyChangeSet implements ConsistencyTracker
{
  private final Set<ConsistencyEntry> added = new HashSet<ConsistencyEntry>();
  private final Set<ConsistencyEntry> removed = new HashSet<ConsistencyEntry>();

  // --

  public void addAdded(ConsistencyEntry entry)
  {
    // A duplicate entry is stored once, and nothing stops an entry from being in both sets.
    added.add(entry);
  }

  public Set<ConsistencyEntry> getAdded()
  {
    return Collections.unmodifiableSet(added);
  }

  // --

  public void addRemoved(ConsistencyEntry entry)
  {
    removed.add(entry);
  }

  public Set<ConsistencyEntry> getRemoved()
  {
    return Collections.unmodifiableSet(removed);
  }

  @Override
  public void clear()
  {
    added.clear();
    removed.clear();
  }
}
