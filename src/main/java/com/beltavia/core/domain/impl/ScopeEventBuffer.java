/*
 * Buffers three kinds of change for a scope context: updated entry handles as a set, lists of
 * scope change records per handle, and scope references in call order. Callers append through the
 * add methods and read through read-only views. clearEvents drops only the references, while clear
 * drops all three.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.domain.scope.ScopeChange;
import com.beltavia.core.domain.scope.ScopeChange.ScopeChangeRecord;
import com.beltavia.core.domain.scope.ScopeRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple buffer that stores changed/added scope-ids, and updates.
 */
public class ScopeEventBuffer implements ScopeChange
{

  private static final Logger LOGGER = LoggerFactory.getLogger(ScopeEventBuffer.class);
  /**
   * Keys of all updated entries.
   */
  private final Set<EntryHandle> updates = new HashSet<EntryHandle>();

  /**
   * Scope change records per entry key.
   */
  private final Map<EntryHandle, List<ScopeChangeRecord>> scopeUpdates = new HashMap<EntryHandle, List<ScopeChangeRecord>>();


  /**
   * Buffered scope events.
   */
  private final List<ScopeRef> events = new ArrayList<ScopeRef>();


  @Override
  public void addScopeUpdate(EntryHandle handle,
      ScopeChangeRecord event)
  {
    // Creates the list on the first use of a handle, so each key in scopeUpdates maps to a
    // non-null list.
    if (!scopeUpdates.containsKey(handle))
    {
      scopeUpdates.put(handle, new ArrayList<ScopeChangeRecord>());
    }
    List<ScopeChangeRecord> list = scopeUpdates.get(handle);

    // Duplicate checks run only at trace level and only log, so the record is appended either way
    // and a list may hold duplicates.
    if (LOGGER.isTraceEnabled())
    {
      if (list.contains(event))
      {
        LOGGER.trace("Adding same scope event twice: {}", event);
      }
      else
      {
        for (ScopeChangeRecord s : list)
        {
          // Similar means the same type and equal data, with two null data values counted as
          // equal.
          if (s.getType() == event.getType()
              && equalsNullSafe(s.getData(), event.getData()))
          {
            LOGGER.trace("Adding similar scope event twice: {}/{}", s, event);
          }
        }
      }
    }

    list.add(event);
  }

  private static boolean equalsNullSafe(Object o1,
      Object o2)
  {
    if (o1 == null)
    {
      if (o2 == null)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return o1.equals(o2);
    }
  }

  @Override
  public void addUpdate(EntryHandle key)
  {
    // A repeated key is kept once.
    updates.add(key);
  }

  public Set<EntryHandle> getScopeKeys()
  {
    // Returns the map's live key set rather than a read-only view, so removing a handle from it
    // also drops that handle's records.
    return scopeUpdates.keySet();
  }

  public List<ScopeChangeRecord> getScopeUpdates(EntryHandle key)
  {
    List<ScopeChangeRecord> events = scopeUpdates.get(key);
    if (events != null)
    {
      return Collections.unmodifiableList(events);
    }
    else
    {
      // An unknown handle yields an empty list rather than null.
      return Collections.emptyList();
    }
  }

  public Set<EntryHandle> getUpdates()
  {
    return Collections.unmodifiableSet(updates);
  }

  public List<ScopeRef> getEvents()
  {
    return Collections.unmodifiableList(events);
  }

  @Override
  public void addEvent(ScopeRef event)
  {
    events.add(event);
  }

  @Override
  public String toString()
  {
    StringBuilder b = new StringBuilder(getClass().getName());
    b.append("[events = " + events);
    b.append(", scopeUpdates = " + scopeUpdates);
    b.append(", updates = " + updates);
    b.append("]");
    return b.toString();
  }

  /**
   * Keeps updates and per-handle records intact.
   */
  public void clearEvents()
  {
    events.clear();
  }

  @Override
  public void clear()
  {
    events.clear();
    scopeUpdates.clear();
    updates.clear();
  }


}
