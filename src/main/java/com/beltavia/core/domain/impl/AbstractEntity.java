package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.AbstractEntityType;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic class for entities to be registered/observed
 * in the data model.
 * Context and behaviour handling:
 * - active = single activation of the entity
 * - enabled = elimination/deactivation of the entity
 * */
public abstract class AbstractEntity extends AbstractEntityType implements IDomainEntity, IMergeable, IDomainNode
{
    private static final Logger LOGGER = LoggerFactory.getLogger (AbstractEntity.class);
    
    public static final boolean              DEFAULT_ACTIVE  = true;
    
    public static final boolean              DEFAULT_ENABLED = true;
    
    /** runtime delegate or null */
    @XmlTransient
    private IEntityDelegator                 m_delegator;
    
    /** specifies the scopes and the order during upward merge */
    @XmlTransient
    private String                           m_source;
    
    protected IEntityDelegator getDelegator ()
    {
        return m_delegator;
    }
    
    /**
     * Only valid for proxies of gluing entities
     * between IDataModel and used remote XML sub model
     * */
    @Override
    public void setDelegator (IEntityDelegator delegator)
    {
        m_delegator = delegator;
        // A proxy takes the remote entity's relevant flag only if it has none of its own, so an
        // explicit local value wins.
        if (relevant == null)
        {
            relevant = delegator.getRemoteEntity ().relevant;
        }
    }
    
    /**
     * Hook for proxy implementation to make data items
     * initially visible: to allow gluing of
     * the IDataModel to XML-based IDomainModel.
     * Normally all data items are invisible in this implementation
     * */
    protected void initializeDataItem (IDataContext context, IDataItem item)
    {
        // Default hook: an item created for a hole starts active and enabled, matching the default
        // when no item exists.
        item.updateActive (true);
        item.updateEnabled (true);
    }
    
    /**
     * Checks whether DataItem is required. @param context
     * can not e null.
     * Evaluates whether node is active and enabled.
     * */
    protected boolean dataItemRequired (IDataContext context)
    {
        // True when the entity differs from the default of active and enabled, the only state that
        // needs a stored item.
        return !evalActive (context) || !evalEnabled (context);
    }
    
    /**
     * Set transient source meta data.
     * See {@link #getSource()}.
     * */
    public void setSource (String source)
    {
        m_source = source;
    }
    
    /**
     * Get transient source meta data.
     * Denotes the source of the model entity.
     * Is used as ordered list in reverse order to merge
     * interests
     * */
    public String getSource ()
    {
        return m_source;
    }
    
    /**
     * Whether entity is currently enabled in scope given by
     * context.
     * While static model context for default element context
     * will be taken if data item presence is not guaranteed.
     * @see IDataItem
     * @param context cannot be null
     * */
    @Override
    public boolean isEnabled (IDataContext context)
    {
        // if scope node is deactivated by outer scope, the node has no active item
        final IScope scope = context.getScope ();
        // A disabled scope disables the entity whatever its own flag; in an enabled scope a stored
        // item wins over evaluating the expression.
        if (scope.isEnabled ())
        {
            if (scope.hasItem (getId ()))
            {
                return scope.getItem (getDataItemType (), getId ()).isEnabled ();
            }
            else
            {
                return evalEnabled (context);
            }
        }
        return false;
    }
    
    /**
     * Sets the enabled flag in a scope defined by the
     * context.
     * @param context must not be null
     * @param value is the new value
     * @param propagation defines the propagation for this
     *        request
     * @return true if enable value has been changed
     *         because of this request
     * */
    public boolean updateEnabled (IDataContext context, boolean value, Propagation propagation)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().updateEnabled (context, value, propagation);
        }
        
        final IScope scope = context.getScope ();
        // An existing item is always updated; with no item, a true value is never stored, because
        // a missing item already reads as enabled, so only false creates one.
        if (!value || scope.hasItem (getId ()))
        {
            final IDataItem item = getDataItem (context);
            if (item.updateEnabled (value))
            {
                // SILENT skips publishing and propagation but still returns whether the flag
                // changed, so initialize can collect both flags and publish once.
                if (propagation != Propagation.SILENT)
                {
                    // REVIEW: try to approve active
                    // before publishing update?
                    // (is done in DataContextProxy as well)
                    publishUpdate (context);
                    
                    // propagate removal to dependants
                    getDependencySpace ().propagate (this, context, ChangeEvent.ENABLE_CHANGED);
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Evaluates enabled.
     * Usually overridden by sub classes.
     * @param context must not be null
     * */
    protected boolean evalEnabled (IDataContext context)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().evalEnabled (context);
        }
        else
        {
            // A disabled scope forces false when there is no enable expression or the expression
            // inherits; a non-inheriting expression is still evaluated.
            if (!context.getScope ().isEnabled () && (getEnable () == null || BooleanUtils.toBoolean (getEnable ().getInherit ())))
            {
                return false;
            }
            
            if (getEnable () != null)
            {
                Object value = null;
                try
                {
                    value = getEnable ().eval (context);
                    // Any result other than Boolean.TRUE, including null, counts as disabled.
                    return Boolean.TRUE.equals (value);
                }
                catch (ClassCastException e)
                {
                    LOGGER.warn ("Not a boolean (enable-expression): {}", value);
                    // A ClassCastException during evaluation is logged and treated as enabled.
                    return true;
                }
            }
            else
            {
                // no enable - always true
                return true;
            }
        }
    }
    
    /**
     * Hook for dependency to evaluate enabled.
     * @param context must not be null
     * @param event must not be null
     * */
    protected void onEnableChange (IDataContext context, IDependencyEvent event)
    {
        updateEnabled (context, evalEnabled (context), Propagation.MODEL);
    }
    
    @Override
    public void updateEnabled (IDataContext context)
    {
        updateEnabled (context, evalEnabled (context), Propagation.MODEL);
    }
    
    @Override
    public void updateActive (IDataContext context)
    {
        updateActive (context, evalActive (context), Propagation.MODEL);
    }
    
    @Override
    public IDomainModel getModel ()
    {
        return (IDomainModel) getRoot ();
    }
    
    @Override
    public IEntity getRoot ()
    {
        return getParent ().getRoot ();
    }
    
    @Override
    public void mergeIn (IErrorHandler errorHandler, Object other)
    {
        if (other instanceof AbstractEntity)
        {
            AbstractEntity otherEntity = (AbstractEntity) other;
            // Only an entity marked extends merges; each non-null enable, active or relevant value
            // from it replaces the local one, and null values keep the local ones.
            if (BooleanUtils.toBoolean (otherEntity.getExtends ()))
            {
                if (otherEntity.getEnable () != null)
                {
                    setEnable (otherEntity.getEnable ());
                }
                if (otherEntity.getActive () != null)
                {
                    setActive (otherEntity.getActive ());
                }
                if (otherEntity.relevant != null)
                {
                    setRelevant (otherEntity.relevant);
                }
            }
        }
        else
        {
            // Anything that is not an AbstractEntity is reported to the handler and nothing is
            // merged.
            errorHandler.addError (getMergeId (), MergeError.create (" incompatibel with " + other.getClass ().getName ()));
        }
    }
    
    @Override
    public String getMergeId ()
    {
        return MergeInTools.getMergeId (this, getId ());
    }
    
    @Override
    public Object eval (IDataContext context, String key)
    {
        return null;
    }
    
    // register this entity only
    @Override
    public List<IDomainEntity> getRegisterableEntities ()
    {
        // The returned list is immutable and holds only this entity.
        return Collections.singletonList ((IDomainEntity) this);
    }
    
    /**
     * Throws IllegalArgumentException if delegator != null.
     * Prevents to set XML data on proxied entity.
     * */
    protected void assertNoProxy (String what) throws IllegalArgumentException
    {
        if (getDelegator () != null)
        {
            throw new IllegalArgumentException ("Proxied entity may have no own <" + what + "> tag.");
        }
    }
    
    @Override
    public void setDomainContext (IDomainContext context)
    {
        // The expression is parsed only when present with a value. For a proxy, assertNoProxy
        // throws, the exception is logged, and no dependent is registered.
        if (getActive () != null && getActive ().getValue () != null)
        {
            try
            {
                assertNoProxy ("active");
                
                getActive ().parse (context, this, getParent ());
                // Changes to the expression's inputs call back here so that active is evaluated
                // again in the context that changed.
                getActive ().getExpression ().getDependencySpace ().addDependant (new IDependent ()
                {
                    
                    @SuppressWarnings("hiding")
                    @Override
                    public void update (Object source, IDataContext context, IDependencyEvent event)
                    {
                        onActiveChange (context, event);
                    }
                    
                    @Override
                    public String toString ()
                    {
                        return getPath () + "[active = " + getActive ().getExpression () + "]";
                    }
                });
                
            }
            catch (ParseException e)
            {
                // Parse errors are logged and not rethrown; the entity then has no dependency on
                // its active expression.
                LOGGER.warn ("Invalid active-expression.", e);
            }
            catch (IllegalArgumentException e)
            {
                LOGGER.warn ("Illegal argument.", e);
            }
        }
        
        if (getEnable () != null && getEnable ().getValue () != null)
        {
            try
            {
                assertNoProxy ("enable");
                
                getEnable ().parse (context, this, getParent ());
                getEnable ().getExpression ().getDependencySpace ().addDependant (new IDependent ()
                {
                    
                    @SuppressWarnings("hiding")
                    @Override
                    public void update (Object source, IDataContext context, IDependencyEvent event)
                    {
                        onEnableChange (context, event);
                    }
                    
                    @Override
                    public String toString ()
                    {
                        return getPath () + "[enable = " + getEnable ().getExpression () + "]";
                    }
                });
            }
            catch (ParseException e)
            {
                LOGGER.warn ("Invalid enable-expression.", e);
            }
            catch (IllegalArgumentException e)
            {
                LOGGER.warn ("Illegal argument.", e);
            }
        }
    }
    
    @Override
    public IDomainNode findNode (int level, String[] ids)
    {
        // An entity has no children, so it matches only when every id has been consumed: with
        // three ids, level 3 returns this and level 2 returns null.
        if (level < ids.length)
        {
            return null;
        }
        return this;
    }
    
    @Override
    public Object eval (IDataContext context)
    {
        return null;
    }
    
    public boolean isCalculated (IDataContext context)
    {
        return false;
    }
    
    public boolean isOverridden (IDataContext context)
    {
        return false;
    }
    
    protected ItemType getDataItemType ()
    {
        return null;
    }
    
    @Override
    public void mergeScopes (IDataContext targetContext, IDataContext srcContext)
    {
        // nothing to merge for entities
    }

    @Override
    protected void initialize (IDataContext context)
    {
        /* Here the creation of a scope item layout should take place.
         * The layout is defining the deactivation of (sub) nodes in scope
         * particularly the explicit overwrite.
         * 
         * If (enabled) all (sub) data items must be created in the (given) default context,
         * e.g. see evalEnabled/evalActive
         * If disabled this situation must be reorganized explicitly here
         * to avoid memory waste.
         * */
        
        // REVIEW: this is a new and not completly understood mechanism to check dependencies
        // on local level at registration.
        // See FlagNode.
        // This mechanism only works on "cornerstone."
        
        // REVIEW: structure very similar
        ChangeEvent event = new ChangeEvent (Propagation.MODEL);
        // Both flags are updated silently and the changes are collected in one event, so the
        // entity publishes once and propagates once; if neither changed, nothing is sent.
        event.setWhat (ChangeEvent.What.ACTIVE,
                updateActive (context, evalActive (context), Propagation.SILENT));
        event.setWhat (ChangeEvent.What.ENABLED,
                updateEnabled (context, evalEnabled (context), Propagation.SILENT));
        if (!event.isEmpty ())
        {
            publishUpdate (context);
            getDependencySpace ().propagate (this, context, event);
        }
    }
    
    @Override
    protected void upgrade (IDataContext context)
    {
        // Unlike initialize, each flag that changes publishes and propagates on its own.
        updateActive (context, evalActive (context), Propagation.MODEL);
        updateEnabled (context, evalEnabled (context), Propagation.MODEL);
    }
    
    protected IDataItem getDataItem (IDataContext context)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().getDataItem (context);
        }
        else
        {
            final IScope scope = context.getScope ();
            // For a hole, the item returned by getItem goes through initializeDataItem before use,
            // so it starts active and enabled unless a subclass overrides the hook.
            if (!scope.hasItem (getId ()))
            {
                // "hole" - item considered as scope/domain support feature (as reference)
                final IDataItem item = scope.getItem (getDataItemType (), getId ());
                initializeDataItem (context, item);
                return item;
            }
            else
            {
                return scope.getItem (getDataItemType (), getId ());
            }
        }
    }
    
    @Override
    public boolean isActive (IDataContext context)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().isActive (context);
        }
        else
        {
            // if scope node is deactivated by outer scope, the node has no active item
            final IScope scope = context.getScope ();
            // There is no scope.isActive check here; an inactive scope only affects the result
            // through evalActive when no item is stored.
            if (scope.hasItem (getId ()))
            {
                return scope.getItem (getDataItemType (), getId ()).isActive ();
            }
            else
            {
                return evalActive (context);
            }
        }
    }
    
    @Override
    public boolean isRelevant ()
    {
        return BooleanUtils.toBoolean (getRelevant ());
    }
    
    /**
     * Generates the path leading to this entity.
     * An entity path consists of ids of all entities
     * below the root (inclusively) to the entity itself.
     * @return the calculated path.
     */
    @Override
    public String getPath ()
    {
        if (getParent () != null)
        {
            return getParent ().getPath () + "/" + getId ();
        }
        else
        {
            // Without a parent the path starts with a marker, e.g. "???/amount" for id "amount".
            return "???/" + getId ();
        }
    }
    
    public boolean updateActive (IDataContext context, boolean value, Propagation propagation)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().updateActive (context, value, propagation);
        }
        else
        {
            final IScope scope = context.getScope ();
            // Same rule as updateEnabled: true without a stored item is the default and is not
            // stored, and false always goes through getDataItem.
            if (!value || scope.hasItem (getId ()))
            {
                final IDataItem item = getDataItem (context);
                if (item.updateActive (value))
                {
                    if (propagation != Propagation.SILENT)
                    {
                        // REVIEW: try to approve active
                        // before publishing update?
                        // (is done in DataContextProxy as well)
                        publishUpdate (context);
                        
                        // propagate removal to dependants
                        getDependencySpace ().propagate (this, context, ChangeEvent.ACTIVE_CHANGED);
                    }
                    return true;
                }
            }
            return false;
        }
    }
    
    @Override
    public IDependencySpace getDependencySpace ()
    {
        // Each entity is its own dependency space, so dependents register on and are notified
        // through the entity itself.
        return this;
    }
    
    protected boolean evalActive (IDataContext context)
    {
        if (getDelegator () != null)
        {
            return getDelegator ().getRemoteEntity ().evalActive (context);
        }
        else
        {
            
            // An inactive scope forces false when there is no active expression or it inherits; a
            // non-inheriting expression is still evaluated.
            if (!context.getScope ().isActive () && (getActive () == null || BooleanUtils.toBoolean (getActive ().getInherit ())))
            {
                return false;
            }
            
            if (getActive () != null)
            {
                Object value = null;
                try
                {
                    value = getActive ().eval (context);
                    // Any result other than Boolean.TRUE, including null, counts as inactive,
                    // while a ClassCastException counts as active.
                    if (Boolean.TRUE.equals (value))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                catch (ClassCastException e)
                {
                    LOGGER.warn ("Not a boolean (active-expression): {}", value);
                    return true;
                }
            }
            else
            {
                return true;
            }
        }
    }
    
    /**
     * Hook for dependency to evaluate active.
     * @param context must not be null
     * @param event must not be null
     * */
    protected void onActiveChange (IDataContext context, IDependencyEvent event)
    {
        updateActive (context, evalActive (context), Propagation.MODEL);
    }
    
    @Override
    public String toString ()
    {
        return getClass ().getSimpleName () + " [path=" + getPath () + "]";
    }
    
    @Override
    public boolean isArrayEntity ()
    {
        return false;
    }
    
    @Override
    public boolean isValueEntity ()
    {
        return false;
    }
    
    @Override
    public IScopeId verifyScopeId (IScopeId scopeId) throws IllegalArgumentException
    {
        // The scope id is accepted unchanged; subclasses may narrow or reject it.
        return scopeId; // unchecked
    }
    
    @Override
    public IScopeId adjustScopeId (IScopeId originScopeId) throws IllegalArgumentException
    {
        // The parent first verifies the scope id, then the result is cut to the parent's scope
        // depth, e.g. a four-level id under a parent of depth 2 keeps two levels.
        IScopeId adjusted = ((IDomainNode) getParent ()).verifyScopeId (originScopeId);
        if (adjusted != null && getParent () != null)
        {
            adjusted = adjusted.truncate (getParent ().getScopeDepth ());
        }
        return adjusted;
    }
    
    protected void logIllegalContext (Logger logger, String methodName, IDataContext context)
    {
        logger.error ("{}: illegal context for operation [entity={}, scope={}]", methodName, getPath (), context.getScope ());
    }
    
    @Override
    public String getIdentification ()
    {
        return getPath ();
    }
    
    @Override
    public IConstraints getConstraints ()
    {
        return null; // most entities have no constraints
    }
    
    @Override
    public IParentEntity getScopeHolder ()
    {
        return getParent ();
    }
}
