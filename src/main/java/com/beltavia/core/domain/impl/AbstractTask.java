/*
 * Base for tasks identified by a name and a scope. Subclasses supply execute, and the final run
 * calls it, catching any Throwable and logging a warning with the name and scope id instead of
 * passing it on.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.DomainItem;
import com.beltavia.core.domain.scope.DomainScope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTask implements DomainItem
{
  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractTask.class);

  private final String name;
  private final DomainScope scope;
  private final int priority;

  public AbstractTask(String name,
      DomainScope scope)
  {
    this(name, scope, 0);
  }



  public AbstractTask(String name,
      DomainScope scope,
      int priority)
  {
    this.name = name;
    this.scope = scope;
    this.priority = priority;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    else if (o instanceof AbstractTask)
    {
      AbstractTask task = (AbstractTask) o;
      // Priority is ignored, so tasks that differ only in priority are equal; name and scope id
      // must be non-null here.
      return task.name.equals(name)
          && task.scope.getScopeId().equals(scope.getScopeId());
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Uses the same two fields as equals, so equal tasks get equal hash codes.
    return (name.hashCode() << 16) + scope.getScopeId().hashCode();
  }

  @Override
  public final void run()
  {
    try
    {
      execute();
    }
    catch (Throwable e)
    {
      LOGGER.warn("Unhandled exception in task {}{}", name, scope.getScopeId());
    }
  }

  protected abstract void execute();

  public DomainScope getScope()
  {
    return scope;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public int getPriority()
  {
    return priority;
  }
}
