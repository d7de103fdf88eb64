/*
 * Maintains an array whose elements are tied to the elements of another "primary" array, which it
 * reaches through a parsed primary path. Each element of this array is one of two kinds. It may be
 * a primary element's scope id, shared with the primary, or a scope this entity created itself,
 * called owned. setDomainContext must run first: it resolves the primary, registers listeners on
 * the primary reference and on the hysteresis expressions, and binds local children to primary
 * children of the same id through PrimaryValueDelegator. After that, primary-side events and key
 * edits drive checkHysteresisOn/Off and recheckPrimaryContext, which link, replace or unlink
 * elements. Shields raised on entity paths in a data context keep these handlers from reacting to
 * the changes the code itself makes.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.constraints.impl.RejectionEvent;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.IScopeSwitcher;
import com.beltavia.core.domain.expression.IValueEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.jaxb.AbstractNodeType;
import com.beltavia.core.domain.jaxb.SecondaryArrayType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Array entity whose per-context data item is an IScopeList (see getDataItemType). An element id
 * counts as owned when the primary entity does not list it in the derived primary context
 * (isOwnedScopeId). Element scopes are created, ensured and initialized through the primary
 * entity, so shared and owned scopes have the same structure.
 */
public class SecondaryArrayEntity extends SecondaryArrayType implements IDomainArrayEntity, IScopeManagingNode,
      IScopeSwitcher {

   private static final Logger LOGGER = LoggerFactory.getLogger(SecondaryArrayEntity.class);

   /**
    * Used by getRejectionMessageCode when the inherited code is null or empty. It is the code sent
    * when recheckPrimaryContext turns down a key change that would link a primary element already
    * held by another element of this list.
    */
   public static final String DEFAULT_REJECTION_MESSAGE_CODE = "ambiguousentry";

   /**
    * Resolved from the primary path in setDomainContext. It stays null when the path is missing,
    * fails to parse or does not resolve to an array entity.
    */
   @XmlTransient
   private IDomainArrayEntity m_primaryEntity;

   /**
    * Child register keyed by id. initializeHierarchy puts the primary keys unconditionally and the
    * local children's registerable entities only where the id is free. setDomainContext adds
    * primary children only for ids not yet present.
    */
   @XmlTransient
   private final Map<String, IDomainEntity> m_children = new HashMap<String, IDomainEntity>();

   /**
    * Set at the very start of setDomainContext and never reset. getChildren and getChild throw
    * UninitializedEntityException until it is true.
    */
   @XmlTransient
   private boolean m_initialized;

   /**
    * Secondary arrays that registered this entity as their primary through addSecondary. Created
    * lazily on the first registration and read only when collecting scope ids.
    */
   @XmlTransient
   private List<IParentEntity> m_secondaries;

   @Override
   public int getScopeDepth() {
      // One level deeper than the parent, because each element of the list opens its own scope
      // below the parent's.
      return this.getParent().getScopeDepth() + 1;
   }

   private IDomainArrayEntity getPrimaryEntity() {
      return m_primaryEntity;
   }

   /**
    * Asks the primary for a child. If the primary reports that it is not initialized, the primary
    * is initialized once with the given domain context and asked again. If that second attempt
    * also fails, the error is logged and null is returned.
    */
   private IEntity getPrimaryChild(IDomainContext context, String childId) {
      try {
         return m_primaryEntity.getChild(childId);
      } catch (UninitializedEntityException e) {
         // try to initialze the referenced entity
         ((IDomainNode) m_primaryEntity).setDomainContext(context);
         try {
            return m_primaryEntity.getChild(childId);
         } catch (UninitializedEntityException ee) {
            LOGGER.error("Entity not properly initialized: ", ee);
            return null;
         }
      }
   }

   /**
    * Same initialize-and-retry scheme as getPrimaryChild, applied to the primary's whole child
    * collection. Returns null if the second attempt still fails.
    */
   private Collection<? extends IDomainEntity> getPrimaryChildren(IDomainContext context) {
      try {
         return m_primaryEntity.getChildren();
      } catch (UninitializedEntityException e) {
         // try to initialize the referenced entity
         ((IDomainNode) m_primaryEntity).setDomainContext(context);
         try {
            return m_primaryEntity.getChildren();
         } catch (UninitializedEntityException ee) {
            LOGGER.error("Entity not properly initialized: ", ee);
            return null;
         }
      }
   }

   @Override
   public Collection<IDomainEntity> getChildren() throws UninitializedEntityException {
      // Read-only view over the register's values, so later additions to m_children show through
      // it.
      if (m_initialized) {
         return Collections.unmodifiableCollection(m_children.values());
      }
      throw new UninitializedEntityException(this);
   }

   @Override
   public IDomainEntity getChild(String childId) throws UninitializedEntityException {
      if (!m_initialized) {
         throw new UninitializedEntityException(this);
      }
      // Returns null for an id that was never registered.
      return m_children.get(childId);
   }

   @Override
   public boolean isActive(IDataContext context) {
      return super.isActive(context);
   }

   @Override
   protected IScopeList getDataItem(IDataContext context) {
      return (IScopeList) super.getDataItem(context);
   }

   // overridden because primary path can contain "..".
   @Override
   public IDomainNode findNode(int level, String[] ids) {
      // Resolves ids[level] and recurses on the next node with level + 1. ".." steps to the parent
      // and any other id is looked up in the register. For example, ids ["..", "x"] moves to the
      // parent and calls parent.findNode(1, ids) to find "x". An out-of-range level, an unknown id
      // or an uninitialized register gives null.
      if (level < ids.length) {
         IDomainNode next;
         if ("..".equals(ids[level])) {
            next = (IDomainNode) this.getParent();
         } else {
            try {
               next = (IDomainNode) getChild(ids[level]);
            } catch (UninitializedEntityException e) {
               LOGGER.error("Model not properly initialized.", e);
               return null;
            }
         }
         if (next != null) {
            level++;
            if (level < ids.length) {
               return next.findNode(level, ids);
            }
            return next;
         }
      }
      return null;
   }

   @Override
   public IDomainEntity findEntity(String path) {
      if (path != null) {
         // Absolute paths are resolved from the model root. Relative paths are split on "/" and
         // walked by findNode, so "../a" becomes ["..", "a"]. A null or unresolved path is logged
         // and gives null.
         if (path.startsWith("/")) {
            return this.getModel().findEntity(path);
         }
         String ids[] = path.split("/");
         IDomainEntity entity = (IDomainEntity) this.findNode(0, ids);
         if (entity != null) {
            return entity;
         }
      }
      LOGGER.warn("Not found: {}", path);
      return null;
   }

   @Override
   public IScopeId getElementScope(IDataContext context, int index) {
      IScope scope = context.getScope();
      // The list is stored under this entity's id in the context's current scope. When there is no
      // such item the result is null; index range checks are left to IScopeList.get.
      if (scope.hasItem(this.getId())) {
         IScopeList list = scope.getList(this.getId());
         return list.get(index);
      }
      return null;
   }

   @Override
   public List<IScopeId> getElementScopes(IDataContext context) {
      IScope scope = context.getScope();
      // Returns the list's own elements() result when present, otherwise an immutable empty list.
      if (scope.hasItem(this.getId())) {
         IScopeList list = scope.getList(this.getId());
         return list.elements();
      }
      return Collections.emptyList();
   }

   @Override
   public int getElementIndex(IDataContext context, IScopeId scopeId) {
      IScope scope = context.getScope();
      if (scope.hasItem(this.getId())) {
         IScopeList list = scope.getList(this.getId());
         // -1 both when the list is missing and when the id is not in it.
         return list.indexOf(scopeId);
      }
      return -1;
   }

   @Override
   public IScopeId adjustElementScopeId(IScopeId originScopeId) throws IllegalArgumentException {
      // Element scope ids are shared with the primary, so it adjusts them the same way.
      return getPrimaryEntity().adjustElementScopeId(originScopeId);
   }

   /**
    * Evaluates the primary reference from the secondary context. Exactly one resulting scope id
    * gives a derived primary context. Zero ids return null without logging, and more than one logs
    * an error and also returns null.
    */
   protected IDataContext derivePrimaryContext(IDataContext context) {
      List<IScopeId> primaryScopeIds = getPrimary().getReference().evalScopeIds(context);
      if (primaryScopeIds.size() == 1) {
         return context.derive(primaryScopeIds.get(0));
      }
      if (primaryScopeIds.size() > 1) {
         LOGGER.error("Secondary to primary relation must be 1:1. Reference returned {} primary scope ids.",
               primaryScopeIds.size());
      }
      return null;
   }

   protected List<IScopeId> deriveSecondaryScopeIds(IDataContext primaryContext) {
      // Goes the opposite way of derivePrimaryContext: from a primary context to every secondary
      // scope whose reference points at it. The result can hold several ids.
      return getPrimary().getReference().evalInverseScopeIds(primaryContext);
   }

   protected IDataContext derivePrimaryParentContext(IDataContext primaryElementContext) {
      // Expects exactly one parent scope id and logs otherwise; none gives null.
      List<IScopeId> primaryScopeIds = getPrimaryEntity().evalParentScopeIds(primaryElementContext);
      // With two or more parent ids, the error is logged and the first id is still used. Only an
      // empty list yields null.
      if (primaryScopeIds.size() != 1) {
         LOGGER.error("Primary element context has zero or multiple parent contexts: {}.", primaryElementContext);
      }
      return primaryScopeIds.isEmpty() ? null : primaryElementContext.derive(primaryScopeIds.get(0));
   }

   @Override
   public List<IScopeId> evalLocalScopeIds(IDataContext remoteContext) {
      // A local scope id already set in the remote context wins and is returned as a one-element
      // list.
      if (remoteContext.getCurrentLocalScopeId() != null) {
         return remoteContext.getCurrentLocalScopeId().asList();
      }
      List<IScopeId> result = new ArrayList<IScopeId>();
      // Otherwise, for each parent scope of the primary element, the secondary scopes referring
      // back to it are gathered. For example, one primary parent referenced by two secondary
      // scopes gives two ids.
      List<IScopeId> primaryScopeIds = getPrimaryEntity().evalParentScopeIds(remoteContext);
      for (IScopeId scopeId : primaryScopeIds) {
         IDataContext primaryContext = remoteContext.derive(scopeId);
         List<IScopeId> secondaryScopeIds = deriveSecondaryScopeIds(primaryContext);
         result.addAll(secondaryScopeIds);
      }
      return result;
   }

   @Override
   public List<IScopeId> evalRemoteScopeIds(IDataContext localContext) {
      // return primary element scope ids
      IDataContext remoteContext = derivePrimaryContext(localContext);
      if (remoteContext != null) {
         return getPrimaryEntity().getElementScopes(remoteContext);
      }
      return Collections.emptyList();
   }

   @Override
   public IScopeId insertNewElementScope(IDataContext context, int index, Propagation propagation) {
      // Creates the scope through the primary, so it is shaped like a primary element, and inserts
      // it here. It is then ensured, initialized and rechecked against the primary keys before
      // ADDED is propagated and INSERT_BEFORE is published. Returns null when there is no unique
      // primary context, when the element now at index is fixed, or when the list refuses the add.
      // The primary list is only changed if the recheck decides so.
      IDomainArrayEntity primaryEntity = getPrimaryEntity();
      IDataContext primaryContext = derivePrimaryContext(context);
      if (primaryContext != null) {
         IDataModel model = context.getDataModel();
         IScopeList myList = getDataItem(context);
         // Inserting in front of a fixed element is refused. Appending (index equal to size) skips
         // this check.
         if (index < myList.getSize()) {
            IScope nextScope = model.getScope(myList.get(index));
            if (nextScope.isFixed()) {
               return null;
            }
         }
         IScope elementScope = ((IScopeManagingNode) primaryEntity).createElementScope(primaryContext);

         if (myList.add(index, elementScope.getId())) {
            IScopeId elementId = elementScope.getId();
            IDataContext elementContext = context.derive(elementId);

            ensureElementScopes(elementContext);
            initializeElement(context, elementContext, true);

            // Passing no changing entity makes the recheck compare the element's stored key
            // values. If these match an existing primary element, the new element is replaced by
            // it, the returned context has a different scope id, and that is logged as an
            // ambiguous relation while elementId is still returned.
            IDataContext checkedContext = recheckPrimaryContext(context, elementContext, null, null);
            if (!(elementId.equals(checkedContext.getScopeId()))) {
               LOGGER.error("Element initialization delivers ambiguous primary relations: {}", this.getPath());
            }
            // Dependents learn of the insertion before the scope change is published to the update
            // list.
            getDependencySpace().propagate(
                  this,
                  context,
                  new ScopeEvent(ScopeEvent.ScopeEventType.ADDED, propagation, elementId, index));
            publishScopeUpdate(context,
                  new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.INSERT_BEFORE, index));
            return elementId;
         }
      }
      return null;
   }

   @Override
   public boolean insertElementScope(IDataContext context, int index, IScopeId elementScopeId,
         Propagation propagation) {
      // Links an already existing scope id, such as a primary element, at index. Unlike
      // insertNewElementScope it neither creates nor initializes a scope. It applies the local
      // defaults after the events. Returns false when the element at index is fixed or the list
      // refuses the add.
      IDataModel model = context.getDataModel();
      IScopeList myList = getDataItem(context);
      if (index < myList.getSize()) {
         IScope nextScope = model.getScope(myList.get(index));
         if (nextScope.isFixed()) {
            return false;
         }
      }
      if (myList.add(index, elementScopeId)) {
         getDependencySpace().propagate(
               this,
               context,
               new ScopeEvent(ScopeEvent.ScopeEventType.ADDED, propagation, elementScopeId, index));
         publishScopeUpdate(context,
               new IUpdateList.ScopeChange(elementScopeId, IUpdateList.ScopeChange.What.INSERT_BEFORE, index));
         applyLocalDefaults(context.derive(elementScopeId));
         return true;
      }
      return false;
   }

   protected void applyLocalDefaults(IDataContext elementContext) {
      // Only local children are visited, so primary-bound children are not touched. Each value
      // child that has a default, and whose default is active in the element, gets the evaluated
      // default written with MODEL propagation.
      for (AbstractEntity child : getLocalChildren()) {
         if (child instanceof IDomainValueEntity) {
            IDomainValueEntity valueEntity = (IDomainValueEntity) child;
            if (valueEntity.hasDefault(elementContext) && valueEntity.isDefaultActive(elementContext)) {
               Object value = valueEntity.evalDefault(elementContext);
               valueEntity.updateValue(elementContext, value, Propagation.MODEL);
            }
         }
      }
   }

   @Override
   public boolean moveElementScope(IDataContext context, IScopeId elementScopeId, int index, Propagation propagation) {
      // Returns false when the id is not in this list. Returns true without any change when the
      // element is already at the target index.
      int curIndex = this.getElementIndex(context, elementScopeId);
      if (curIndex < 0) {
         return false;
      }
      if (curIndex == index) {
         return true;
      }
      IScopeList list = getDataItem(context);
      // check if element scope is fixed
      IDataModel model = context.getDataModel();
      IScope elementScope = model.getScope(elementScopeId);
      // Neither the moving element nor the element currently at the target slot may be fixed.
      if (elementScope.isFixed()) {
         return false;
      }
      // check if target scope is fixed
      if (index < list.getSize()) {
         IScope nextScope = model.getScope(list.get(index));
         if (nextScope.isFixed()) {
            return false;
         }
      }
      // The list receives the offset between the two positions and the id. Moving from index 1 to
      // index 4 passes 3; moving from 4 to 1 passes -3.
      if (list.move(index - curIndex, elementScopeId)) {
         getDependencySpace().propagate(
               this,
               context,
               new ScopeEvent(ScopeEvent.ScopeEventType.MOVED, propagation, elementScopeId, index));
         publishScopeUpdate(context,
               new IUpdateList.ScopeChange(elementScopeId, IUpdateList.ScopeChange.What.MOVE_BEFORE, index,
                     curIndex));
         return true;
      }
      return false;
   }

   @Override
   protected ItemType getDataItemType() {
      return ItemType.LIST;
   }

   @Override
   public void clearElementScope(IDataContext context, int index, Propagation propagation) {
      IScopeList list = getDataItem(context);
      if (index >= 0 && index < list.getSize()) {
         IScopeId elementId = list.get(index);
         // BooleanUtils.toBoolean treats a null Boolean as false. In this mode, a USER removal of
         // an owned element deletes it here, while a shared element is cleared in the primary and
         // this list is not touched directly.
         if (BooleanUtils.toBoolean(getUpdatePrimaryOnRemove()) && propagation == Propagation.USER) {
            if (isOwnedScopeId(derivePrimaryContext(context), elementId)) {
               if (list.remove(elementId)) {
                  getDependencySpace().propagate(
                        this,
                        context,
                        new ScopeEvent(
                              ScopeEvent.ScopeEventType.BEFORE_REMOVED,
                              propagation,
                              elementId,
                              index));
                  // Descendant data and the scope are removed between the BEFORE_REMOVED and
                  // AFTER_REMOVED events, so BEFORE listeners can still read the element.
                  clearDescendantScopes(context.derive(elementId));
                  context.getDataModel().deleteScope(elementId);
                  getDependencySpace().propagate(
                        this,
                        context,
                        new ScopeEvent(
                              ScopeEvent.ScopeEventType.AFTER_REMOVED,
                              propagation,
                              elementId,
                              index));
                  publishScopeUpdate(context,
                        new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, index));
               }
            } else {
               ((IScopeManagingNode) getPrimaryEntity())
                     .clearElementScope(derivePrimaryContext(context), elementId, propagation);
            }
         } else {
            // Plain mode: the id is always unlinked from this list, but the scope itself is
            // deleted only when it is owned.
            if (list.remove(elementId)) {
               getDependencySpace().propagate(
                     this,
                     context,
                     new ScopeEvent(ScopeEvent.ScopeEventType.BEFORE_REMOVED, propagation, elementId, index));
               if (isOwnedScopeId(derivePrimaryContext(context), elementId)) {
                  // Primary scope ids are not deleted.
                  clearDescendantScopes(context.derive(elementId));
                  context.getDataModel().deleteScope(elementId);
               }
               getDependencySpace().propagate(
                     this,
                     context,
                     new ScopeEvent(ScopeEvent.ScopeEventType.AFTER_REMOVED, propagation, elementId, index));
               publishScopeUpdate(context,
                     new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, index));
            }
         }
      }
   }

   @Override
   public void clearElementScope(IDataContext context, IScopeId scopeId, Propagation propagation) {
      // Id-based entry point. Ids not in this list are ignored.
      IScopeList list = getDataItem(context);
      int index = list.indexOf(scopeId);
      if (index >= 0) {
         clearElementScope(context, index, propagation);
      }
   }

   @Override
   public void removeElementScope(IDataContext context, int index, Propagation propagation) {
      // Like clearElementScope, but USER removals respect the minimum size. In the update-primary
      // mode nothing happens once the size is at or below the minimum. In plain mode only USER
      // propagation is limited: with minimum 2 and size 2, a USER removal is skipped while a MODEL
      // removal still proceeds.
      IScopeList list = getDataItem(context);
      if (index >= 0 && index < list.getSize()) {
         IScopeId elementId = list.get(index);
         if (BooleanUtils.toBoolean(getUpdatePrimaryOnRemove()) && propagation == Propagation.USER) {
            if (list.getSize() > getMinimumSize(context)) {
               if (isOwnedScopeId(derivePrimaryContext(context), elementId)) {
                  if (list.remove(elementId)) {
                     getDependencySpace().propagate(
                           this,
                           context,
                           new ScopeEvent(ScopeEvent.ScopeEventType.BEFORE_REMOVED, propagation, elementId, index));
                     clearDescendantScopes(context.derive(elementId));
                     context.getDataModel().deleteScope(elementId);
                     getDependencySpace().propagate(
                           this,
                           context,
                           new ScopeEvent(ScopeEvent.ScopeEventType.AFTER_REMOVED, propagation, elementId, index));
                     publishScopeUpdate(context,
                           new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, index));
                  }
               } else {
                  // Shared element: the primary removes it under its own rules, using the primary
                  // context derived again here.
                  getPrimaryEntity().removeElementScope(derivePrimaryContext(context), elementId, propagation);
               }
            }
         } else {
            if (propagation != Propagation.USER || list.getSize() > getMinimumSize(context)) {
               if (list.remove(elementId)) {
                  getDependencySpace().propagate(
                        this,
                        context,
                        new ScopeEvent(ScopeEvent.ScopeEventType.BEFORE_REMOVED, propagation, elementId, index));
                  if (isOwnedScopeId(derivePrimaryContext(context), elementId)) {
                     // Primary scope ids are not deleted.
                     clearDescendantScopes(context.derive(elementId));
                     context.getDataModel().deleteScope(elementId);
                  }
                  getDependencySpace().propagate(
                        this,
                        context,
                        new ScopeEvent(ScopeEvent.ScopeEventType.AFTER_REMOVED, propagation, elementId, index));
                  publishScopeUpdate(context,
                        new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, index));
               }
            }
         }
      }
   }

   @Override
   public void removeElementScope(IDataContext context, IScopeId scopeId, Propagation propagation) {
      IScopeList list = getDataItem(context);
      int index = list.indexOf(scopeId);
      if (index >= 0) {
         removeElementScope(context, index, propagation);
      }
   }

   @Override
   public Object eval(IDataContext context) {
      // The value of this entity is its list of element scope ids.
      return getElementScopes(context);
   }

   @Override
   public boolean isCalculated(IDataContext context) {
      return false;
   }

   @Override
   public boolean isOverridden(IDataContext context) {
      return false;
   }

   @Override
   protected void clearScope(IDataContext context) {
      // The size is read once and index 0 is cleared that many times, since each call shifts the
      // rest forward. MODEL propagation takes the plain branch of clearElementScope, so every id
      // is unlinked and only owned scopes are deleted.
      IScopeList list = getDataItem(context);
      int size = list.getSize();
      for (int i = 0; i < size; i++) {
         clearElementScope(context, 0, Propagation.MODEL);
      }
   }

   @Override
   public IScope createElementScope(IDataContext context) {
      // New element scopes always come from the primary, created in the primary context derived
      // from the given context.
      IScopeManagingNode primaryEntity = (IScopeManagingNode) getPrimaryEntity();
      return primaryEntity.createElementScope(derivePrimaryContext(context));
   }

   @Override
   public void setDomainContext(IDomainContext context) {
      // Runs once. The steps must stay in this order: parse the primary path and register as a
      // secondary; listen on the primary reference; bind and initialize the keys; parse the
      // reservation and hysteresis expressions against the primary entity; register primary
      // children; bind and initialize local children. Every early return still leaves
      // m_initialized true, so a later call does not retry.
      if (m_initialized) {
         return;
      }
      // Set before any work, so a nested call made during this setup returns at once.
      m_initialized = true;
      super.setDomainContext(context);

      // parse primary path
      if (getPrimary() != null && getPrimary().getValue() != null) {
         try {
            getPrimary().parse(context, this, getParent());
            // The primary must itself be an array entity. Otherwise the error is logged and
            // m_primaryEntity stays null.
            if (!(getPrimary().getEntity() instanceof IDomainArrayEntity)) {
               LOGGER.error("{}: primary must be array. {}", this.getId(), getPrimary().getEntity());
               return;
            }
            m_primaryEntity = (IDomainArrayEntity) getPrimary().getEntity();
            ((IScopeManagingNode) m_primaryEntity).addSecondary(this);
            // Every event reaching the primary reference's dependency space is routed to
            // onPrimaryChange with that event's data context.
            getPrimary().getReference().getDependencySpace().addDependant(new IDependent() {

               @Override
               public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
                  onPrimaryChange(dataContext, event);
               }

               @Override
               public String toString() {
                  return SecondaryArrayEntity.this.getPath() + ":onPrimaryChange";
               }
            });
         } catch (ParseException e) {
            LOGGER.error("Invalid primary-path.", e);
            return;
         }

         // associate local primary key entities with the remote equivalents
         if (getPrimaryKeys() != null && !getPrimaryKeys().getEntries().isEmpty()) {
            // Each key is bound to the primary child with the same id, using a key delegator
            // (isKey true), so USER key edits go through recheckPrimaryContext. A key with no
            // primary counterpart is still initialized, just unbound.
            for (AbstractEntity node : getPrimaryKeys().getEntries()) {
               IEntity remoteChild = getPrimaryChild(context, node.getId());
               if (remoteChild != null) {
                  // set delegator
                  node.setDelegator(new PrimaryValueDelegator(true, node, (AbstractEntity) remoteChild));
               }
               // now initialize.
               node.setDomainContext(context);
            }

            // parse primary element reservation and hysteresis expressions
            if (BooleanUtils.toBoolean(getIgnoreIrrelevantPrimaryValues())) {
               LOGGER.warn("Attribute \"ignoreIrrelevantPrimaryValues\" is deprecated - use an empty primaryElementReservation instead.");
            }
            if (getPrimaryElementReservation() != null) {
               // Each reservation check path is parsed relative to the primary entity and later
               // read by elementsCompatible. Warnings do not remove a check from the list.
               for (DomainPath check : getPrimaryElementReservation().getCheck()) {
                  try {
                     check.parse(context, this, (IParentEntity) getPrimary().getEntity());
                     if (!check.getEntity().isValueEntity()) {
                        LOGGER.warn("Can only check value entities in empty element. ({})", check.getValue());
                     }
                     if (check.getEntity().isRelevant()) {
                        LOGGER.warn(
                              "Relevant enities do not have to be checked in empty element. ({})",
                              check.getValue());
                     }
                  } catch (ParseException e) {
                     LOGGER.warn("Invalid check entity path for primary element reservation.", e);
                  }
               }
            }
            if (getHysteresisLower() != null && getHysteresisLower().getValue() != null) {
               try {
                  getHysteresisLower().parse(context, this, (IParentEntity) getPrimary().getEntity());
                  // A change in the lower expression runs checkHysteresisOff in the event's
                  // context.
                  getHysteresisLower().getExpression().getDependencySpace().addDependant(new IDependent() {

                     @Override
                     public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
                        onHysteresisLowerChange(dataContext, event);
                     }

                     @Override
                     public String toString() {
                        return SecondaryArrayEntity.this.getPath() + ":onHysteresisLowerChange";
                     }
                  });
               } catch (ParseException e) {
                  LOGGER.warn("Invalid hysteresis-lower-expression.", e);
               }
            } else {
               // With no lower expression, checkHysteresisOff treats the value as TRUE, so linked
               // elements are never removed through hysteresis.
               LOGGER.warn("{}: missing or empty hysteresis-lower-expression.", getId());
            }

            if (getHysteresisUpper() != null && getHysteresisUpper().getValue() != null) {
               try {
                  getHysteresisUpper().parse(context, this, (IParentEntity) getPrimary().getEntity());
                  // A change in the upper expression runs checkHysteresisOn in the event's
                  // context.
                  getHysteresisUpper().getExpression().getDependencySpace().addDependant(new IDependent() {

                     @Override
                     public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
                        onHysteresisUpperChange(dataContext, event);
                     }

                     @Override
                     public String toString() {
                        return SecondaryArrayEntity.this.getPath() + ":onHysteresisUpperChange";
                     }
                  });
               } catch (ParseException e) {
                  LOGGER.warn("Invalid hysteresis-upper-expression.", e);
               }
            } else {
               // With no upper expression, checkHysteresisOn evaluates to null and never adds
               // elements.
               LOGGER.warn("{}: missing or empty hysteresis-upper-expression.", getId());
            }

            // populate the entity register with individual remote entities
            // first.
            for (IEntity node : getPrimaryChildren(context)) {
               if (!m_children.containsKey(node.getId())) {
                  m_children.put(node.getId(), (IDomainEntity) node);
               }
            }

            // now populate this and associate local value entities with the
            // remote equivalents
            for (AbstractEntity node : getLocalChildren()) {
               IEntity remoteChild = getPrimaryChild(context, node.getId());
               if (remoteChild != null) {
                  // set delegator and publish change events of the delegate
                  // target
                  node.setDelegator(new PrimaryValueDelegator(false, node, (AbstractEntity) remoteChild));
               }
               // now initialize.
               node.setDomainContext(context);
            }
         } else {
            LOGGER.error("{}: missing or empty primaryKeys tag.", this.getId());
         }
      } else {
         LOGGER.error("{}: missing or empty primary tag.", this.getId());
      }
   }

   private void installDelegators(AbstractEntity localNode, IEntity remoteNode) {
      if (remoteNode != null && localNode instanceof IDomainParentEntity) {
         // TODO write recursive
      }
   }

   protected void onPrimaryChange(IDataContext context, IDependencyEvent event) {
      // Scope events are dispatched by type; types without a case, such as AFTER_REMOVED, are
      // ignored. Among ChangeEvents only ACTIVE changes matter, and they are handled like a list
      // change.
      if (event instanceof ScopeEvent) {
         ScopeEvent scopeEvt = (ScopeEvent) event;
         switch (scopeEvt.getType()) {
         case ADDED:
            onPrimaryScopeAdd(context, scopeEvt);
            break;
         case BEFORE_REMOVED:
            onPrimaryScopeRemove(context, scopeEvt);
            break;
         case MOVED:
            onPrimaryScopeMove(context, scopeEvt);
            break;
         case STATE_CHANGED:
            onPrimaryScopeStateChange(context, scopeEvt);
            break;
         case LIST_CHANGED:
            onPrimaryListChange(context, scopeEvt);
            break;
         default:
            // do nothing;
         }
      } else if (event instanceof ChangeEvent) {
         ChangeEvent cev = (ChangeEvent) event;
         if (cev.isWhat(ChangeEvent.What.ACTIVE)) {
            onPrimaryListChange(context, event);
         }
      }
      // linked entity updates are managed by the delegates
   }

   protected void onPrimaryScopeAdd(IDataContext context, ScopeEvent event) {
      // Skipped while this entity's shield is raised in the context. Otherwise the added primary
      // element, addressed by the derived context, is checked for a new linked secondary element.
      if (context.isShieldDown(this.getPath())) {
         checkHysteresisOn(context.derive(event.getScopeId()));
      }
   }

   protected void onPrimaryScopeRemove(IDataContext context, ScopeEvent event) {
      // When a primary element disappears, the matching linked id here is unlinked. The shared
      // scope itself is not deleted here.
      if (context.isShieldDown(this.getPath())) {
         // check if corresponding secondary/local element exists and remove it.
         IScopeList list = getDataItem(context);
         IScopeId elementId = event.getScopeId();

         int elementIndex = list.indexOf(elementId);
         if (elementIndex >= 0) {
            // check if minimum element count must be fulfilled and compensate if
            // necessary.
            int size = getElementScopes(context).size();
            // Appends a fresh element first when at or below the minimum, so the minimum still
            // holds after the removal. With minimum 1 and size 1, the list grows to 2 and drops
            // back to 1.
            if (size <= getMinimumSize(context)) {
               insertNewElementScope(context, size, Propagation.MODEL);
            }

            if (list.remove(event.getScopeId())) {
               // BEFORE_REMOVED and AFTER_REMOVED go out back to back because nothing owned is
               // deleted in between.
               getDependencySpace().propagate(
                     this, // entity
                     context,
                     new ScopeEvent(ScopeEvent.ScopeEventType.BEFORE_REMOVED, Propagation.MODEL, elementId,
                           elementIndex));
               getDependencySpace().propagate(
                     this, // entity
                     context,
                     new ScopeEvent(ScopeEvent.ScopeEventType.AFTER_REMOVED, Propagation.MODEL, elementId,
                           elementIndex));
               publishScopeUpdate(context,
                     new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, elementIndex));
            }
         }
      }
   }

   protected void onPrimaryScopeMove(IDataContext context, ScopeEvent event) {

   }

   protected void onPrimaryScopeStateChange(IDataContext context, ScopeEvent event) {
      // A state change of a primary element is re-emitted as this entity's STATE_CHANGED only if
      // the element is linked here, and uses this list's index.
      int elementIndex = getElementIndex(context, event.getScopeId());
      if (elementIndex >= 0) {
         getDependencySpace().propagate(
               this,
               context,
               new ScopeEvent(
                     ScopeEvent.ScopeEventType.STATE_CHANGED,
                     Propagation.MODEL,
                     event.getScopeId(),
                     elementIndex));
         publishScopeUpdate(context,
               new IUpdateList.ScopeChange(event.getScopeId(), IUpdateList.ScopeChange.What.STATE_CHANGED,
                     elementIndex));
      }

   }

   protected void onPrimaryListChange(IDataContext context, IDependencyEvent event) {
      // create additional elements
      IDataContext primaryContext = derivePrimaryContext(context);
      if (primaryContext != null) {
         for (IScopeId elementId : getPrimaryEntity().getElementScopes(primaryContext)) {
            // compensate for missing elements
            checkHysteresisOn(context.derive(elementId));
         }
      }
      // now check hysteresis lower to delete secondary entries
      for (IScopeId elementId : getElementScopes(context)) {
         checkHysteresisOff(context.derive(elementId));
      }
   }

   protected boolean isOwnedScopeId(IDataContext primaryContext, IScopeId scopeId) {
      IDomainArrayEntity primaryEntity = getPrimaryEntity();
      // Owned means the primary list has no such id. For example, an id found at primary index 2
      // gives 2 >= 0, so it is shared and the method returns false.
      return primaryEntity.getElementIndex(primaryContext, scopeId) < 0;
   }

   // empty value is allowed if it is not a primary key
   protected boolean keysComplete(IDataContext elementContext, AbstractNodeType changingEntity, Object newValue) {
      // Keys are complete when no key is empty in the element. For the key being changed, its new
      // value is used instead of the stored one and must not be null. With no changing entity,
      // every key is checked against its stored value.
      if (changingEntity != null && newValue == null) {
         return false;
      }
      for (AbstractValueEntity primaryKey : getPrimaryKeys().getEntries()) {
         if (primaryKey != changingEntity) {
            if (primaryKey.isEmpty(elementContext)) {
               return false;
            }
         }
      }
      return true;
   }

   // ***************************************** model merge
   @Override
   public void mergeIn(IErrorHandler errorHandler, Object other) {
      // Merges only when the other definition is a SecondaryArrayEntity marked extends.
      // Attributes, primary path and hysteresis are overwritten when the other sets them. Keys and
      // local children are merged by MergeInTools, reservation checks are replaced wholesale,
      // constraint sets are merged, and a minimum size is copied only when this one has none.
      // Other types are reported as merge errors.
      if (other instanceof SecondaryArrayEntity) {
         SecondaryArrayEntity otherEntity = ((SecondaryArrayEntity) other);
         // push node id to error handler
         errorHandler.setLevel(errorHandler.getLevel() + 1);
         errorHandler.addParentId(otherEntity.getId());

         // check if extends && do merge
         if (BooleanUtils.toBoolean(otherEntity.getExtends())) {
            super.mergeIn(errorHandler, other);

            if (otherEntity.ignoreIrrelevantPrimaryValues != null) {
               this.setIgnoreIrrelevantPrimaryValues(otherEntity.ignoreIrrelevantPrimaryValues);
            }
            if (otherEntity.updatePrimaryOnRemove != null) {
               this.setUpdatePrimaryOnRemove(otherEntity.updatePrimaryOnRemove);
            }
            if (otherEntity.getPrimary() != null) {
               this.setPrimary(otherEntity.getPrimary());
            }
            if (otherEntity.primaryKeys != null) {
               MergeInTools.mergeIn(errorHandler, getPrimaryKeys().getEntries(), otherEntity.getPrimaryKeys()
                     .getEntries());
            }
            if (otherEntity.getPrimaryElementReservation() != null) {
               if (this.getPrimaryElementReservation() == null) {
                  this.setPrimaryElementReservation(new PrimaryElementReservation());
               }
               // The other definition's checks replace these rather than being appended to them.
               this.getPrimaryElementReservation().getCheck().clear();
               for (DomainPath check : otherEntity.getPrimaryElementReservation().getCheck()) {
                  this.getPrimaryElementReservation().getCheck().add(check);
               }
            }
            if (otherEntity.getHysteresisUpper() != null) {
               this.setHysteresisUpper(otherEntity.getHysteresisUpper());
            }
            if (otherEntity.getHysteresisLower() != null) {
               this.setHysteresisLower(otherEntity.getHysteresisLower());
            }
            MergeInTools.mergeIn(errorHandler, getLocalChildren(), otherEntity.getLocalChildren());
            if (null != otherEntity.getConstraintSet()) {
               errorHandler.getConstraints().mergeIn(errorHandler, otherEntity);
            }
            if (null != this.getConstraintSet()) {
               errorHandler.getConstraints().mergeIn(errorHandler, this);
            }
            if (otherEntity.getConstraints() != null) {
               // A minimum size from the other definition is adopted only when this entity has
               // none of its own.
               if (null == this.getConstraints()) {
                  this.setConstraints(new ArrayConstraints());
                  this.getConstraints().setMinSize(otherEntity.getConstraints().getMinSize());
               } else {
                  if (null == this.getConstraints().getMinSize()) {
                     this.getConstraints().setMinSize(otherEntity.getConstraints().getMinSize());
                  }
               }
            }
            // pop node id from error handler
            errorHandler.setLevel(errorHandler.getLevel() - 1);
         }
      } else {
         errorHandler.addError(this.getMergeId(),
               MergeError.create(" incompatibel with " + other.getClass().getName()));
      }
   }

   // } model merge

   // must override
   @Override
   public void mergeScopes(IDataContext targetContext, IDataContext srcContext) {
      super.mergeScopes(targetContext, srcContext);
      LOGGER.error("Merging of secondary arrays not implemented.");
      // TODO merge elements
   }

   protected void mergeChildrenScopes(IDataContext targetContext, IDataContext srcContext) {
      // Raises this path's shield on both contexts while the children merge, so onPrimary*
      // handlers and hysteresis checks that test this shield stay passive. Both shields are
      // lowered in finally, even on failure.
      try {
         // consider resolution of both contexts (!)
         srcContext.raiseShield(getPath());
         targetContext.raiseShield(getPath());
         for (IDomainEntity child : getChildren()) {
            child.mergeScopes(targetContext, srcContext);
         }

      } catch (UninitializedEntityException e) {
         LOGGER.error("Unexpected", e);
      } finally {
         srcContext.lowerShield(getPath());
         targetContext.lowerShield(getPath());
      }
   }

   // keys may change, so new Value instead of current
   protected boolean keysMatch(IDataContext primaryContext, IDataContext secondaryContext,
         AbstractNodeType keyUpdating, Object newValue) {
      // Every key must be non-null on both sides and equal. The key being updated is compared
      // using its new value. For keys (a, b), a primary (1, 2) and a secondary (1, null) whose b
      // is being set to 2 match.
      for (AbstractValueEntity key : getPrimaryKeys().getEntries()) {
         Object primaryValue = key.getValue(primaryContext);
         if (primaryValue == null) {
            // if primary key is null then element will never match
            return false;
         }
         Object secondaryValue = key == keyUpdating ? newValue : key.getValue(secondaryContext);
         if (secondaryValue == null) {
            return false;
         }
         if (!primaryValue.equals(secondaryValue)) {
            return false;
         }
      }
      return true;
   }

   // adjust element keys to existing or new empty primary elements.
   protected IDataContext recheckPrimaryContext(IDataContext secondaryContext, IDataContext context,
         AbstractValueEntity changingEntity, Object newValue) {
      // Aligns one secondary element with the primary by its keys. It returns the matching primary
      // element's context after swapping that element in, or null after a rejection. In every
      // other case, including no matching element or no parent context, it returns the given
      // element context.
      IDataContext primaryContext = derivePrimaryParentContext(context);
      if (primaryContext == null) {
         return context;
      }
      IDomainArrayEntity primaryEntity = getPrimaryEntity();

      // Ownership is computed before any change, because the insertions below make an owned id
      // shared.
      boolean isOwnedContext = isOwnedScopeId(primaryContext, context.getScopeId());

      List<IScopeId> primaryElementScopeIds = primaryEntity.getElementScopes(primaryContext);

      // The shield is raised for the whole adjustment and lowered in finally on every exit, the
      // early returns included.
      primaryContext.raiseShield(getPath());
      try {
         for (IScopeId elementScopeId : primaryElementScopeIds) {
            IDataContext elementContext = primaryContext.derive(elementScopeId);
            if (keysMatch(elementContext, context, changingEntity, newValue)) {
               // if keys match and updating scope id of primary element is not
               // equal to secondary element,
               // secondary element must be replaced -> at former index.
               if (!elementScopeId.equals(context.getScopeId())) {
                  // prepare situation: check if any secondary element syncs to
                  // primary element or
                  // if current primary element used by another secondary
                  // element.
                  List<IScopeId> secondaryElementScopeIds = getElementScopes(secondaryContext);
                  // Another element of this list already holds the matching primary element, and
                  // linking it twice is not allowed. The changing entity republishes its current
                  // value and sends a RejectionEvent, and null tells the caller to skip its write.
                  if (secondaryElementScopeIds.contains(elementScopeId)) {
                     // merge not useful, gentle reject!
                     if (changingEntity != null) {
                        IDataId dataId = context.createDataId(changingEntity.getId());
                        changingEntity.publishUpdate(context);
                        changingEntity.publishEvent(
                              context,
                              new RejectionEvent(getRejectionMessageCode(), dataId, newValue));
                     }
                     return null;
                  }
                  // merge local elements and content into new secondary
                  // element.
                  if (isOwnedContext) {
                     // Only an owned element carries its own data, so only then is that data
                     // merged into the primary element before the swap.
                     mergeChildrenScopes(elementContext, context);
                  }
                  // replace old context by new context
                  // indices must be detected the first time before doing
                  // changes...
                  int index = getElementIndex(secondaryContext, context.getScopeId());
                  insertElementScope(secondaryContext, index, elementScopeId, Propagation.MODEL_ADJUSTING);
                  removeElementScope(secondaryContext, index + 1, Propagation.MODEL);

                  return elementContext;
               }
               return context;
            }
         }

         // inserting new primary key result in a second element in the
         // primary!
         if (isOwnedContext && keysComplete(context, changingEntity, newValue)) {
            // find compatible existing but empty primary element
            int index = indexOfFirstCompatiblePrimaryElement(primaryContext, context,
                  getElementScopes(secondaryContext));
            if (index < 0) {
               // compatible existing primary element could not be found. So
               // append it to primary.
               primaryEntity.insertElementScope(primaryContext, primaryElementScopeIds.size(), context.getScopeId(),
                     Propagation.MODEL);
               return context;
            }
            primaryEntity.insertElementScope(primaryContext, index, context.getScopeId(), Propagation.MODEL_ADJUSTING);
            primaryEntity.removeElementScope(primaryContext, index + 1, Propagation.MODEL);
         }
         return context;
      } finally {
         primaryContext.lowerShield(getPath());
      }
   }

   @Override
   public boolean isElementEmpty(IDataContext context, IDataContext elementContext) {
      try {
         if (isActive(context)) {
            for (IDomainEntity child : getChildren()) {
               if (child.isRelevant() && !child.isEmpty(elementContext)) {
                  // primary keys are relevant, not empty!
                  return false;
               }
            }
         }
         return true;

      } catch (UninitializedEntityException e) {
         LOGGER.error("Unexpected", e);
         return true;
      }
   }

   /**
    * Index of the first element of this list that isElementEmpty accepts, or -1 when there is
    * none.
    */
   protected int indexOfFirstEmptyElement(IDataContext context) {
      List<IScopeId> elementScopeIds = getElementScopes(context);
      for (int i = 0; i < elementScopeIds.size(); i++) {
         boolean elementIsEmpty = true;
         IDataContext elementContext = context.derive(elementScopeIds.get(i));
         elementIsEmpty = isElementEmpty(context, elementContext);
         if (elementIsEmpty) {
            return i;
         }
      }
      return -1;
   }

   protected int indexOfFirstCompatiblePrimaryElement(IDataContext primaryContext, IDataContext otherElementContext,
         List<IScopeId> exclusionList) {
      List<IScopeId> elementScopeIds = getPrimaryEntity().getElementScopes(primaryContext);
      for (int i = 0; i < elementScopeIds.size(); i++) {
         IScopeId scopeId = elementScopeIds.get(i);
         if (!exclusionList.contains(scopeId)) {
            IDataContext elementContext = primaryContext.derive(scopeId);
            boolean elementIsEmpty = getPrimaryEntity().isElementEmpty(primaryContext, elementContext);
            if (elementIsEmpty) {
               if (BooleanUtils.toBoolean(getIgnoreIrrelevantPrimaryValues())
                     || elementsCompatible(elementContext, otherElementContext)) {
                  return i;
               }
            }
         }
      }
      return -1;
   }

   private boolean elementsCompatible(IDataContext targetContext, IDataContext sourceContext) {
      try {
         // With a reservation, every checked value that is filled in the target must equal the
         // source's value, and empty target values pass, so an empty check list accepts any
         // element. Without one, the same rule applies to non-relevant, non-calculated local value
         // children. An uninitialized register counts as compatible.
         if (getPrimaryElementReservation() != null) {
            for (DomainPath check : getPrimaryElementReservation().getCheck()) {
               IEntity entity = check.getEntity();
               if (!entity.isEmpty(targetContext)) {
                  IValueEntity valueEntity = (IValueEntity) entity;
                  Object targetValue = valueEntity.getValue(targetContext);
                  Object sourceValue = valueEntity.getValue(sourceContext);
                  if (!targetValue.equals(sourceValue)) {
                     return false;
                  }
               }
            }
            return true;
         } else {
            for (IDomainEntity child : getChildren()) {
               if (!child.isRelevant() && isLocalChild(child)) {
                  if (!child.isEmpty(targetContext)) {
                     if (child.isValueEntity()) {
                        IValueEntity valueEntity = (IValueEntity) child;
                        if (!valueEntity.isCalculated(targetContext)) {
                           Object targetValue = valueEntity.getValue(targetContext);
                           Object sourceValue = valueEntity.getValue(sourceContext);
                           if (!targetValue.equals(sourceValue)) {
                              return false;
                           }
                        }
                     }
                  }
               }
            }
            return true;
         }
      } catch (UninitializedEntityException e) {
         LOGGER.error("Unexpected", e);
         return true;
      }
   }

   private boolean isLocalChild(IDomainEntity entity) {
      // Membership test against the local children collection.
      return this.getLocalChildren().contains(entity);
   }

   protected void onHysteresisUpperChange(IDataContext context, IDependencyEvent event) {
      // Only VALUE or ACTIVE changes of the upper expression lead to a link check.
      if (event instanceof ChangeEvent) {
         ChangeEvent ce = (ChangeEvent) event;
         if (ce.isWhat(ChangeEvent.What.VALUE) || ce.isWhat(ChangeEvent.What.ACTIVE)) {
            checkHysteresisOn(context);
         }
      }
   }

   protected void onHysteresisLowerChange(IDataContext context, IDependencyEvent event) {
      // Only VALUE or ACTIVE changes of the lower expression lead to an unlink check.
      if (event instanceof ChangeEvent) {
         ChangeEvent ce = (ChangeEvent) event;
         if (ce.isWhat(ChangeEvent.What.VALUE) || ce.isWhat(ChangeEvent.What.ACTIVE)) {
            checkHysteresisOff(context);
         }
      }
   }

   protected void checkHysteresisOn(IDataContext elementContext) {
      // element context always refers to primary element context ?!!!
      IDataContext primaryContext = derivePrimaryParentContext(elementContext);
      if (primaryContext != null && primaryContext.isShieldDown(this.getPath())) {
         IScopeId elementScopeId = elementContext.getScopeId();
         if (!isOwnedScopeId(primaryContext, elementScopeId)) {
            // primary element is registered in the primary list - create
            // corresponding secondary element(s) of this
            List<IScopeId> secondaryScopeIds = deriveSecondaryScopeIds(primaryContext);
            // For each secondary scope referring to the primary parent, an element not yet linked
            // there is linked only if the upper expression evaluates to exactly Boolean.TRUE. A
            // null or any other value leaves it unlinked.
            for (IScopeId scopeId : secondaryScopeIds) {
               // check if element synced
               IDataContext secondaryContext = elementContext.derive(scopeId);
               if (getElementIndex(secondaryContext, elementScopeId) < 0) {
                  IDataContext hystContext = elementContext.deriveLocal(scopeId);
                  // element is not yet synced
                  Object value = getHysteresisUpper() != null && getHysteresisUpper().getValue() != null
                        ? getHysteresisUpper().eval(hystContext) : null;
                  if (Boolean.TRUE.equals(value)) {
                     // add an additional element to secondary
                     int index = indexOfFirstEmptyElement(secondaryContext);
                     // With no empty element to reuse, the primary element is appended at the end
                     // of the list.
                     if (index < 0) {
                        insertElementScope(
                              secondaryContext,
                              getElementScopes(secondaryContext).size(),
                              elementScopeId,
                              Propagation.MODEL);
                     } else {
                        // Reuses the first empty element: the primary id is inserted in front of
                        // it and the empty element, now at index + 1, is removed, which deletes it
                        // if it is owned.
                        insertElementScope(secondaryContext, index, elementScopeId, Propagation.MODEL_ADJUSTING);
                        removeElementScope(secondaryContext, index + 1, Propagation.MODEL);
                     }
                  }
               }
            }
         }
      }
   }

   // context points to primary element!
   protected void checkHysteresisOff(IDataContext elementContext) {
      // origin context refers to primary element context. 
      IDataContext primaryContext = derivePrimaryParentContext(elementContext);
      if (primaryContext != null && primaryContext.isShieldDown(this.getPath())) {

         IScopeId elementScopeId = elementContext.getScopeId();
         if (!isOwnedScopeId(primaryContext, elementScopeId)) {
            // primary element is registered in the primary list - remove
            // corresponding secondary element(s) of this
            List<IScopeId> secondaryScopeIds = deriveSecondaryScopeIds(primaryContext);
            for (IScopeId scopeId : secondaryScopeIds) {
               // check if element synced
               IDataContext secondaryContext = elementContext.derive(scopeId);
               if (getElementIndex(secondaryContext, elementScopeId) >= 0) {
                  // element is synced
                  IDataContext hystContext = elementContext.deriveLocal(scopeId);

                  Object value = getHysteresisLower() != null && getHysteresisLower().getValue() != null
                        ? getHysteresisLower().eval(hystContext) : Boolean.TRUE;
                  if (!Boolean.TRUE.equals(value)) {
                     int size = getElementScopes(secondaryContext).size();
                     // Appends a fresh element first when at or below the minimum, so the unlink
                     // cannot drop the list below it.
                     if (size <= getMinimumSize(secondaryContext)) {
                    	 insertNewElementScope(secondaryContext, size, Propagation.MODEL_ADJUSTING);
                     }   
                     // remove the element of the secondary
                     removeElementScope(secondaryContext, elementScopeId, Propagation.MODEL);
                  }
               }
            }
         }
      }
   }

   @Override
   protected void ensureScopes(IDataContext context) {
      // Stale ids are collected first and removed afterwards, so the list is not changed while it
      // is indexed.
      List<IScopeId> toRemove = new ArrayList<IScopeId>();
      IScopeList list = getDataItem(context);
      for (int i = 0; i < list.getSize(); i++) {
         IScopeId scopeId = list.get(i);
         if (!(context.getDataModel().scopeExists(scopeId))) {
            toRemove.add(scopeId);
         }
      }
      for (IScopeId scopeId : toRemove) {
         list.remove(scopeId);
         LOGGER.warn("A missing scope '{}' has been deleted.", scopeId);
      }
      // Pads the list with newly created scopes up to the minimum size. With minimum 3 and one
      // surviving element, two are created.
      for (int i = list.getSize(); i < getMinimumSize(context); i++) {
         IScope scope = createElementScope(context);
         list.add(i, scope.getId());
      }
      for (IScopeId scopeId : getElementScopes(context)) {
         ensureElementScopes(context.derive(scopeId));
      }
   }

   @Override
   public void ensureElementScopes(IDataContext elementContext) {
      IScopeManagingNode primaryEntity = (IScopeManagingNode) getPrimaryEntity();
      // Element scopes are shaped like primary elements, so the primary ensures their structure.
      primaryEntity.ensureElementScopes(elementContext);
   }

   @Override
   public void initializeElement(IDataContext context, IDataContext elementContext, boolean initializeChildren) {
      // The primary initializes the element without its children. This entity then initializes
      // every registered child, primary and local alike, in the element context.
      IScopeManagingNode primaryEntity = (IScopeManagingNode) getPrimaryEntity();
      primaryEntity.initializeElement(derivePrimaryContext(context), elementContext, false);
      if (initializeChildren) {
         try {
            for (IDomainEntity child : getChildren()) {
               ((AbstractNode) child).initialize(elementContext);
            }
         } catch (UninitializedEntityException e) {
            LOGGER.error("Unexpected", e);
         }
      }
   }

   @Override
   public void upgradeElement(IDataContext context, IDataContext elementContext, boolean upgradeChildren) {
      // The primary upgrades the element without children. For owned elements every registered
      // child is upgraded; for shared ones only the local children are.
      IScopeManagingNode primaryEntity = (IScopeManagingNode) getPrimaryEntity();
      IDataContext primaryContext = derivePrimaryContext(context);
      primaryEntity.upgradeElement(primaryContext, elementContext, false);
      if (upgradeChildren) {
         try {
            if (isOwnedScopeId(primaryContext, elementContext.getScopeId())) {
               for (IDomainEntity child : getChildren()) {
                  ((AbstractNode) child).upgrade(elementContext);
               }
            } else {
               for (IDomainEntity child : getLocalChildren()) {
                  ((AbstractNode) child).upgrade(elementContext);
               }
            }
         } catch (UninitializedEntityException e) {
            LOGGER.error("Unexpected", e);
         }
      }
   }

   protected void clearDescendantScopes(IDataContext elementContext) {
      // Does nothing for a scope that no longer exists. Otherwise it invalidates the scope, then
      // clears the keys' and local children's data in it.
      if (elementContext.scopeExists()) {
         elementContext.getScope().invalidate();
         for (AbstractValueEntity entity : getPrimaryKeys().getEntries()) {
            entity.clearScope(elementContext);
         }
         for (AbstractNode node : getLocalChildren()) {
            node.clearScope(elementContext);
         }
      }
   }

   @Override
   public boolean isScopeManager() {
      return true;
   }

   @Override
   protected void initialize(IDataContext context) {
      // Each element is initialized and rechecked against the primary keys before the inherited
      // initialization runs. A null or different context from the recheck is only logged.
      IScopeList list = getDataItem(context);
      for (IScopeId elementId : list.elements()) {
         IDataContext elementContext = context.derive(elementId);
         initializeElement(context, elementContext, true);
         IDataContext checkedContext = recheckPrimaryContext(context, elementContext, null, null);
         if (checkedContext == null || !(elementId.equals(checkedContext.getScopeId()))) {
            LOGGER.error("Element initialization delivers ambiguous primary relations: {}", this.getPath());
         }
      }
      super.initialize(context);
   }

   @Override
   protected void initializeDataItem(IDataContext context, IDataItem item) {
      // The list item itself always starts active and enabled.
      item.updateActive(true);
      item.updateEnabled(true);
   }

   @Override
   protected void upgrade(IDataContext context) {
      super.upgrade(context);
      for (IScopeId elementScopeId : getElementScopes(context)) {
         upgradeElement(context, context.derive(elementScopeId), true);
      }
   }

   @Override
   public void initializeHierarchy(IParentEntity parent) {
      // Rebuilds the register: keys are put unconditionally, then each local child's registerable
      // entities are added with the first occurrence winning and duplicates logged. Without keys
      // nothing is registered and an error is logged.
      super.initializeHierarchy(parent);
      // re-create containment map
      if (getPrimaryKeys() != null && !getPrimaryKeys().getEntries().isEmpty()) {
         for (AbstractValueEntity entity : getPrimaryKeys().getEntries()) {
            entity.initializeHierarchy(this);
            m_children.put(entity.getId(), entity);
         }
         for (AbstractNode node : getLocalChildren()) {
            node.initializeHierarchy(this);
            for (IDomainEntity entity : node.getRegisterableEntities()) {
               if (!m_children.containsKey(entity.getId())) {
                  m_children.put(entity.getId(), entity);
               } else {
                  LOGGER.warn("Ignoring second occurence of '{}'.", entity.getId());
               }
            }
         }
      } else {
         LOGGER.error("{}: missing or empty primaryKeys tag.", this.getId());
      }
   }

   @Override
   protected boolean dataItemRequired(IDataContext context) {
      return true;
   }

   @Override
   public List<IScopeId> evalParentScopeIds(IDataContext elementContext) {
      // Parent scopes of an element are those secondary scopes, among the ones referring to each
      // primary parent, whose list actually contains the element.
      List<IScopeId> result = new ArrayList<IScopeId>();
      List<IScopeId> primaryScopeIds = getPrimaryEntity().evalParentScopeIds(elementContext);
      for (IScopeId scopeId : primaryScopeIds) {
         IDataContext primaryContext = elementContext.derive(scopeId);
         List<IScopeId> secondaryScopeIds = deriveSecondaryScopeIds(primaryContext);
         for (IScopeId secondaryScopeId : secondaryScopeIds) {
            IDataContext secondaryContext = elementContext.derive(secondaryScopeId);
            if (getElementIndex(secondaryContext, elementContext.getScopeId()) >= 0) {
               result.add(secondaryScopeId);
            }
         }
      }
      return result;
   }

   @Override
   public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
      // Scope ids are shared with the primary, so it verifies them.
      return ((IDomainNode) getPrimaryEntity()).verifyScopeId(scopeId);
   }

   /**
    * Binds a local child to the primary child of the same id. Two listeners mirror events in both
    * directions. Each raises the target side's shield while forwarding, so when local forwards to
    * remote, the remote listener finds its shield raised and does not bounce the event back.
    */
   private class PrimaryValueDelegator implements IEntityDelegator {

      private final AbstractEntity m_localEntity;
      private final AbstractEntity m_remoteEntity;
      private final boolean m_isKey;

      public PrimaryValueDelegator(boolean isKey, AbstractEntity localEntity, AbstractEntity remoteEntity) {
         m_isKey = isKey;
         m_localEntity = localEntity;
         m_remoteEntity = remoteEntity;

         // Local to remote: runs only while the local shield is down, then republishes the remote
         // entity and propagates the same event under the remote shield.
         m_localEntity.getDependencySpace().addDependant(new IDependent() {
            @Override
            public void update(Object source, IDataContext context, IDependencyEvent event) {
               // in case applied events are linked to the scope of modifying
               // entity,
               if (context.isShieldDown(m_localEntity.getPath())) {
                  // apply update and propagate event to remote.
                  try {
                     context.raiseShield(m_remoteEntity.getPath());
                     // submit given event to the remote dependency space!
                     m_remoteEntity.publishUpdate(context);
                     m_remoteEntity.getDependencySpace().propagate(m_remoteEntity, context, event);
                  } finally {
                     context.lowerShield(m_remoteEntity.getPath());
                  }
               }
            }
         });

         // Remote to local: the mirror case, guarded by the remote shield and forwarding under the
         // local shield.
         m_remoteEntity.getDependencySpace().addDependant(new IDependent() {
            @Override
            public void update(Object source, IDataContext context, IDependencyEvent event) {
               // in case applied events are linked to the scope of modifying
               // entity,
               if (context.isShieldDown(m_remoteEntity.getPath())) {
                  // apply update and propagate event to local.
                  try {
                     context.raiseShield(m_localEntity.getPath());
                     // submit given event to the local dependency space!
                     m_localEntity.publishUpdate(context);
                     m_localEntity.getDependencySpace().propagate(m_localEntity, context, event);
                  } finally {
                     context.lowerShield(m_localEntity.getPath());
                  }
               }
            }
         });
      }

      @Override
      public AbstractEntity getRemoteEntity() {
         return m_remoteEntity;
      }

      @Override
      public boolean updateValue(IDataContext context, Object value, Propagation propagation) {
         // in case of a key value update, remote key is updated before and the local key is updated as result of the
         // remote key update.
         if (m_isKey && propagation == Propagation.USER) {
            // replace primary element
            boolean updated = false;
            List<IScopeId> secondaryScopeIds = evalParentScopeIds(context);
            for (IScopeId scopeId : secondaryScopeIds) {
               IDataContext secondaryContext = context.derive(scopeId);
               // recheck the old secondary document and do origin update.
               IDataContext updateContext =
                     recheckPrimaryContext(secondaryContext, context, (AbstractValueEntity) m_localEntity, value);
               if (updateContext != null) {
                  updated |= ((IDomainValueEntity) m_remoteEntity).updateValue(updateContext, value, propagation);
               }
            }
            return updated;
         } else {
            return ((IDomainValueEntity) m_remoteEntity).updateValue(context, value, propagation);
         }
      }

      @Override
      public boolean updateValue(IDataContext context, String key, Object value, Propagation propagation) {
         return ((IDomainValueEntity) m_remoteEntity).updateValue(context, key, value, propagation);
      }

      @Override
      public boolean updateProperty(IDataContext context, String key, String value, Propagation propagation) {
         return ((IDomainValueNode) m_remoteEntity).updateProperty(context, key, value, propagation);
      }

      @Override
      public boolean updateDefaultValue(IDataContext context, Object value, boolean dynamic, Propagation propagation) {
         return ((IDomainValueNode) m_remoteEntity).updateDefaultValue(context, value, dynamic, propagation);
      }
   }

   @Override
   public boolean isArrayEntity() {
      return true;
   }

   protected int getMinimumSize(IDataContext context) {
      // Minimum size from the constraints, or 0 when there are no constraints or no minimum is
      // set.
      if ((getConstraints() != null) && (getConstraints().getMinimumSize() != null)) {
         return getConstraints().getMinimumSize();
      } else {
         return 0;
      }
   }

   @Override
   public boolean isEmpty(IDataContext context) {
      // empty if no element contains values.
      for (IScopeId scopeId : getElementScopes(context)) {
         if (!isElementEmpty(context, context.derive(scopeId))) {
            return false;
         }
      }
      return true;
   }

   @Override
   public String getRejectionMessageCode() {
      // The inherited code is used unless it is null or empty.
      String code = super.getRejectionMessageCode();
      if (code != null && code.length() > 0) {
         return code;
      }
      return DEFAULT_REJECTION_MESSAGE_CODE;
   }

   @Override
   public boolean isEntryFixed(IDataContext entryContext) {
      return entryContext.getScope().isFixed();
   }

   @Override
   public void updateEntryFixed(IDataContext entryContext, boolean fixed) {
      LOGGER.info("method updateEntryFixed is not (yet) implemented");
   }

   @Override
   public List<IScopeId> collectCreatedScopeIds(IDataContext context) {
      List<IScopeId> result = new ArrayList<IScopeId>(getElementScopes(context));
      if (m_secondaries != null) {
         Set<IScopeId> secondaries = new HashSet<IScopeId>();
         for (IParentEntity secondary : m_secondaries) {
            secondaries.addAll(((IScopeManagingNode) secondary).collectSecondaryElementScopeIds(context));
         }
         secondaries.removeAll(result);
         result.addAll(secondaries);
      }
      return result;
   }

   @Override
   public void addSecondary(IParentEntity secondary) {
      if (m_secondaries == null) {
         m_secondaries = new ArrayList<IParentEntity>();
      }
      m_secondaries.add(secondary);
   }

   @Override
   public Set<IScopeId> collectSecondaryElementScopeIds(IDataContext primaryContext) {
      Set<IScopeId> result = new HashSet<IScopeId>();
      List<IScopeId> secondaryScopeIds = getPrimary().evalInverseScopeIds(primaryContext);
      for (IScopeId scopeId : secondaryScopeIds) {
         IDataContext context = primaryContext.derive(scopeId);
         result.addAll(getElementScopes(context));
         if (m_secondaries != null) {
            for (IParentEntity secondary : m_secondaries) {
               result.addAll(((IScopeManagingNode) secondary).collectSecondaryElementScopeIds(context));
            }
         }
      }
      return result;
   }

   // ************************************** active/inactive    
   @Override
   public boolean updateActive(IDataContext context, boolean value, Propagation propagation) {
      // After a successful inherited update, only owned elements are updated; shared ones are left
      // to the primary. value is and-ed with isActive(context) on each owned element, so once
      // false it stays false for the later ones. Where a scope's flag changes, a STATE_CHANGED
      // scope update is published, the event is propagated and the children's active state is
      // refreshed.
      boolean result = super.updateActive(context, value, propagation);
      if (result) {
         IDataContext primaryContext = derivePrimaryContext(context);
         for (IScopeId elementScopeId : getElementScopes(context)) { // TODO iterate on separate list to be safe
            if (isOwnedScopeId(primaryContext, elementScopeId)) {
               IDataContext elementContext = context.derive(elementScopeId);
               value &= isActive(context);
               if (elementContext.getScope().updateActive(value)) {
                  int idx = getElementIndex(context, elementContext.getScopeId());
                  publishScopeUpdate(
                        context,
                        new IUpdateList.ScopeChange(
                              elementContext.getScopeId(),
                              IUpdateList.ScopeChange.What.STATE_CHANGED,
                              idx));
                  getDependencySpace().propagate(
                        this,
                        context,
                        new ScopeEvent(
                              ScopeEvent.ScopeEventType.STATE_CHANGED,
                              Propagation.MODEL,
                              elementContext.getScopeId(),
                              idx));
                  try {
                     for (IDomainEntity child : getChildren()) {
                        ((IDomainNode) child).updateActive(elementContext);
                     }
                  } catch (UninitializedEntityException e) {
                     LOGGER.warn("Unexpected.", e);
                  }
               }
            }
         }
      }
      return result;
   }

   public void addMissingChild(IDataContext context, IScopeId scopeId) {
      // Link check for one primary element, addressed by deriving the id from the given context.
      checkHysteresisOn(context.derive(scopeId));
   }

   public void upgradeFeature(IDataContext context) {
      // add missing secondary elements and remove empty elements
      for (IScopeId scopeId : getPrimaryEntity().getElementScopes(context)) {
         checkHysteresisOn(context.derive(scopeId));
         checkHysteresisOff(context.derive(scopeId));
      }
   }
}
