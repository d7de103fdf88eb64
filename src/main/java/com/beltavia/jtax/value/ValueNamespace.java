/*
 * Holds one namespace's value ids keyed by full name, together with an upper-cased name and an
 * owning ValueConstants. Ids come from addValueId calls or from a subclass's initialize, which the
 * first getValueIds call runs once under the shared ValueConstants class lock. The namespace isn't
 * registered with its owner here; the owner's addNamespace does that.
 */
package com.beltavia.jtax.value;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Namespace for value ids.
 * <p>
 * ValueId
 * <ul>
 * <li>
 * Are identified by full name within a namespace.</li>
 * </ul>
 */
public class ValueNamespace implements Comparable
{
  private static final Logger logger = LoggerFactory.getLogger(ValueNamespace.class);

  // ---

  private final String name;

  private final ValueConstants owner;

  private final SortedMap<String, ValueId> valueIds = new TreeMap<>(); // key=valueId.fullName

  private boolean initialized = false;

  // ---

  protected ValueNamespace(ValueConstants owner, String name)
  {
    this.owner = owner;
    // Upper-cased to match the namespace part of each id's full name and the owner's map keys.
    this.name = name.toUpperCase();
  }

  public final ValueConstants getOwner()
  {
    return owner;
  }

  public final String getName()
  {
    return name;
  }

  public final SortedMap<String, ValueId> getValueIds()
  {
    this.refresh();

    // The result is a read-only view, so ids added later still appear through it.
    return Collections.unmodifiableSortedMap(valueIds);
  }

  protected final void refresh()
  {
    synchronized (ValueConstants.class)
    {
      if (!initialized)
      {
        initialize();

        initialized = true;
      }
    }
  }

  protected void initialize()
  {
  }

  // ---

  protected final void addValueId(ValueId newId)
  {
    // Full names are upper-cased, so ids that differ only in case count as duplicates, and the
    // first one is kept.
    if (valueIds.containsKey(newId.getFullName()))
    {
      logger.warn("trying to add duplicate value id '" + newId + "' to namespace '" + this +  "'");
      return;
    }

    valueIds.put(newId.getFullName(), newId);
  }

  // Comparable

  @Override
  public final int compareTo(Object o)
  {
    // Orders namespaces by their upper-cased names, the same order as the owner's sorted map.
    return getName().compareTo(((ValueNamespace)o).getName());
  }

  // Object

  @Override
  public final String toString()
  {
    return getName();
  }
  
}
