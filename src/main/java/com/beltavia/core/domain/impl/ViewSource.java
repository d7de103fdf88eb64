/*
 * Fills one slice of a view's output list from the elements of a referenced entity, keeps only the
 * elements that the optional filter accepts, and copies values into each output element through
 * its entries. The ids of accepted source elements are kept in source order in a list stored in
 * the view scope under this source's data id. Position i in that list is output element offset +
 * i, where the parent view supplies the offset. initializeHierarchy must run before
 * setDomainContext, which parses the reference and filter and registers dependants. Through those
 * dependants, reference, filter and expression changes turn into accept, reject, move or rebuild
 * steps.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.IScopeSwitcher;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;
import com.beltavia.core.domain.jaxb.ViewSourceType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewSource extends ViewSourceType implements IExpressionParserTarget, IScopeSwitcher {
  private static final Logger LOGGER = LoggerFactory.getLogger(ViewSource.class);
  @XmlTransient
  private ViewEntity m_parent;
  @XmlTransient
  private String m_dataId;

  /**
   * Must run before setDomainContext and every data method, since they read the parent and the
   * data id; it also links each entry back to this source.
   */
  public void initializeHierarchy(ViewEntity view, int index) {
    m_parent = view;
    m_dataId = view.getId() + "." + index;

    for (ViewSourceEntry entry : getEntries()) {
      entry.initializeHierarchy(this);
    }
  }

  /**
   * Builds the initial output: each source element is tested against the filter, accepted ones get
   * an output element with mapped values, and rejected ones lose any earlier acceptance. Passing
   * upgrade true lets an element already in the accepted list be remapped onto its existing output
   * element.
   */
  public void initialize(IDataContext context) {
    IDataContext srcContext = getReference().deriveDataContext(context);
    for (IScopeId srcElementScopeId : getReferenceEntity().getElementScopes(srcContext)) {
      IDataContext srcElementContext = srcContext.derive(srcElementScopeId);
      boolean elementAccepted = elementAccepted(context, srcElementContext);

      if (elementAccepted) {
        acceptElement(context, srcContext, srcElementContext, true);
      } else {
        rejectElement(context, srcElementScopeId);
      }
    }
  }

  /**
   * Resynchronises an existing view scope with the current reference: present elements are
   * accepted or rejected as in initialize, with upgrade remapping those already accepted, and then
   * accepted ids no longer among the source elements are rejected.
   */
  public void upgrade(IDataContext context) {
    IDataContext srcContext = getReference().deriveDataContext(context);
    List<IScopeId> srcScopeIds = getReferenceEntity().getElementScopes(srcContext);

    for (IScopeId srcElementScopeId : srcScopeIds) {
      IDataContext srcElementContext = srcContext.derive(srcElementScopeId);
      boolean elementAccepted = elementAccepted(context, srcElementContext);
      if (elementAccepted) {
        acceptElement(context, srcContext, srcElementContext, true);
      } else {
        rejectElement(context, srcElementContext.getScopeId());
      }

    }
    List<IScopeId> acceptedScopeIds = getAcceptedScopeIds(context).elements();
    // Runs from the last accepted id to the first, so removing an id never shifts the positions of
    // the ids still to be checked.
    for (int i = acceptedScopeIds.size() - 1; i >= 0; i--) {
      IScopeId scopeId = acceptedScopeIds.get(i);
      if (!srcScopeIds.contains(scopeId)) {
        rejectElement(context, scopeId);
      }
    }
  }

  /**
   * If the reference is missing or fails to parse, the method returns early, so no filter is
   * parsed and the entries never get their domain context; a filter error is only logged, and the
   * entries are still set up.
   */
  protected void setDomainContext(IDomainContext context) {
    if (getReference() == null || getReference().getValue() == null) {
      LOGGER.error("{} Missing or empty reference-path.", getParent().getId());
      return;
    }
    try {
      // the reference is set an entity on the same parent as the parent of this view
      getReference().parse(context, this, getParent().getParent());
      // Changes to the referenced elements reach onReferenceChange through this dependant.
      getReference().getReference().getDependencySpace().addDependant(new IDependent() {
        @Override
        public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
          ViewSource.this.onReferenceChange(dataContext, event);
        }
      });
    } catch (ParseException e) {
      LOGGER.error(
          getParent().getId() + " - Invalid reference-path: " + getReference().getValue(), e);
      return;
    }

    if (getFilter() != null && getFilter().getValue() != null) {
      try {
        // The filter is evaluated per source element, so it is parsed against the referenced
        // entity; a reference that is not a parent entity ends in the ClassCastException branch
        // below.
        getFilter().parse(context, this, (IParentEntity) getReference().getEntity());
        getFilter().getExpression().getDependencySpace().addDependant(new IDependent() {
          @Override
          public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
            ViewSource.this.onFilterChange(dataContext, event);
          }
        });
      } catch (ParseException e) {
        LOGGER.error(
            getParent().getId() + " - Invalid reference-filter-expression: "
                + getFilter().getValue(), e);
      } catch (ClassCastException e) {
        LOGGER.error(getParent().getId() + " - ViewSource reference is not a parent entity: "
            + getReference().getValue(), e);
      }
    }

    for (ViewSourceEntry entry : getEntries()) {
      entry.setDomainContext(context);
    }

  }

  public ViewEntity getParent() {
    return m_parent;
  }

  public String getDataId() {
    return m_dataId;
  }

  /**
   * Added, moved and before-removed scope events touch one element; a list change, or a change
   * event on the active flag, rebuilds the whole slice; state changes and other events are
   * ignored.
   */
  protected void onReferenceChange(IDataContext context, IDependencyEvent event) {
    if (event instanceof ScopeEvent) {
      ScopeEvent scev = (ScopeEvent) event;
      switch (scev.getType()) {
        case ADDED:
          onReferenceScopeAdded(context, scev);
          break;
        case MOVED:
          onReferenceScopeMoved(context, scev);
          break;
        case BEFORE_REMOVED:
          onReferenceScopeRemoved(context, scev);
          break;
        case LIST_CHANGED:
          onReferenceScopeListChanged(context, event);
          break;
        case STATE_CHANGED:
          onReferenceScopeStateChanged(context, scev);
          break;
        default:
          break;
      }
    } else if (event instanceof ChangeEvent) {
      ChangeEvent cev = (ChangeEvent) event;
      if (cev.isWhat(ChangeEvent.What.ACTIVE)) {
        onReferenceScopeListChanged(context, event);
      }
    }
  }

  /**
   * A new element is accepted only when the filter passes, and with upgrade false an id that is
   * already accepted is left untouched; a rejected new element needs no action because it was
   * never accepted.
   */
  protected void onReferenceScopeAdded(IDataContext context, ScopeEvent event) {
    IDataContext srcElementContext = context.derive(event.getScopeId());
    IDataContext srcContext = getReference().deriveDataContext(context);
    boolean elementAccepted = elementAccepted(context, srcElementContext);
    if (elementAccepted) {
      acceptElement(context, srcContext, srcElementContext, false);
    }
  }

  /**
   * Only elements that are already accepted are moved. Example: accepted [a, c], offset 3, and c
   * moves before a in the source; the old local index is 1 and the new one 0, so the output
   * element at 4 moves to 3 and the list becomes [c, a].
   */
  protected void onReferenceScopeMoved(IDataContext context, ScopeEvent event) {
    int localOutputIndex = getLocalOutputIndex(context, event.getScopeId());
    if (localOutputIndex >= 0) {
      IDataContext srcContext = getReference().deriveDataContext(context);

      // evaluate new local output index
      int newLocalOutputIndex = calculateLocalOutputIndex(context, srcContext, event.getScopeId());
      if (newLocalOutputIndex != localOutputIndex) {
        int outputOffset = getParent().getOutputOffset(this, context);
        IScopeId elementScopeId =
            getParent().getElementScope(context, outputOffset + localOutputIndex);
        getParent().moveElementScope(context, elementScopeId, outputOffset + newLocalOutputIndex,
            Propagation.MODEL);
        IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
        // The accepted list is reordered after the output move so that it stays aligned with the
        // output positions.
        acceptedScopeIds.remove(event.getScopeId());
        acceptedScopeIds.add(newLocalOutputIndex, event.getScopeId());
      }
    }
  }

  /**
   * Handled before the element disappears, so its accepted index and output element can still be
   * found and released.
   */
  protected void onReferenceScopeRemoved(IDataContext context, ScopeEvent event) {
    rejectElement(context, event.getScopeId());
  }

  /**
   * Rebuilds this source's slice from scratch: it releases every output element the source owns,
   * empties the accepted list and tests all current source elements again.
   */
  protected void onReferenceScopeListChanged(IDataContext context, IDependencyEvent event) {
    // remove the current elements:
    IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
    int outputOffset = getParent().getOutputOffset(this, context);
    // Releases as many elements as there are accepted ids, each time at the slice's starting
    // offset.
    for (int i = 0; i < acceptedScopeIds.getSize(); i++) {
      getParent().releaseOutputElement(context, outputOffset);
    }
    // make sure the list of reference is cleared before processing, so not confusing empty elements
    // will be created.
    acceptedScopeIds.updateValue(null);

    // add the new elements:
    IDataContext srcContext = getReference().deriveDataContext(context);
    for (IScopeId srcElementId : getReferenceEntity().getElementScopes(srcContext)) {
      IDataContext srcElementContext = srcContext.derive(srcElementId);
      boolean elementAccepted = elementAccepted(context, srcElementContext);

      if (elementAccepted) {
        acceptElement(context, srcContext, srcElementContext, false);
      } else {
        rejectElement(context, srcElementId);
      }
    }

  }

  protected void onReferenceScopeStateChanged(IDataContext context, ScopeEvent event) {
    // state changes of the reference scopes are not handled
  }

  protected int getOutputSize(IDataContext context) {
    return context.getScope().getList(getDataId()).getSize();
  }

  /**
   * Counts the accepted ids that come before the element in source order, which gives its position
   * in the slice. Example: source [a, b, c, d] with accepted [a, c] gives 2 for d and 1 for b.
   * Returns -1 when the element is not among the source elements.
   */
  protected int calculateLocalOutputIndex(IDataContext context, IDataContext srcContext,
      IScopeId srcElementId) {
    IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
    List<IScopeId> srcScopeIds = getReferenceEntity().getElementScopes(srcContext);
    int index = 0;
    for (IScopeId srcScopeId : srcScopeIds) {
      if (srcScopeId.equals(srcElementId)) {
        return index;
      }
      if (acceptedScopeIds.indexOf(srcScopeId) >= 0) {
        index++;
      }
    }
    LOGGER.trace("{} - view is trying to insert/move non-existant src scope-id: {}", getDataId(),
        srcElementId);
    return -1;

  }

  /**
   * Returns -1 both when the id is already accepted and when it is not in the source, so the
   * result alone cannot tell these cases apart; an id is never added twice.
   */
  protected int addAcceptedScopeId(IDataContext context, IDataContext srcContext,
      IScopeId srcElementId) {
    IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
    if (acceptedScopeIds.indexOf(srcElementId) >= 0) {
      return -1;
    }
    int newLocalIndex = calculateLocalOutputIndex(context, srcContext, srcElementId);
    if (newLocalIndex >= 0) {
      acceptedScopeIds.add(newLocalIndex, srcElementId);
    }
    return newLocalIndex;
  }

  /**
   * When the scope has no item under the data id yet, the list returned is first marked active and
   * enabled.
   */
  private IScopeList getAcceptedScopeIds(IDataContext context) {
    IScope scope = context.getScope();
    if (!scope.hasItem(getDataId())) {
      IScopeList list = scope.getList(getDataId());
      list.updateActive(true);
      list.updateEnabled(true);
      return list;
    } else {
      return scope.getList(getDataId());
    }
  }

  /**
   * Returns the index the id held before removal, or a negative value if it was not accepted, so
   * rejectElement knows which output element to release.
   */
  protected int removeAcceptedScopeId(IDataContext context, IScopeId srcElementId) {
    int localIndex = getLocalOutputIndex(context, srcElementId);
    if (localIndex >= 0) {
      IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
      acceptedScopeIds.remove(srcElementId);
    }
    return localIndex;
  }

  /**
   * Returns the index of the source element in the list of accepted scope ids, or a negative
   * value if it is not accepted.
   */
  protected int getLocalOutputIndex(IDataContext context, IScopeId srcElementId) {
    IScopeList acceptedScopeIds = getAcceptedScopeIds(context);
    return acceptedScopeIds.indexOf(srcElementId);
  }

  /**
   * Returns a list of the entries in the output, which have data derived from the entity
   * identified by the supplied source element context.
   */
  protected List<IScopeId> getOutputElementScopeIds(IDataContext srcElementContext) {
    List<IScopeId> result = new ArrayList<IScopeId>();
    // For each parent scope of the source element, the inverse reference yields the view scopes
    // that reach it; only view scopes that accepted the element contribute their output element,
    // found at offset plus accepted index.
    List<IScopeId> srcScopeIds = getReferenceEntity().evalParentScopeIds(srcElementContext);
    for (IScopeId srcScopeId : srcScopeIds) {
      IDataContext srcContext = srcElementContext.derive(srcScopeId);
      List<IScopeId> scopeIds = getReference().evalInverseScopeIds(srcContext);
      for (IScopeId scopeId : scopeIds) {
        IDataContext context = srcElementContext.derive(scopeId);
        int index = getLocalOutputIndex(context, srcElementContext.getScopeId());
        if (index >= 0) {
          int outputOffset = getParent().getOutputOffset(this, context);
          result.add(getParent().getElementScope(context, index + outputOffset));
        }
      }
    }
    return result;
  }

  /**
   * Re-runs the filter for one source element in every view scope that reaches it and accepts or
   * rejects it there; with upgrade false, an element that is already accepted keeps its current
   * values.
   */
  protected void onFilterChange(IDataContext srcElementContext, IDependencyEvent event) {
    List<IScopeId> srcScopeIds = getReferenceEntity().evalParentScopeIds(srcElementContext);
    for (IScopeId srcScopeId : srcScopeIds) {
      IDataContext srcContext = srcElementContext.derive(srcScopeId);
      List<IScopeId> scopeIds = getReference().evalInverseScopeIds(srcContext);
      for (IScopeId scopeId : scopeIds) {
        IDataContext context = srcElementContext.derive(scopeId);
        boolean elementAccepted = elementAccepted(context, srcElementContext);
        if (elementAccepted) {
          acceptElement(context, srcContext, srcElementContext, false);
        } else {
          rejectElement(context, srcElementContext.getScopeId());
        }
      }
    }
  }

  protected IParentEntity getReferenceEntity() {
    return (IParentEntity) getReference().getEntity();
  }

  /**
   * Without a filter every element is accepted; with one, only a result equal to Boolean.TRUE
   * accepts, so null or non-boolean results reject. The filter runs in the source element's
   * context with the view scope id set as local.
   */
  protected boolean elementAccepted(IDataContext context, IDataContext srcElementContext) {
    if (getFilter() != null) {
      Object filterValue =
          getFilter().eval(srcElementContext.deriveLocal(context.getScopeId()));
      return Boolean.TRUE.equals(filterValue);
    }
    return true;
  }

  /**
   * A newly accepted element gets an output element at offset plus its local index, and every
   * entry maps its values into it. If the element was already accepted and upgrade is set, its
   * existing output element is reused, or allocated if the slot is empty, and then remapped.
   */
  protected void acceptElement(IDataContext context, IDataContext srcContext,
      IDataContext srcElementContext, boolean upgrade) {
    int localOutputIndex = addAcceptedScopeId(context, srcContext, srcElementContext.getScopeId());
    if (localOutputIndex >= 0) {
      IDataContext elementContext =
          getParent().allocateOutputElement(context,
              getParent().getOutputOffset(this, context) + localOutputIndex);

      for (ViewSourceEntry entry : getEntries()) {
        entry.map(elementContext, srcElementContext);
      }
    } else if (upgrade) {
      // addAcceptedScopeId returned -1, so this lookup tells an element that is already accepted
      // from one that is absent from the source.
      localOutputIndex = getLocalOutputIndex(context, srcElementContext.getScopeId());
      if (localOutputIndex >= 0) {
        IScopeId elementScopeId =
            getParent().getElementScope(context,
                getParent().getOutputOffset(this, context) + localOutputIndex);
        IDataContext elementContext;
        if (elementScopeId != null) {
          elementContext = context.derive(elementScopeId);
        } else {
          elementContext =
              getParent().allocateOutputElement(context,
                  getParent().getOutputOffset(this, context) + localOutputIndex);
        }
        for (ViewSourceEntry entry : getEntries()) {
          entry.map(elementContext, srcElementContext);
        }
      }
    }
  }

  /**
   * An element that was not accepted is ignored; otherwise its id is dropped and the output
   * element at offset plus its old index is released.
   */
  protected void rejectElement(IDataContext context, IScopeId srcElementId) {
    int localOutputIndex = removeAcceptedScopeId(context, srcElementId);
    if (localOutputIndex >= 0) {
      getParent().releaseOutputElement(context,
          getParent().getOutputOffset(this, context) + localOutputIndex);
    }
  }

  public void updateAllocated(IDataContext elementContext, boolean allocated) {
    for (ViewSourceEntry entry : getEntries()) {
      entry.updateAllocated(elementContext, allocated);
    }
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(getClass().getSimpleName());
    result.append("[").append(getDataId());
    result.append(", ref=").append(getReference());
    result.append(", filter=").append(getFilter());
    result.append("]");
    return result.toString();
  }

  @Override
  public String getIdentification() {
    return getParent().getIdentification() + "/" + getDataId();
  }


  @Override
  public IParentEntity getScopeHolder() {
    return getParent().getScopeHolder();
  }

  /**
   * Returns the reference entity's element scopes only when the local context resolves to exactly
   * one reference scope; otherwise it returns an empty list.
   */
  @Override
  public List<IScopeId> evalRemoteScopeIds(IDataContext localContext) {
    IDataContext remoteContext = deriveReferenceEntityContext(localContext);
    if (remoteContext != null) {
      return getReferenceEntity().getElementScopes(remoteContext);
    }
    return Collections.emptyList();
  }

  /**
   * A remote context already tied to a local scope answers with that scope alone; otherwise, view
   * scopes are collected through each parent scope of the referenced element and the inverse
   * reference.
   */
  @Override
  public List<IScopeId> evalLocalScopeIds(IDataContext remoteContext) {
    if (remoteContext.getCurrentLocalScopeId() != null) {
      return remoteContext.getCurrentLocalScopeId().asList();
    }

    List<IScopeId> result = new ArrayList<IScopeId>();
    List<IScopeId> referenceScopeIds = getReferenceEntity().evalParentScopeIds(remoteContext);
    for (IScopeId scopeId : referenceScopeIds) {
      IDataContext primaryContext = remoteContext.derive(scopeId);
      List<IScopeId> secondaryScopeIds = evalViewScopeIds(primaryContext);
      result.addAll(secondaryScopeIds);
    }
    return result;
  }

  /**
   * Zero reference scope ids give null without any log entry; more than one logs an error and also
   * gives null, since the relation must be one to one.
   */
  protected IDataContext deriveReferenceEntityContext(IDataContext context) {
    List<IScopeId> referenceScopeIds = getReference().getReference().evalScopeIds(context);
    if (referenceScopeIds.size() == 1) {
      return context.derive(referenceScopeIds.get(0));
    } else if (referenceScopeIds.size() > 1) {
      LOGGER
          .error(
              "View source to reference relation must be 1:1. Reference returned {} reference scope ids.",
              referenceScopeIds.size());
    }
    return null;
  }

  protected List<IScopeId> evalViewScopeIds(IDataContext referenceContext) {
    return getReference().getReference().evalInverseScopeIds(referenceContext);
  }
}
