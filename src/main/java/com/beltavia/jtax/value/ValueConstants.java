/*
 * Holds a module's namespaces keyed by name, plus a flat map of every namespace's value ids keyed
 * by full name. Both maps are filled lazily: the first getNamespaces or getIds call runs refresh,
 * which lets a subclass register its namespaces in onRefresh and then copies each namespace's ids.
 * Refresh and namespace initialization both lock on the ValueConstants class, so all instances
 * share one lock.
 */
package com.beltavia.jtax.value;

import java.util.Collections;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of the value namespaces of a module and of all their value ids.
 */
public class ValueConstants
{
  private static final Logger logger = LoggerFactory.getLogger(ValueConstants.class);

  // ---

  private final String moduleCode;

  private final SortedMap<String, ValueNamespace> namespaces; // key=namespace.name

  private final SortedMap<String, ValueId> ids; // key=valueId.fullName

  private boolean initialized = false;

  // ---

  protected ValueConstants(String moduleCode)
  {
    // Upper-cased, so "ab" and "AB" give the same module code.
    this.moduleCode = moduleCode.toUpperCase();
    this.namespaces = new TreeMap<String, ValueNamespace>();
    this.ids = new TreeMap<String, ValueId>();
  }

  public final String getModuleCode()
  {
    return moduleCode;
  }

  @SuppressWarnings("rawtypes")
  public final SortedMap getNamespaces()
  {
    this.refresh(false);

    return Collections.unmodifiableSortedMap(namespaces);
  }

  @SuppressWarnings("rawtypes")
  public final SortedMap getIds()
  {
    // The id map reflects the namespaces present at the last refresh; ids added afterwards appear
    // only after refresh(true).
    this.refresh(false);

    return Collections.unmodifiableSortedMap(ids);
  }

  protected final void refresh(boolean force)
  {
    synchronized (ValueConstants.class)
    {
      // Runs once unless forced; a forced run calls onRefresh again and rebuilds the id map from
      // scratch.
      if (!initialized || force)
      {
        onRefresh();

        this.ids.clear();

        for (Iterator i = namespaces.values().iterator(); i.hasNext();)
        {
          ValueNamespace namespace = (ValueNamespace) i.next();

          // Keys are full names such as YY/NR001, which include the namespace, so ids from
          // different namespaces don't collide; getValueIds also runs each namespace's initialize.
          this.ids.putAll(namespace.getValueIds());
        }

        initialized = true;
      }
    }
  }

  protected void onRefresh()
  {
  }

  // ---
  protected final void addNamespace(ValueNamespace newNamespace)
  {
    // A duplicate name is logged and skipped, so the namespace added first stays.
    if (namespaces.containsKey(newNamespace.getName()))
    {
      logger.warn("trying to add duplicate value namespace '" + newNamespace + "' to " + this);
      return;
    }

    namespaces.put(newNamespace.getName(), newNamespace);
  }

  // ---

  @Override
  public final String toString()
  {
    return this.getClass().getSimpleName() + "[moduleCode: " + getModuleCode() + "]";
  }
}
