/*
 * Acts as a proxy node whose behavior comes from the entity its parsed expression references.
 * initializeHierarchy stores the parent first. setDomainContext then parses the expression against
 * the grandparent and caches the referenced entity as up to four typed facets. It also hooks into
 * the expression's dependency space, so a change there records this item's id in the update list
 * and notifies the item's own dependents. Most data calls first map the caller's context with
 * deriveDataContext and then forward to the matching facet. mergeIn copies only the other item's
 * value.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.jaxb.ImplementationItemType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stands in for the entity its expression references and forwards most calls to it through facets.
 * The facets stay null until setDomainContext resolves the reference, and then the fallback return
 * values apply.
 */
@XmlRootElement
public class ImplementationItem extends ImplementationItemType implements IDomainArrayEntity, IDependencySpace, IDomainNode,
    IDomainValueNode, IMergeable {
  private final static Logger LOGGER = LoggerFactory.getLogger(ImplementationItem.class);

  /**
   * Stays null until initializeHierarchy runs, so getRoot, getPath, getModel, getScopeDepth and
   * the scope-id methods would throw a NullPointerException before then.
   */
  @XmlTransient
  private IParentEntity m_parent;

  /**
   * Receives every propagate call, in the order the dependents were added. The list is an
   * ArrayList, so adding the same dependent twice notifies it twice.
   */
  @XmlTransient
  private final List<IDependent> m_dependents = new ArrayList<IDependent>();

  /**
   * Set only when the expression is an entity reference. It gates getEntity, eval with a key,
   * isEnabled, isEmpty, isActive and the scope mapping in deriveDataContext.
   */
  @XmlTransient
  private IEntityReference m_entityReferenceFacet;

  /**
   * Set when the referenced entity is an IParentEntity. It backs child lookup, findEntity,
   * isScopeManager and evalParentScopeIds.
   */
  @XmlTransient
  private IDomainParentEntity m_parentFacet;

  /**
   * Non-null exactly when isArrayEntity reports true. It backs all element-scope queries and
   * changes.
   */
  @XmlTransient
  private IDomainArrayEntity m_arrayFacet;

  /**
   * Non-null exactly when isValueEntity reports true. It backs value, default, property and
   * calculation state as well as getType.
   */
  @XmlTransient
  private IDomainValueNode m_valueFacet;

  /**
   * Must run before setDomainContext, which walks getParent().getParent() while parsing.
   */
  public void initializeHierarchy(Implementation parent_p) {
    m_parent = parent_p;
  }

  public IEntity getEntity() {
    // Returns null both before setDomainContext and when the expression is not an entity
    // reference.
    return (m_entityReferenceFacet != null) ? m_entityReferenceFacet.getEntity() : null;
  }

  @Override
  public void setDomainContext(IDomainContext context_p) {
    // If parsing throws, none of the steps below run, so no facet is set and no dependent is
    // registered.
    try {
      // The reference facet must be set before the other facets, because they are all derived from
      // getEntity(), which reads it.
      parse(context_p, this, getParent().getParent());
      // determine entity-facet
      if(getExpression().isEntityReference()) {
        m_entityReferenceFacet = getExpression().asEntityReference();
      }
      // determine parent-facet
      if(getEntity() instanceof IParentEntity) {
        m_parentFacet = (IDomainParentEntity)getEntity();
      }
      // determine value-facet
      if(getEntity() instanceof IDomainValueNode) {
        m_valueFacet = (IDomainValueNode)getEntity();
      }
      // determine array-facet
      if(getEntity() instanceof IDomainArrayEntity) {
        m_arrayFacet = (IDomainArrayEntity)getEntity();
      }
      // When the referenced expression changes, this item reports its own id as updated and then
      // notifies its own dependents.
      getExpression().getDependencySpace().addDependant(new IDependent() {
        @Override
        public void update(Object source_p, IDataContext dataContext_p, IDependencyEvent event_p) {
          // The expression's source argument is dropped here, because onReferenceChange passes
          // this item as the source to its own dependents.
          onReferenceChange(dataContext_p, event_p);
        }
      });
    }
    catch(ParseException ex) {
      // The failure is only logged, and the item keeps its fallback answers.
      LOGGER.warn("Invalid implementation-reference.", ex);
    }
  }

  protected void publishUpdate(IDataContext dataContext_p) {
    // The data id is built from getId, which is the name, inside the caller's data context.
    dataContext_p.getUpdateList().addUpdate(dataContext_p.createDataId(getId()));
  }

  private void onReferenceChange(IDataContext dataContext_p, IDependencyEvent event_p) {
    // The update is recorded before any dependent runs, so dependents already see it in the update
    // list.
    publishUpdate(dataContext_p);
    propagate(this, dataContext_p, event_p);
  }

  @Override
  public void propagate(Object source_p, IDataContext dataContext_p, IDependencyEvent event_p) {
    // Dependents must not add or remove themselves during this loop, because the ArrayList
    // iterator would then fail.
    for(IDependent d : m_dependents) {
      d.update(source_p, dataContext_p, event_p);
    }
  }

  @Override
  public IDependencySpace getDependencySpace() {
    // The item is its own dependency space, so addDependant calls made through
    // getDependencySpace() land in m_dependents.
    return this;
  }

  @Override
  public IEntity getRoot() {
    // The item has no root of its own and reports its parent's root.
    return getParent().getRoot();
  }

  @Override
  public IParentEntity getParent() {
    return m_parent;
  }

  @Override
  public String getPath() {
    // With a parent path "p" and the name "x", this gives "p/x".
    return getParent().getPath() + "/" + getId();
  }

  /**
   * The id is the name, so the update id and the path both follow the name.
   */
  @Override
  public String getId() {
    return getName();
  }

  @Override
  public Object eval(IDataContext context_p) {
    // Evaluates in the caller's context as given, not through deriveDataContext, unlike the keyed
    // eval below.
    if(getExpression() != null) {
      return getExpression().eval(context_p);
    }
    return null;
  }

  @Override
  public Object eval(IDataContext context_p, String key_p) {
    if(m_entityReferenceFacet != null) {
      // The context is first mapped onto the referenced entity's scope, and the key is passed on
      // unchanged.
      return m_entityReferenceFacet.getEntity().eval(deriveDataContext(context_p), key_p);
    }
    return null;
  }

  @Override
  public boolean isEnabled(IDataContext context_p) {
    if(m_entityReferenceFacet != null) {
      return m_entityReferenceFacet.getEntity().isEnabled(deriveDataContext(context_p));
    }
    // An unresolved item reports itself as disabled.
    return false;
  }

  @Override
  public boolean isEmpty(IDataContext context_p) {
    if(m_entityReferenceFacet != null) {
      return m_entityReferenceFacet.getEntity().isEmpty(deriveDataContext(context_p));
    }
    // Without a reference, emptiness means the expression evaluates to null.
    return eval(context_p) == null;
  }

  @Override
  public boolean isElementEmpty(IDataContext context_p, IDataContext elementContext_p) {
    if(m_arrayFacet != null) {
      // Only the parent context is mapped. The element context goes to the array facet unchanged.
      return m_arrayFacet.isElementEmpty(deriveDataContext(context_p), elementContext_p);
    }
    // With no array facet, every element counts as empty.
    return true;
  }

  @Override
  public boolean isActive(IDataContext context_p) {
    if(m_entityReferenceFacet != null) {
      return m_entityReferenceFacet.getEntity().isActive(deriveDataContext(context_p));
    }
    // Without a reference, the item counts as active, and also as calculated.
    return true;
  }

  @Override
  public boolean isCalculated(IDataContext context_p) {
    // Gated on the value facet rather than the reference facet, so a reference to a non-value
    // entity also gets the fallback of true.
    if(m_valueFacet != null) {
      return m_valueFacet.isCalculated(deriveDataContext(context_p));
    }
    return true;
  }

  @Override
  public boolean isOverridden(IDataContext context_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.isOverridden(deriveDataContext(context_p));
    }
    return false;
  }

  @Override
  public IConstraints getConstraints() {
    if(m_valueFacet != null) {
      return m_valueFacet.getConstraints();
    }
    return null;
  }

  @Override
  public IDomainModel getModel() {
    // Requires the parent to be an IDomainEntity, otherwise a ClassCastException is thrown.
    return ((IDomainEntity)getParent()).getModel();
  }

  @Override
  public IDomainNode findNode(int level_p, String[] ids_p) {
    // Requires a resolved reference. getEntity() is null otherwise, and the call fails.
    return ((IDomainNode)getEntity()).findNode(level_p, ids_p);
  }

  @Override
  public void addDependant(IDependent dependant_p) {
    // No duplicate check is made.
    m_dependents.add(dependant_p);
  }

  @Override
  public void removeDependant(IDependent dependant_p) {
    // Removes only the first matching entry, according to ArrayList.remove.
    m_dependents.remove(dependant_p);
  }

  @Override
  public IEntity getChild(String id_p) {
    if(m_parentFacet != null) {
      try {
        return m_parentFacet.getChild(id_p);
      }
      catch(UninitializedEntityException ex) {
        // An uninitialized model is logged and then answered like a missing parent facet.
        LOGGER.error("Model not properly initialized.", ex);
        return null;
      }
    }
    return null;
  }

  @Override
  public IDomainEntity findEntity(String path_p) {
    if(m_parentFacet != null) {
      // The path is passed on unchanged, so lookups are relative to the referenced entity, not to
      // this item.
      return m_parentFacet.findEntity(path_p);
    }
    return null;
  }

  @Override
  public IScopeId getElementScope(IDataContext context_p, int index_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.getElementScope(deriveDataContext(context_p), index_p);
    }
    return null;
  }

  @Override
  public List<IScopeId> getElementScopes(IDataContext context_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.getElementScopes(deriveDataContext(context_p));
    }
    // With no array facet, there are no element scopes, and collectCreatedScopeIds gets the same
    // empty list.
    return Collections.emptyList();
  }

  @Override
  public int getElementIndex(IDataContext context_p, IScopeId id_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.getElementIndex(deriveDataContext(context_p), id_p);
    }
    // -1 means not found, the same as when there is no array facet.
    return -1;
  }

  @Override
  public Object getValue(IDataContext context_p) {
    if(m_valueFacet != null) {
      // The value comes from the referenced entity in its own scope, not from the expression
      // result.
      return m_valueFacet.getValue(deriveDataContext(context_p));
    }
    // Without a value facet, the raw expression result is the value.
    return eval(context_p);
  }

  @Override
  public Object getValue(IDataContext context_p, String key_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.getValue(deriveDataContext(context_p), key_p);
    }
    // The keyed variant has no expression fallback and gives null without a value facet.
    return null;
  }

  @Override
  public String getProperty(IDataContext context_p, String key_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.getProperty(deriveDataContext(context_p), key_p);
    }
    return null;
  }

  @Override
  public boolean updateCalculated(IDataContext context_p, boolean newValue_p, Propagation propagation_p) {
    // A false return means nothing was applied. The unresolved case also returns false.
    if(m_valueFacet != null) {
      return m_valueFacet.updateCalculated(deriveDataContext(context_p), newValue_p, propagation_p);
    }
    return false;
  }

  @Override
  public boolean canAcceptValue(IDataContext context_p, Object value_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.canAcceptValue(deriveDataContext(context_p), value_p);
    }
    return false;
  }

  @Override
  public boolean updateValue(IDataContext context_p, Object newValue_p, Propagation propagation_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.updateValue(deriveDataContext(context_p), newValue_p, propagation_p);
    }
    return false;
  }

  @Override
  public boolean updateValue(IDataContext context_p, String key_p, Object newValue_p, Propagation propagation_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.updateValue(deriveDataContext(context_p), key_p, newValue_p, propagation_p);
    }
    return false;
  }

  @Override
  public boolean updateProperty(IDataContext context_p, String key_p, String newValue_p, Propagation propagation_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.updateProperty(deriveDataContext(context_p), key_p, newValue_p, propagation_p);
    }
    return false;
  }

  @Override
  public boolean updateDefaultValue(IDataContext context_p, Object newValue_p, boolean active_p, Propagation propagation_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.updateDefaultValue(deriveDataContext(context_p), newValue_p, active_p, propagation_p);
    }
    return false;
  }

  @Override
  public boolean insertElementScope(IDataContext context_p, int index_p, IScopeId elementScopeId_p, Propagation propagation_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.insertElementScope(deriveDataContext(context_p), index_p, elementScopeId_p, propagation_p);
    }
    return false;
  }

  @Override
  public IScopeId insertNewElementScope(IDataContext context_p, int index_p, Propagation propagation_p) {
    if(m_arrayFacet != null) {
      // Returns null when there is no array to insert into.
      return m_arrayFacet.insertNewElementScope(deriveDataContext(context_p), index_p, propagation_p);
    }
    return null;
  }

  @Override
  public boolean moveElementScope(IDataContext context_p, IScopeId elementScopeId_p, int index_p, Propagation propagation_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.moveElementScope(deriveDataContext(context_p), elementScopeId_p, index_p, propagation_p);
    }
    return false;
  }

  @Override
  public void removeElementScope(IDataContext context_p, int index_p, Propagation propagation_p) {
    if(m_arrayFacet != null) {
      // Without an array facet, the removal is silently skipped.
      m_arrayFacet.removeElementScope(deriveDataContext(context_p), index_p, propagation_p);
    }
  }

  @Override
  public void removeElementScope(IDataContext context_p, IScopeId scopeId_p, Propagation propagation_p) {
    if(m_arrayFacet != null) {
      m_arrayFacet.removeElementScope(deriveDataContext(context_p), scopeId_p, propagation_p);
    }
  }

  @Override
  public Collection<? extends IDomainEntity> getChildren() {
    if(m_parentFacet != null) {
      try {
        return m_parentFacet.getChildren();
      }
      catch(UninitializedEntityException ex) {
        LOGGER.error("Model not properly initialized.", ex);
      }
    }
    // Used both when there is no parent facet and when the model is uninitialized.
    return Collections.emptySet();
  }

  @Override
  public void mergeScopes(IDataContext targetContext_p, IDataContext srcContext_p) {
  }

  
  @Override
  public boolean isScopeManager() {
    if(m_parentFacet != null) {
      // Only a referenced parent entity can act as scope manager.
      return m_parentFacet.isScopeManager();
    }
    return false;
  }

  
  @Override
  public void enableBackingstore() {
    // Without a value facet, there is no backing store to enable, and nothing happens.
    if(m_valueFacet != null) {
      m_valueFacet.enableBackingstore();
    }
  }

  
  /**
   * The caller's context is passed on unchanged here, not derived. The same holds for
   * updateOverrideState, isEntryFixed and updateEntryFixed.
   */
  @Override
  public boolean mayBeCalculated(IDataContext context_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.mayBeCalculated(context_p);
    }
    return false;
  }

  @Override
  public boolean isArrayEntity() {
    // Depends only on the cached facets, so it reports false before setDomainContext has resolved
    // an array entity.
    return m_arrayFacet != null;
  }

  @Override
  public boolean isValueEntity() {
    // Like isArrayEntity, this reports false until a value node has been resolved.
    return m_valueFacet != null;
  }

  @Override
  public boolean updateOverrideState(IDataContext context_p, boolean overrideState_p, Propagation propagation_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.updateOverrideState(context_p, overrideState_p, propagation_p);
    }
    return false;
  }

  @Override
  public List<IScopeId> evalParentScopeIds(IDataContext elementContext_p) {
    if(m_parentFacet != null) {
      return m_parentFacet.evalParentScopeIds(elementContext_p);
    }
    return Collections.emptyList();
  }

  @Override
  public IScopeId verifyScopeId(IScopeId scopeId_p) throws IllegalArgumentException {
    // Scope-id checks are handled by the parent, which must be an IDomainNode or the cast throws a
    // ClassCastException.
    return ((IDomainNode)getParent()).verifyScopeId(scopeId_p);
  }

  @Override
  public IScopeId adjustScopeId(IScopeId originScopeId_p) throws IllegalArgumentException {
    return ((IDomainNode)getParent()).verifyScopeId(originScopeId_p);
  }

  @Override
  public IScopeId adjustElementScopeId(IScopeId originScopeId_p) throws IllegalArgumentException {
    // Requires the parent to be an IDomainParentEntity.
    return ((IDomainParentEntity)getParent()).adjustElementScopeId(originScopeId_p);
  }

  @Override
  public String toString() {
    // Shows the name, since getId returns it.
    return "ImplementationItem [id=" + getId() + "]";
  }

  @Override
  public void updateEnabled(IDataContext context_p) {

  }

  @Override
  public void updateActive(IDataContext context_p) {

  }

  @Override
  public boolean isRelevant() {
    // The item always reports itself as not relevant.
    return false;
  }

  @Override
  public String getIdentification() {
    // The identification is the path, for example "p/x" for name "x" under parent path "p".
    return getPath();
  }

  @Override
  public IParentEntity getScopeHolder() {
    // The parent holds the scope, and getScopeDepth also returns the parent's depth, so the item
    // adds no scope level of its own.
    return getParent();
  }

  @Override
  public int getScopeDepth() {
    return getParent().getScopeDepth();
  }

  @Override
  public void setDelegator(IEntityDelegator delegator_p) {
    throw new UnimplementedError();
  }

  @Override
  public boolean hasDefault(IDataContext context_p) {
    if(m_valueFacet != null) {
      // As with the other default queries, an item without a value facet has no default.
      return m_valueFacet.hasDefault(deriveDataContext(context_p));
    }
    return false;
  }

  @Override
  public boolean isDefaultActive(IDataContext context_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.isDefaultActive(deriveDataContext(context_p));
    }
    return false;
  }

  @Override
  public Object evalDefault(IDataContext context_p) {
    if(m_valueFacet != null) {
      return m_valueFacet.evalDefault(deriveDataContext(context_p));
    }
    return null;
  }

  @Override
  public boolean isEntryFixed(IDataContext entryContext_p) {
    if(m_arrayFacet != null) {
      return m_arrayFacet.isEntryFixed(entryContext_p);
    }
    return false;
  }

  @Override
  public void updateEntryFixed(IDataContext entryContext_p, boolean fixed_p) {
    if(m_arrayFacet != null) {
      m_arrayFacet.updateEntryFixed(entryContext_p, fixed_p);
    }
  }

  @Override
  public List<IScopeId> collectCreatedScopeIds(IDataContext context_p) {
    // Reports the element scopes of the referenced array in the mapped context.
    return getElementScopes(context_p);
  }

  /**
   * Maps the caller's context onto the scope of the referenced entity. Same-scope references keep
   * the context as is. Otherwise the reference must yield exactly one scope id: with 0 or 2 scope
   * ids, null is returned and logged.
   */
  public IDataContext deriveDataContext(IDataContext context_p) {
    // Without a reference facet, the caller's context is returned unchanged.
    if(m_entityReferenceFacet != null) {
      if(!m_entityReferenceFacet.isSameScope()) {
        List<IScopeId> scopes = m_entityReferenceFacet.evalScopeIds(context_p);
        if(scopes.size() == 1) {
          // For example, if evalScopeIds yields the single scope s, the result is
          // context_p.derive(s).
          context_p = context_p.derive(scopes.get(0));
        }
        else {
          LOGGER.error("Expection 1:1 relation, but implementation item expression delivers more than one scope or no scope: {}", getValue());
          // The forwarding methods pass this null straight to the facet.
          return null;
        }
      }
    }
    return context_p;
  }

  @Override
  public void mergeIn(final IErrorHandler errorHandler, final Object other) {
    // Merging replaces this item's value with the other item's value. Any other type is recorded
    // as an incompatibility error.
    if(other instanceof ImplementationItem) {
      final ImplementationItem otherItem = (ImplementationItem)other;
      // Only the value is copied. The name, the facets and the dependents of this item stay as
      // they are.
      setValue(otherItem.getValue());
    }
    else {
      // The error is recorded under this item's merge id and the merge continues. Nothing is
      // thrown.
      errorHandler.addError(this.getMergeId(), MergeError.create(" incompatibel with " + other.getClass().getName()));
    }
  }

  @Override
  public String getMergeId() {
    // The merge id is built from this item and its name, so two items with equal names in the same
    // place merge into each other.
    return MergeInTools.getMergeId(this, getName());
  }

  @Override
  public ValueType getType() {
    // Null when the reference does not point to a value node.
    if(null != m_valueFacet) {
      // The type is taken from the referenced value node.
      return m_valueFacet.getType();
    }
    return null;
  }
}
