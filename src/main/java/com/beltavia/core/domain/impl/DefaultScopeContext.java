package com.beltavia.core.domain.impl;

import com.beltavia.core.consistency.checking.ConsistencyChecker;
import com.beltavia.core.consistency.tracking.ConsistencyTracker;
import com.beltavia.core.datamodel.ElementScope;
import com.beltavia.core.datamodel.ElementScopeRegistry;
import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainItem;
import com.beltavia.core.domain.scope.DomainScope;
import com.beltavia.core.domain.scope.ScopeChange;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides access to the model in the context of a specified {@link ScopeId}.
 * 
 */
public class DefaultScopeContext implements DomainScope
{

  private static final Logger LOGGER = LoggerFactory.getLogger(DefaultScopeContext.class);

  private final ElementScopeRegistry model;

  private final ScopeId scopeId;

  private ScopeId localScopeId;

  /**
   * The current object at scopeId within the scope registry.
   */
  private ElementScope scope;

  private final ScopeChange scopeEvents;

  /**
   * Shield counts per entry handle.
   */
  private final Map<EntryHandle, Integer> shields;

  /**
   * The tasks run by {@link #runTasks()}.
   */
  private final Queue<DomainItem> tasks;

  /**
   * The consistency checker.
   */
  private final ConsistencyChecker checker;

  /**
   * Tracks the consistency changes.
   */
  private final ConsistencyTracker tracker;

  /**
   * Creates a context sharing the given event buffer, shields, tasks and tracker. Missing ones
   * are created.
   */
  private DefaultScopeContext(ElementScopeRegistry model,
      ScopeId scopeId,
      ScopeChange eventList,
      Map<EntryHandle, Integer> shields,
      Queue<DomainItem> tasks,
      ConsistencyChecker checker,
      ConsistencyTracker tracker)
  {
    // Contexts made by forScope and forLocalScope pass in their own buffer, shields, tasks and
    // tracker, so every context derived from one root shares them. Only the root creates new ones.
    this.model = model;
    this.scopeId = scopeId;
    this.scopeEvents = (eventList != null) ? eventList : new ScopeEventBuffer();
    this.shields = (shields != null) ? shields : new HashMap<EntryHandle, Integer>();
    this.tasks = (tasks != null) ? tasks : new UniqueItemQueue();
    this.checker = checker;
    this.tracker = (tracker != null) ? tracker : new ConsistencyChangeSet();
  }

  /**
   * Creates a context with a new event buffer, shields, tasks and tracker.
   * 
   * @param model
   * @param scopeId
   * @param checker
   */
  public DefaultScopeContext(ElementScopeRegistry model,
      ScopeId scopeId,
      ConsistencyChecker checker)
  {
    this(model, scopeId, null, null, null, checker, null);
  }

  /**
   * Returns the actual model this context is dealing with.
   */
  @Override
  public ElementScopeRegistry getModel()
  {
    return model;
  }

  @Override
  public DomainScope forScope(ScopeId scopeId)
  {
    // Keeps the current local scope; forLocalScope instead keeps the scope id.
    DefaultScopeContext ctx = new DefaultScopeContext(model, scopeId, scopeEvents, shields, tasks, checker, tracker);
    ctx.setLocalScope(localScopeId);
    return ctx;
  }

  @Override
  public DomainScope forLocalScope(ScopeId localScopeId)
  {
    DefaultScopeContext ctx = new DefaultScopeContext(model, scopeId, scopeEvents, shields, tasks, checker, tracker);
    ctx.setLocalScope(localScopeId);
    return ctx;
  }

  /**
   * Resolves the entry-handle for the given scope and key. The key is the key-part of an entry
   * handle (aka, sequence, identification of an entity). But it does not indicate within what
   * scope such an entry will be looked up. This method takes care of that.
   */
  @Override
  public EntryHandle getKey(String key)
  {
    return model.getEntryHandle(scopeId, key);
  }

  // -- Basic interface functions --

  @Override
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    b.append(getClass().getSimpleName());
    b.append("{");
    b.append("scopeId: ");
    b.append(scopeId);
    b.append(", currentLocalScopeId: ");
    b.append(localScopeId);
    b.append("}");
    return b.toString();

  }

  @Override
  public boolean isShielded(String key)
  {
    // True when a count above zero is stored.
    EntryHandle handle = getKey(key);
    if (shields.containsKey(handle))
    {
      return shields.get(handle) > 0;
    }
    return false;
  }

  /**
   * Lowers the shield count of the key by one, but not below zero.
   */
  @Override
  public void unshield(String key)
  {
    EntryHandle handle = getKey(key);
    // Never goes below zero. A key that was never shielded only logs a warning and gets no entry.
    // A key at zero stays in the map.
    if (shields.containsKey(handle))
    {
      int s = shields.get(handle);
      if (s > 0)
      {
        shields.put(handle, new Integer(s - 1));
      }
    }
    else
    {
      LOGGER.warn("Attempt to lower shield below zero for key: {}", handle);
    }
  }

  @Override
  public void shield(String key)
  {
    EntryHandle handle = getKey(key);
    if (shields.containsKey(handle))
    {
      int s = shields.get(handle);
      shields.put(handle, new Integer(s + 1));
    }
    else
    {
      // The first shield of a key starts the count at 1.
      shields.put(handle, new Integer(1));
    }
  }


  @Override
  public void setLocalScope(ScopeId localScopeId)
  {
    this.localScopeId = localScopeId;
  }

  @Override
  public ScopeId getLocalScope()
  {
    return localScopeId;
  }


  @Override
  public Queue<DomainItem> getTasks()
  {
    return tasks;
  }

  @Override
  public void runTasks()
  {
    // A sorted snapshot is run after the queue is cleared, so tasks queued while running wait for
    // the next call. Arrays.sort on objects is stable, so equal priorities keep their toArray
    // order.
    if (tasks != null)
    {
      // sort by priority
      DomainItem[] items = tasks.toArray(new DomainItem[0]);
      Arrays.sort(items, new Comparator()
      {
        /**
         * sorts by priority, descending
         */
        public int compareByPriority(DomainItem r1,
            DomainItem r2)
        {
          // Higher priority comes first. For example, (5, 1) gives -4, so 5 sorts before 1.
          return r2.getPriority() - r1.getPriority();
        }

        @Override
        public int compare(Object o1,
            Object o2)
        {
          return compareByPriority((DomainItem) o1, (DomainItem) o2);
        }
      });
      // Run each item in the task queue
      tasks.clear();
      for (DomainItem item : items)
      {
        item.run();
      }
    }
  }

  @Override
  public ElementScope getScope()
  {
    // Looked up once and cached. A missing scope stays null and is looked up again on the next
    // call.
    if (scope == null)
    {
      scope = model.getScope(scopeId);
      if (scope == null)
      {
        LOGGER.warn("Scope {} not found. Maybe you forgot to update domain model version?", scopeId);
      }
    }
    return scope;
  }

  @Override
  public boolean hasScope()
  {
    return model.hasScope(scopeId);
  }

  @Override
  public ScopeChange getScopeEvents()
  {
    return scopeEvents;
  }


  @Override
  public ConsistencyTracker getTracker()
  {
    return tracker;
  }

  @Override
  public void reset()
  {
    // Shields and tasks are kept.
    scopeEvents.clear();
    tracker.clear();
  }

  @Override
  public ConsistencyChecker getChecker()
  {
    return checker;
  }

  @Override
  public ScopeId getScopeId()
  {
    return scopeId;
  }
}
