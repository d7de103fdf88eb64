/*
 * Base for domain tree nodes that keep a parent link and a list of dependents. propagate passes
 * one event to each registered dependent in the order they were added. The publish methods record
 * changes in the context's update list under a data id built from this node's id. Subclasses
 * supply the lifecycle steps setDomainContext, initialize, upgrade and clearScope. If trace
 * logging is on when a node is built, the node also counts propagations per scope id so that
 * bursts can be reported.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateEvent;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.IPropagator;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.AbstractNodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class AbstractNode extends AbstractNodeType implements IDependencySpace, IPropagator
{
    private static final Logger LOGGER = LoggerFactory.getLogger (AbstractNode.class);
    
    @XmlTransient
    private IParentEntity       m_parent;
    
    @XmlTransient
    private final List<IDependent> m_dependents = new ArrayList<IDependent> ();
    
    /**
     * Null unless trace logging was enabled when this node was constructed; the choice is made
     * once, so turning trace on later does not start the counting.
     */
    @XmlTransient
    private final Map<IScopeId, Stats> m_propagationStats;
    
    /**
     * Threshold in propagations per millisecond, compared against Stats.rate.
     */
    private static final long WARNING_LEVEL = 10L; // critial propagation rate per millisecond
    
    /**
     * Until this is called, getParent returns null.
     */
    public void initializeHierarchy (IParentEntity parent)
    {
        m_parent = parent;
    }

    public IParentEntity getParent ()
    {
        return m_parent;
    }
    
    public List<IDomainEntity> getRegisterableEntities ()
    {
        return Collections.emptyList ();
    }

    /**
     * Counts propagations since m_start for one scope id; the window restarts after each warning.
     */
    private class Stats
    {
        private long m_start;
        private long m_count;
        public Stats (long start)
        {
            m_start = start;
        }
        
        final public long rate (long now)
        {
            long duration = now - m_start;
            // With no elapsed time the raw count is used, so 11 propagations within the same
            // millisecond already exceed the threshold of 10.
            if (duration <= 0L) { return m_count; } // too less data -> assume that a lot occurs, too
            // Integer division: 50 propagations over 4 ms gives 12, which triggers a warning,
            // while 40 over 4 ms gives exactly 10, which does not.
            return m_count / duration;
        }
    }
    
    public AbstractNode ()
    {
        if (LOGGER.isTraceEnabled ())
        {
            m_propagationStats = new HashMap<IScopeId, Stats> ();
        }
        else
        {
            m_propagationStats = null;
        }
    }
    
    protected abstract void setDomainContext (IDomainContext context);
    
    /**
     * Default hook that does nothing; subclasses may override it.
     */
    protected void ensureScopes (IDataContext context)
    {
    }
    
    protected abstract void initialize (IDataContext context);
    
    protected abstract void upgrade (IDataContext context);
    
    protected abstract void clearScope (IDataContext context);        
    
    @Override
    public void publishUpdate (IDataContext context)
    {
        context.getUpdateList ().addUpdate (context.createDataId (getId ()));
    }
    
    protected void publishScopeUpdate (IDataContext context, IUpdateList.ScopeChange change)
    {
        context.getUpdateList ().addScopeUpdate (context.createDataId (getId ()), change);
    }
    
    protected void publishEvent (IDataContext context, IUpdateEvent event)
    {
        context.getUpdateList ().addEvent (event);
    }
    
    public abstract String getPath ();
    
    public abstract String getId ();
    
    @Override
    public void addDependant (IDependent dependant)
    {
        // Duplicates are not checked, so a dependent added twice is notified twice for each
        // propagation.
        m_dependents.add (dependant);
    }
    
    protected void putPropagationStats (IScopeId id)
    {
        if (m_propagationStats != null)
        {
            long now = System.currentTimeMillis ();
            Stats stats = m_propagationStats.get (id);
            if (stats == null)
            {
                stats = new Stats (now);
                m_propagationStats.put (id, stats);
            }
            ++stats.m_count;
            long rate = stats.rate (now);
            // After a warning the window restarts at the current time with a zero count, so the
            // next warning needs a fresh burst.
            if (rate > WARNING_LEVEL)
            {
                LOGGER.trace ("{}[{}]: propagation rate exceeds warn level ({} propagations/msec).", getPath (), id, WARNING_LEVEL);
                stats.m_start = now;
                stats.m_count = 0;
            }
        }
    }

    @Override
    public void propagate (Object source, IDataContext context, IDependencyEvent event)
    {
        LoggerFactory.getLogger (getClass ()).trace ("propagate", "context = {}, event = {}", context, event);
        putPropagationStats (context.getScopeId ());
        // Iterates the live ArrayList, so a dependent must not add or remove dependents on this
        // node from inside update; doing so makes the iterator throw
        // ConcurrentModificationException.
        for (IDependent d : m_dependents)
        {
            d.update (source, context, event);
        }
    }
    
    @Override
    public void removeDependant (IDependent dependant)
    {
        // List.remove drops only the first equal occurrence, so a dependent added twice stays
        // registered once.
        m_dependents.remove (dependant);
    }
}
