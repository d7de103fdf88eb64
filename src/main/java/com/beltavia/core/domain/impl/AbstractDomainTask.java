/*
 * Wraps one unit of deferred work as a task keyed by an id and the scope id of its data context.
 * Subclasses put the work in executeImpl, and execute runs it, catching and logging any Throwable
 * so that nothing reaches the caller. Priority defaults to 0.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDeferredUpdate;
import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDomainTask implements IDeferredUpdate
{
    private static final Logger LOGGER = LoggerFactory.getLogger (AbstractDomainTask.class);
    
    private final String       m_id;
    
    private final IDataContext m_context;
    
    private final int          m_priority;
    
    public AbstractDomainTask (String id, IDataContext context)
    {
        this (id, context, 0);
    }
    
    public AbstractDomainTask (String id, IDataContext context, int priority)
    {
        m_id = id;
        m_context = context;
        m_priority = priority;
    }
    
    @Override
    public boolean equals (Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof AbstractDomainTask)
        {
            AbstractDomainTask adt = (AbstractDomainTask) obj;
            // Equality uses only the id and the scope id and ignores priority, so two tasks that
            // differ only in priority count as the same task.
            return adt.m_id.equals (m_id) && adt.m_context.getScopeId ().equals (m_context.getScopeId ());
        }
        return false;
    }
    
    @Override
    public int hashCode ()
    {
        // Uses the same two fields as equals, so equal tasks get equal hashes; the shift and the
        // addition may overflow, which is harmless for hashing.
        return (m_id.hashCode () << 16) + m_context.getScopeId ().hashCode ();
    }
    
    @Override
    public final void execute ()
    {
        try
        {
            executeImpl ();
        }
        catch (Throwable e)
        {
            LOGGER.warn ("Unhandled exception in task {}{}", m_id, m_context.getScopeId ());
        }
    }
    
    protected abstract void executeImpl ();
    
    public IDataContext getContext ()
    {
        return m_context;
    }
    
    public String getId ()
    {
        return m_id;
    }
    
    @Override
    public int getPriority ()
    {
        return m_priority;
    }
}
