/*
 * Chooses, for each data context, one of two value entities for a single path and forwards value
 * operations to it. setDomainContext parses the condition, trueValue and falseValue parts of the
 * JAXB base type and registers dependants. After that, a change of a condition input reruns
 * evalCondition and stores the boolean in the scope item named by getId, and a change of the
 * currently selected entity is republished. Readers in this class never evaluate the expression
 * themselves: isCondition reads the stored item, getSelectedEntity picks the entity, and
 * derivePrimaryContext maps the context through the matching path before delegation. Constraints
 * are exposed through a dynamic proxy that applies the same mapping to IDataContext arguments.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.constraints.IDateConstraints;
import com.beltavia.core.domain.constraints.IDecimalConstraints;
import com.beltavia.core.domain.constraints.IStringConstraints;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.DefaultDependencySpaceImpl;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.EntitySelectorType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Aufgabe einer Selector ist es für einen gleichen Entity-Pfad einen
 * konkreten Enity auszuwählen. Dies geschieht abhängig von einer
 * Bedingung.
 */
public class EntitySelector extends EntitySelectorType 
    implements IMergeable, IDomainNode, IDomainValueNode {

    private static final Logger LOGGER = LoggerFactory.getLogger(EntitySelector.class);
    /**
     * Result of evalCondition when no condition is declared, so such a selector picks falseValue
     * once initialized.
     */
    private static final boolean DEFAULT_CONDITION = false;

    /**
     * Resolved target of the trueValue path, set in setDomainContext; it stays null if that path
     * is missing, fails to parse or resolves to something that is not a value entity.
     */
    @XmlTransient
    private IDomainValueNode m_trueValueEntity;
    /**
     * Resolved target of the falseValue path; it is also null when trueValue is absent or
     * unusable, because the falseValue path is only parsed after a usable trueValue.
     */
    @XmlTransient
    private IDomainValueNode m_falseValueEntity;
    
    /**
     * Konstraint-Proxy
     */
    @XmlTransient
    private IConstraints constraintsProxy;

    /**
     * Casts the root found through the parent chain, so that root must implement IDomainModel or a
     * ClassCastException follows.
     */
    @Override
    public IDomainModel getModel() {
        return (IDomainModel) getRoot();
    }

    /**
     * Acts as a leaf in path lookup and matches only once all ids are consumed. With ids of length
     * 3, level 3 yields this, while level 2 yields null because nothing below the selector can
     * match the remaining id.
     */
    @Override
    public IDomainNode findNode(int level, String[] ids) {

        if (level < ids.length) {
            return null;
        } else
            return this;
    }

    /**
     * Merging and clearing scopes are no-ops here, so the condition item in a scope is neither
     * copied nor removed by these calls.
     */
    @Override
    public void mergeScopes(IDataContext targetContext, IDataContext srcContext) {
    };

    @Override
    protected void clearScope(IDataContext context) {
    };

    //----[ IDependencyNode ]--------------------------------------------------

    @Override
    public IDependencySpace getDependencySpace() {
        // The selector is its own dependency space, so updateCondition and the change handlers
        // propagate through it to whatever is registered on this selector.
        return this;
    }

    //----[ IDomainNode. ]-----------------------------------------------------

    @Override
    public IEntity getRoot() {
        // Root and path both come from the parent, so the selector must be attached before these
        // are used; getPath appends the id, e.g. parent path /a and id sel give /a/sel.
        return getParent().getRoot();
    }

    @Override
    public String getPath() {
        return getParent().getPath() + "/" + getId();
    }

    //----[ IDomainValueEntity ]-----------------------------------------------

    /**
     * Typ des Datenelements, das den Zustand der Bedingung hält
     */
    protected ItemType getDataItemType() {
        // isCondition and getDataItem both look the condition item up with this type and getId, so
        // both must see the same type for the stored state to be found.
        return ItemType.BOOLEAN;
    }

    /**
     * Liefert Entity der entsprechenden Bedingung
     * @param context
     * @return
     */
    public IDomainValueNode getSelectedEntity(IDataContext context)
    {
        // Relies only on the stored condition, not on a fresh evaluation. Until initialize or a
        // condition change has stored true, the false entity is chosen, and that entity may be
        // null.
        return isCondition(context)
               ? m_trueValueEntity
               : m_falseValueEntity;
    }
    
    /**
     * Same delegation pattern as the methods below: pick the entity from the stored condition, map
     * the context through the matching DomainPath, then call the entity with the mapped context.
     * If either step yields null, the fallback is returned: null for values, false for flags and
     * updates, and true for isEmpty.
     */
    @Override
    public Object eval(IDataContext context) {
        /*
         * Liefert Wert der ausgewählten Entity
         */
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            // derivePrimaryContext reads the stored condition again, so it picks the same path as
            // getSelectedEntity as long as the item is not changed in between.
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.eval(primaryContext);
            }
        }
        
        return null;
    }

    @Override
    public Object eval(IDataContext context, String key) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.eval(primaryContext,key);
            }
        }
        
        return null;
    }

    @Override
    public boolean isEnabled(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isEnabled(primaryContext);
            }
        }
        
        return false;
    }

    @Override
    public boolean isActive(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isActive(primaryContext);
            }
        }
        return false;
    }

    /**
     * A null relevant attribute counts as false.
     */
    @Override
    public boolean isRelevant() {
        return BooleanUtils.toBoolean(getRelevant());
    }

    @Override
    public Object getValue(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.getValue(primaryContext);
            }
        }
        return null;
    }

    @Override
    public Object getValue(IDataContext context, String key) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.getValue(primaryContext,key);
            }
        }
        return null;
    }

    @Override
    public String getProperty(IDataContext context, String key) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.getProperty(primaryContext,key);
            }
        }
        return null;
    }

    @Override
    public boolean isCalculated(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isCalculated(primaryContext);
            }
        }
        return false;
    }

    @Override
    public boolean isOverridden(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isOverridden(primaryContext);
            }
        }
        return false;
    }

    @Override
    public boolean updateOverrideState(IDataContext context, boolean state,
            Propagation propagation) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateOverrideState(primaryContext,state,propagation);
            }
        }
        return false;
    }

    /**
     * Unlike the other checks, the fallback here is true, so with no selected entity or no
     * derivable context the selector reports itself empty.
     */
    @Override
    public boolean isEmpty(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isEmpty(primaryContext);
            }
        }
        return true;
    }

    @Override
    public boolean updateCalculated(IDataContext context, boolean value,
            Propagation propagation) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateCalculated(primaryContext,value, propagation);
            }
        }
        return false;
    }

    @Override
    public boolean canAcceptValue(IDataContext context, Object value) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.canAcceptValue(primaryContext,value);
            }
        }
        return false;
    }

    /**
     * Writes go to the selected entity in the mapped context, and the selector itself stores
     * nothing; false is also returned when nothing could be forwarded.
     */
    @Override
    public boolean updateValue(IDataContext context, Object value,
            Propagation propagation) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateValue(primaryContext,value,propagation);
            }
        }
        return false;
    }

    @Override
    public boolean updateValue(IDataContext context, String key, Object value,
            Propagation propagation) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateValue(primaryContext,key,value,propagation);
            }
        }
        return false;
    }

    @Override
    public boolean updateProperty(IDataContext context, String key,
            String value, Propagation propagation) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateProperty(primaryContext,key,value,propagation);
            }
        }
        return false;
    }

    @Override
    public boolean updateDefaultValue(IDataContext context, Object value,
            boolean dynamic, Propagation propagation) {
        
        IDomainValueNode entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.updateDefaultValue(primaryContext,value,dynamic,propagation);
            }
        }
        return false;
    }

    /**
     * Null unless setDomainContext built the proxy, which happens only when a trueValue entity
     * with constraints exists and no falseValue entity was resolved.
     */
    @Override
    public IConstraints getConstraints() {
        return constraintsProxy;
    }
        
    /**
     * Kontraints Proxy
     */
    private class ConstraintsProxy implements InvocationHandler
    {
        /**
         * Each proxy owns a fresh dependency space, which is returned for getDependencySpace
         * instead of the wrapped constraints' own space.
         */
        private final IDependencySpace dependencySpace = new DefaultDependencySpaceImpl();
        /**
         * Constraints of the true-value entity, captured when the proxy was built; every other
         * call ends up on this object.
         */
        private final IConstraints     constraints;
        
        public ConstraintsProxy( IConstraints constraints ) {
            this.constraints = constraints;
        }
        
        public IDependencySpace getDependencySpace() {
            return dependencySpace;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable
        {
            // Matched by name only, so any method called getDependencySpace is answered here
            // regardless of its parameters.
            if ( "getDependencySpace".equals(method.getName()) ){
                return this.getDependencySpace();
            }
            
            // arguments is the same array as args, so the context replacements below are written
            // into the caller's argument array.
            Object[] arguments = args;
            
            /*
             * IDataContext in arguments switch
             */
            Class<?>[] paramTypes = method.getParameterTypes(); 
            // Only parameters declared exactly as IDataContext are rewritten, and a null argument
            // fails the instanceof test and passes through. For a call with one IDataContext
            // argument, a stored condition of false and no false entity, getSelectedEntity returns
            // null and the proxy returns null without reaching the constraints.
            for ( int i = 0; i < paramTypes.length; i++ ) {
                if ( (paramTypes[i] == IDataContext.class) && (args[i] instanceof IDataContext) ) { 
                    IDomainValueNode selectedNode = getSelectedEntity(((IDataContext)args[i]));
                    
                    if ( selectedNode == null ){
                        return null;
                    } else {
                        // The wrapped constraints receive the context of the selected path, the
                        // same one the delegating value methods pass to the entity.
                        arguments[i] = derivePrimaryContext((IDataContext)args[i]);
                    }
                } 
            }
            
            // Calls with no IDataContext parameter reach the constraints with their arguments
            // unchanged.
            return method.invoke(constraints,arguments);
        }
        
    }

    /**
     * Must run before the selector is used: it resolves both entities, hooks the dependants that
     * drive updateCondition and the republishing handlers, and builds the constraints proxy. Each
     * failure is logged, and a failure on trueValue or falseValue ends the method and leaves the
     * later parts unset.
     */
    @Override
    public void setDomainContext(IDomainContext context) {
        if (getCondition() != null && getCondition().getValue() != null) {
            try {
                // After parsing succeeds, the expression's dependency space calls
                // onConditionChange with the data context of each change to a condition input.
                getCondition().parse(context, this, getParent());
                getCondition().getExpression().getDependencySpace().addDependant(new IDependent() {
                    @Override
                    public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
                        EntitySelector.this.onConditionChange(dataContext, event);
                    }
                });
            } catch (ParseException e) {
                // A bad condition is only logged, and resolution of the entity paths continues
                // below.
                LOGGER.error("Invalid expression.",e);
            }
        }

        if (getTrueValue() != null && getTrueValue().getValue() != null) {
            try {
                getTrueValue().parse(context, this, getParent());
                // The delegating methods call value operations on this entity, so anything else is
                // rejected here, which also skips falseValue and the proxy.
                if (!(getTrueValue().getEntity() instanceof IDomainValueEntity)) {
                    LOGGER.error("{}: trueValue must be domain value entity. {}", getId(),
                                 getTrueValue().getEntity());
                    return;
                }
                m_trueValueEntity = (IDomainValueNode) getTrueValue().getEntity();
                // Listening on the reference lets onTrueValueChange republish the selector when
                // the true entity changes.
                getTrueValue().getReference().getDependencySpace().addDependant(
                    new IDependent() {
                        @Override
                        public void update(Object source, IDataContext dataContext,
                                           IDependencyEvent event) {
                            EntitySelector.this.onTrueValueChange(dataContext, event);
                        }
                    });
            } catch (ParseException e) {
                LOGGER.error("Invalid trueValue-path.", e);
                return;
            }

            // Nested inside the trueValue branch, so falseValue is ignored when trueValue is
            // absent.
            if (getFalseValue() != null && getFalseValue().getValue() != null) {
                try {
                    getFalseValue().parse(context, this, getParent());
                    if (!(getFalseValue().getEntity() instanceof IDomainValueEntity)) {
                        LOGGER.error("{}: falseValue must be domain value entity. {}", getId(),
                                     getFalseValue().getEntity());
                        return;
                    }
                    m_falseValueEntity = (IDomainValueNode) getFalseValue().getEntity();
                    getFalseValue().getReference().getDependencySpace().addDependant(
                        new IDependent() {
                            @Override
                            public void update(Object source, IDataContext dataContext,
                                               IDependencyEvent event) {
                                EntitySelector.this.onFalseValueChange(dataContext, event);
                            }
                        });
                } catch (ParseException e) {
                    LOGGER.error("Invalid falseValue-path.", e);
                    return;
                }
            }

            // With both entities present, no proxy is built and getConstraints returns null.
            if (m_trueValueEntity != null && m_falseValueEntity == null) {
                /*
                 * Ohne falseValue-Entity werden die Constraints der
                 * True-Entity über einen Proxy bereitgestellt.
                 */
                IConstraints constraints = m_trueValueEntity.getConstraints();
                if (constraints != null) {
                    // The proxy implements IConstraints plus each specialised constraints
                    // interface that the real object implements, so callers can still cast it,
                    // e.g. to IDateConstraints for a date entity.
                    List<Class<?>> classes = new ArrayList<Class<?>>();
                    classes.add(IConstraints.class);
                    if (constraints instanceof IDateConstraints) {
                        classes.add(IDateConstraints.class);
                    }
                    if (constraints instanceof IDecimalConstraints) {
                        classes.add(IDecimalConstraints.class);
                    }
                    if (constraints instanceof IStringConstraints) {
                        classes.add(IStringConstraints.class);
                    }
                    
                    // The proxy class is defined in the class loader of IConstraints, and Proxy
                    // requires every listed interface to be visible to that loader.
                    constraintsProxy = (IConstraints)Proxy.newProxyInstance(
                                            IConstraints.class.getClassLoader(),
                                            classes.toArray(new Class[0]), 
                                            new ConstraintsProxy(constraints)
                                       );
                }
            }
        } else {
            // Without a trueValue nothing is resolved, so both entities stay null and all
            // delegating methods return their fallbacks.
            LOGGER.error("{}: empty trueValue tag.",getId());
        }
    }


    /**
     * Reads the stored condition rather than evaluating the expression; a missing item or any
     * value other than Boolean.TRUE, including null, counts as false.
     */
    public boolean isCondition(IDataContext context)
    {
        IScope scope = context.getScope();
        if (scope.hasItem(getId())) {
            Object value = scope.getItem(getDataItemType(), getId()).getValue();
            return Boolean.TRUE.equals(value);
        } else
            return false;
    }

    /**
     * Evaluates the parsed expression, and only Boolean.TRUE yields true; null or a string yields
     * false. If the ClassCastException is thrown inside eval, the assignment never completes, so
     * the logged value is null.
     */
    protected boolean evalCondition(IDataContext context)
    {
        if (getCondition() != null) {
            Object value = null;
            try {
                value = getCondition().eval(context);
                return Boolean.TRUE.equals(value);
            } catch (ClassCastException e) {
                LOGGER.warn("Not a boolean (condition-expression): {}",value);
                return false;
            }
        } else
            return DEFAULT_CONDITION;
    }

    /**
     * Looks the item up by getId and the BOOLEAN type. On first access, the item that getItem
     * returns is passed once to initializeDataItem before it is handed back.
     */
    protected IDataItem getDataItem(IDataContext context)
    {
        IScope scope = context.getScope();
        if (!scope.hasItem(getId())) {
            IDataItem item = scope.getItem(getDataItemType(), getId());
            initializeDataItem(context, item);
            return item;
        } else
            return scope.getItem(getDataItemType(), getId());
    }

    /**
     * Hook for subclasses, called only when getDataItem meets a new item; it is empty here, so a
     * fresh item keeps whatever initial value the scope gives it.
     */
    protected void initializeDataItem(IDataContext context, IDataItem item)
    {
    };

    /**
     * Evaluates and stores the condition for a new data context, so readers that rely on
     * isCondition see a current value.
     */
    @Override
    protected void initialize(IDataContext context) {
        /*
         * Neue que:: Daten Objekte explizit initialisieren.
         */
        updateCondition(context, evalCondition(context), Propagation.MODEL);
    }

    /**
     * Same evaluation as initialize, applied when existing data is upgraded.
     */
    @Override
    protected void upgrade(IDataContext context) {
        /*
         * Neue que:: Daten Objekte explizit upgraden.
         */
        updateCondition(context, evalCondition(context), Propagation.MODEL);
    }
    
    /**
     * Stores the condition and notifies dependants only when item.updateValue reports a change. A
     * false value with no stored item is skipped, because isCondition already reads a missing item
     * as false; the first true creates the item. Example: stored true and new false gives a
     * change, so publishUpdate and propagation with ChangeEvent.UNSPECIFIED follow, while a second
     * false changes nothing.
     */
    public void updateCondition(IDataContext context, boolean value, Propagation propagation)
    {
        IScope scope = context.getScope();

        if (value || scope.hasItem(getId())) {

            // FIXME Propagation
            IDataItem item = getDataItem(context);
            if (item.updateValue(value)) {
                publishUpdate(context);
                getDependencySpace().propagate(this, context, ChangeEvent.UNSPECIFIED);
            }
        }
    }

    // ----------------------------------------------------------------------

    protected void onConditionChange(IDataContext context, IDependencyEvent event) {
        // Reevaluates in the context of the event; the event itself is not passed on, because
        // updateCondition propagates ChangeEvent.UNSPECIFIED.
        updateCondition(context, evalCondition(context), Propagation.MODEL);
    }

    protected void onTrueValueChange(IDataContext context, IDependencyEvent event) {
        // Compares by identity with the entity selected now, so a change to the unselected entity
        // is not forwarded in that context; the original event is passed on unchanged.
        if (getSelectedEntity(context) == m_trueValueEntity) {
            publishUpdate(context);
            getDependencySpace().propagate(this, context, event);
        }
    }

    protected void onFalseValueChange(IDataContext context, IDependencyEvent event) {
        // Mirror of onTrueValueChange for the false entity.
        if (getSelectedEntity(context) == m_falseValueEntity) {
            publishUpdate(context);
            getDependencySpace().propagate(this, context, event);
        }
    }
        
    // ----------------------------------------------------------------------

    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) {
        // Only another EntitySelector marked extends may merge in. Its non-null condition,
        // trueValue and falseValue replace the current ones, and absent ones leave the current
        // ones in place. Entities are resolved in setDomainContext, so a merge affects selection
        // only if it happens before that call.
        if (other instanceof EntitySelector) {
            EntitySelector otherEntitySelector = (EntitySelector) other;
            if (BooleanUtils.toBoolean(otherEntitySelector.getExtends())) {

                if (otherEntitySelector.getCondition() != null) {
                    setCondition(otherEntitySelector.getCondition());
                }

                if (otherEntitySelector.getTrueValue() != null) {
                    setTrueValue(otherEntitySelector.getTrueValue());
                }

                if (otherEntitySelector.getFalseValue() != null) {
                    setFalseValue(otherEntitySelector.getFalseValue());
                }

            } else {
                MergeError error = MergeError.create(" extending entitySelector must be marked as extension.");
                errorHandler.addError(getMergeId(), error);
            }

        } else {
            // Other types are reported to the error handler under this selector's merge id instead
            // of throwing.
            String msg = " incompatibel with " + other.getClass().getName();
            MergeError error = MergeError.create(msg);
            errorHandler.addError(getMergeId(), error);
        }
    }

    @Override
    public String getMergeId() {
        return MergeInTools.getMergeId(this, getId());
    }

    @Override
    public List<IDomainEntity> getRegisterableEntities() {
        // Registers only the selector itself; the true and false entities are not included.
        return Collections.singletonList((IDomainEntity) this);
    }

    @Override
    public void enableBackingstore() {
        // Forwards to both resolved entities, regardless of the current condition.
        if ( m_trueValueEntity != null ) {
            m_trueValueEntity.enableBackingstore();
        }
        if ( m_falseValueEntity != null ) {
            m_falseValueEntity.enableBackingstore();
        }
    }
    
    @Override
    public boolean isArrayEntity() {
        return false;
    }

    @Override
    public boolean isValueEntity() {
        return true;
    }
    
    @Override
    public boolean mayBeCalculated(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.mayBeCalculated(primaryContext);
            }
        }
        return false;
    }

    /**
     * Accepts any scope id unchanged, whereas adjustScopeId below asks the parent to verify the id
     * instead.
     */
    @Override 
    public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
        return scopeId;
    }

    @Override
    public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException{
        return ((IDomainNode)this.getParent()).verifyScopeId(originScopeId);
    }
    
    @Override
    public void updateEnabled(IDataContext context) {
    }

    @Override
    public void updateActive(IDataContext context) {
    }
    
    
    /**
     * Maps the caller's context through the DomainPath that matches the stored condition:
     * trueValue for true, falseValue otherwise. A null result is treated by the delegating methods
     * as nothing to forward.
     */
    public IDataContext derivePrimaryContext(IDataContext context)
    {
        DomainPath path = isCondition(context) ? getTrueValue() : getFalseValue();
        
        return path.deriveDataContext(context);
    }

    @Override
    public String getIdentification() {
        return getPath();
    }

    @Override
    public IParentEntity getScopeHolder() {
        return getParent();
    }
    
    @Override
    public void setDelegator(IEntityDelegator delegator)
    {
        throw new UnimplementedError();
    }
    
    @Override
    public boolean hasDefault(IDataContext context) {
        
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.hasDefault(primaryContext);
            }
        }
        return false;
    }

    @Override
    public boolean isDefaultActive(IDataContext context) {
        
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.isDefaultActive(primaryContext);
            }
        }
        return false;
    }
    
    @Override
    public Object evalDefault(IDataContext context) {
        IDomainValueEntity entity = getSelectedEntity(context);
        
        if ( entity != null ) {
            IDataContext primaryContext = derivePrimaryContext(context);
            if ( primaryContext != null ) {
                return entity.evalDefault(primaryContext);
            }
        }
        return null;
    }
 
    @Override
    public ValueType getType()
    {
        // The type comes from the true entity alone, even while the false entity is selected, and
        // is null when no true entity was resolved.
        return null!=m_trueValueEntity ? m_trueValueEntity.getType() : null; 
    }

  
}
