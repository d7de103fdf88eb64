package com.beltavia.core.domain.impl;

import com.beltavia.core.consistency.api.IConsistencyUpdateList;
import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDeferredUpdate;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the data context.
 */
public class DataContext implements IDataContext {

	private final static Logger LOGGER = LoggerFactory.getLogger(DataContext.class);

	/**
	 * our data model.
	 */
	private final IDataModel m_dataModel;

	/**
	 * our scope id.
	 */
	private final IScopeId m_scopeId;	
	
    /**
     * The update list of this context.
     */
    private final IUpdateList m_updateList;
    
    /**
     * The numeric shields
     */
    private final Map<IDataId, Integer> m_shields;
    
    /**
     * The current local scope.
     */
    private IScopeId m_currentLocalScopeId;
    
    /**
     * The data model representation of myself.
     */
    private IScope m_scope;
    
    /**
     * The tasks
     */
    private final Queue<IDeferredUpdate> m_deferredTasks;
    
    /**
     * The consistency data interface
     */
    private final IConsistencyData m_consistencyData;
       
    /**
     * The consistency update list to record updates on the consistency data base 
     */
    private final IConsistencyUpdateList m_consistencyUpdateList;
    
    /**
     * Constructor.
     * 
     * @param dataModel
     * <ul>
     * <li>in data model.
     * </ul>
     * @param scopeId
     * <ul>
     * <li>in our scope id.
     * </ul>
     * @param updateList
     * <ul>
     * <li>in update list
     * </ul>
     * @param shields
     * <ul>
     * <li>in numeric shields
     * </ul>
     * @param deferredTasks
     * <ul>
     * <li>in deferred tasks
     * </ul>
     * @param consistencyData
     * <ul>
     * <li>in consistency data
     * </ul>
     * @param consistencyUpdateList
     * <ul>
     * <li>in consistency update list
     * </ul>
     */
    private DataContext(
        final IDataModel dataModel, 
        final IScopeId scopeId, 
        final IUpdateList updateList,
        final Map<IDataId, Integer> shields,
        final Queue<IDeferredUpdate> deferredTasks,
        final IConsistencyData consistencyData,
        final IConsistencyUpdateList consistencyUpdateList)
    {        
        // Null arguments get fresh instances, while derived contexts pass in the parent's objects.
        // As a result, all contexts derived from one root share the update lists, shields and
        // deferred queue.
        m_dataModel = dataModel;
        m_scopeId = scopeId;
        m_consistencyData = consistencyData;
        m_updateList = updateList != null ? updateList : new UpdateList();
        m_shields = shields != null ? shields : new HashMap<IDataId, Integer>();
        m_deferredTasks = deferredTasks != null ? deferredTasks : new DeferredTaskQueue();
        m_consistencyUpdateList = consistencyUpdateList != null ? consistencyUpdateList : new ConsistencyUpdateList();
    }
    
    /**
     * Constructor
     * @param dataModel
     * <ul>
     * <li>in data model.
     * </ul>
     * @param scopeId
     * <ul>
     * <li>in scope id
     * </ul>
     * @param consistencyData
     * <ul>
     * <li>in consistency data
     * </ul>
     */
    public DataContext(final IDataModel dataModel, final IScopeId scopeId, final IConsistencyData consistencyData)
    {
        // Each context built here is a new root with its own empty update lists, shields and
        // deferred queue.
        this(dataModel, scopeId, null, null, null, consistencyData, null);
    }

    /**
     * @see com.beltavia.core.domain.api.IDataContext#getDataModel()
     */
    @Override
    public IDataModel getDataModel()
    {
        return m_dataModel;
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#getConsistencyData()
     */
    @Override
    public IConsistencyData getConsistencyData() {
        return m_consistencyData;
    }
        
    /**
     * @see com.beltavia.core.domain.api.IDataContext#getScopeId()
     */
    @Override
    public IScopeId getScopeId()
    {
        return m_scopeId;
    }
    
    
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#getScope()
     */
    @Override
    public IScope getScope() {
        // The scope is looked up once and then cached. A missing scope is not cached, so the
        // lookup and the warning repeat on every call.
        if( m_scope == null ) {
            m_scope = m_dataModel.getScope(m_scopeId);
            if( m_scope == null ) {
                LOGGER.warn("Scope {} not found. Maybe you forgot to update domain model version?", m_scopeId);
            }
        }
        return m_scope;
    }
    

    /**
     * @see com.beltavia.core.domain.api.IDataContext#scopeExists()
     */
    public boolean scopeExists() {
        return m_dataModel.scopeExists(m_scopeId);
    }
    


    /**
     * @see com.beltavia.core.domain.api.IDataContext#getUpdateList()
     */
    @Override
    public IUpdateList getUpdateList()
    {
        return m_updateList;
    }

    /**
     * @see com.beltavia.core.domain.api.IDataContext#getConsistencyUpdateList()
     */
    @Override
    public IConsistencyUpdateList getConsistencyUpdateList() {
        return m_consistencyUpdateList;
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#resetUpdateLists()
     */
    public void resetUpdateLists() {
        // These lists are shared with every context derived from this one, so clearing here
        // empties them for all of them.
        m_updateList.clear();
        m_consistencyUpdateList.clear();
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#derive(com.beltavia.core.datamodel.IScopeId)
     */
    @Override
    public IDataContext derive(final IScopeId scopeId)
    {
        // Only the scope id changes. The local scope id is carried over, and the lists, shields
        // and deferred queue stay shared with this context.
        DataContext derivate = new DataContext(m_dataModel, scopeId, m_updateList, m_shields, m_deferredTasks, m_consistencyData, m_consistencyUpdateList);
        derivate.setCurrentLocalScopeId(m_currentLocalScopeId);
        return derivate;        
    }

    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#deriveLocal(com.beltavia.core.datamodel.IScopeId)
     */
    public IDataContext deriveLocal(final IScopeId scopeId) {
        // The scope id is kept, so data ids and shield keys resolve as in this context. Only the
        // local scope id is replaced.
        DataContext derivate = new DataContext(m_dataModel, m_scopeId, m_updateList, m_shields, m_deferredTasks, m_consistencyData, m_consistencyUpdateList);
        derivate.setCurrentLocalScopeId(scopeId);
        return derivate;        
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#createDataId(java.lang.String)
     */
    @Override
    public IDataId createDataId(final String id)
    {
        return m_dataModel.createDataId(m_scopeId, id);
    }

    /**
     * @see com.beltavia.core.domain.api.IDataContext#isShieldDown(java.lang.String)
     */
    @Override
    public boolean isShieldDown(String shieldId) {
        // Shields are counters keyed by a data id built in this context's scope. A shield is down
        // at zero or below, or when it was never raised. Raised twice and lowered once, it is
        // still up at 1.
        IDataId key = createDataId(shieldId);
        // get hold of the shield
        if( m_shields.containsKey(key)) {
            return ((m_shields.get(key).intValue()<=0)? true : false);
        } else {
            // shields that do not have an entry are treated as down
            return true;
        }
    }
    

    /**
     * @see com.beltavia.core.domain.api.IDataContext#lowerShield(java.lang.String)
     */
    @Override
    public void lowerShield(String shieldId) {
        IDataId key = createDataId(shieldId);
        // get hold of the shield
        if( m_shields.containsKey(key)) {
            int shieldHeight = m_shields.get(key).intValue();
            // we never let it go below zero
            // a shield that is down cannot be lower either
            if( shieldHeight>0) {
                m_shields.put(key, new Integer(shieldHeight-1));                
            }
        } else {
            // Lowering a shield that was never raised changes nothing apart from this warning.
            LOGGER.warn("Attempt to lower shield below zero for key: {}", key);
        }        
    }
    

    /**
     * @see com.beltavia.core.domain.api.IDataContext#raiseShield(java.lang.String)
     */
    @Override
    public void raiseShield(String domainPath) {
        IDataId key = createDataId(domainPath);
        // get hold of the shield
        if( m_shields.containsKey(key)) {
            int shieldHeight = m_shields.get(key).intValue();            
            // Each raise adds one, so raises and lowers nest. The shield only goes down once every
            // raise has been matched by a lower.
            m_shields.put(key, new Integer(shieldHeight+1));                
        } else { // set up a new shield
            m_shields.put(key, new Integer(1));
        }                
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#setCurrentLocalScopeId(com.beltavia.core.datamodel.IScopeId)
     */
    @Override
    public void setCurrentLocalScopeId(final IScopeId id)
    {
        m_currentLocalScopeId = id;
    }

    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#getCurrentLocalScopeId()
     */
    @Override
    public IScopeId getCurrentLocalScopeId()
    {
        return m_currentLocalScopeId;
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#getDeferredUpdatesQueue()
     */
    @Override
    public Queue<IDeferredUpdate> getDeferredUpdatesQueue()
    {
        return m_deferredTasks;
    }
    
    /**
     * @see com.beltavia.core.domain.api.IDataContext#executeDeferredUpdates()
     */
    @Override
    public void executeDeferredUpdates() {
        if( m_deferredTasks != null ) {
            // The queue is copied and cleared before any task runs. Tasks queued while these
            // execute stay in the queue for the next call instead of running now.
            IDeferredUpdate [] tasks = m_deferredTasks.toArray( new IDeferredUpdate [0] );
            // highest priority first
            Arrays.sort(tasks, new Comparator<IDeferredUpdate>() {
                public int compare(IDeferredUpdate o1, IDeferredUpdate o2) {
                    // Priority is descending. Arrays.sort on objects is stable, so tasks of equal
                    // priority keep the queue's iteration order.
                    return o2.getPriority()-o1.getPriority();
                }});
            m_deferredTasks.clear();
            for( IDeferredUpdate task : tasks ) {
                task.execute();
            }
        }
    }
    
    
    /**
     * ToString method for debug purposes.
     * 
     * @return String
     * <ul>
     * <li>out the string.
     * </ul>
     */
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append(this.getClass().getSimpleName());
        result.append("{");
        result.append("scopeId: ");
        result.append(m_scopeId);
        result.append(", currentLocalScopeId: ");
        result.append(m_currentLocalScopeId);
        result.append("}");
        return result.toString();
    }
}
