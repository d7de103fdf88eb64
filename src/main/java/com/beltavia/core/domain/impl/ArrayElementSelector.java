/*
 * Selects one element of a primary array entity and exposes it as a single nested scope under each
 * context scope. The index comes from an index expression and is stored as a decimal item, named
 * after this node's id, in the current scope. Proxies stand in for the primary array's children
 * inside that element scope; each maps a context back to the selected primary element and forwards
 * reads and writes to the primary entity there. setDomainContext must run first, since it parses
 * both expressions, builds the proxy tree and registers dependants. Changes to the index or to the
 * primary array become update-list entries and dependency propagation on this node and its
 * proxies.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateEvent;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.api.IUpdateList.ScopeChange;
import com.beltavia.core.domain.api.IUpdateList.ScopeChange.What;
import com.beltavia.core.domain.constraints.IArrayConstraints;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.constraints.IDateConstraints;
import com.beltavia.core.domain.constraints.IDecimalConstraints;
import com.beltavia.core.domain.constraints.IStringConstraints;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.DefaultDependencySpaceImpl;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.dependency.ScopeEvent.ScopeEventType;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.jaxb.ArrayElementSelectorType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayElementSelector extends ArrayElementSelectorType implements
	IDomainParentEntity, IMergeable, IScopeSelectingNode {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArrayElementSelector.class);

    /**
     * Array entity that the primary path resolves to. It is set in setDomainContext only when the
     * parsed entity is an IDomainArrayEntity; otherwise it stays null.
     */
    @XmlTransient
    private IDomainArrayEntity m_primary;

    @XmlTransient
    private final Map<String, DomainEntityProxy> m_children = new HashMap<>();

    /**
     * Set at the very start of setDomainContext, before any parsing, so a second call returns at
     * once even if the first call stopped early on an error.
     */
    @XmlTransient
    private boolean m_initialized;

    @Override
    public IEntity getRoot() {
	return getParent().getRoot();
    }

    @Override
    public String getPath() {
	// Path is the parent's path plus "/" and this id; for example, parent path "/a/b" and id "sel"
	// give "/a/b/sel". The proxies build their paths on top of this.
	return getParent().getPath() + "/" + getId();
    }
    
    /**
     * The element scope id is the context scope id extended by an entry for this node's id with
     * index 0. getElementScope, getElementScopes and getElementIndex derive the same id, and all
     * of them must stay in agreement.
     */
    private IScopeId deriveElementScopeId(IDataContext context) {
	return context.getScopeId().deriveChildId(getId(), 0);
    }

    @Override
    protected void ensureScopes(IDataContext context) {
	// Creates the element scope only when it is absent, marking it active and enabled. An existing
	// scope keeps its state, so repeated calls are harmless. Each child proxy then creates its own
	// nested scopes under the element scope.
	IDataContext childContext = context.derive(deriveElementScopeId(context));
	if (!childContext.scopeExists()) {
	    IScope scope = context.getDataModel().createScope(childContext.getScopeId());
	    scope.updateActive(true);
	    scope.updateEnabled(true);
	}
	for (DomainEntityProxy child : m_children.values()) {
	    child.ensureScopes(childContext);
	}
    }

    @Override
    public Object eval(IDataContext context) {
	// The evaluated value of this node is the list of its element scopes, which always holds
	// exactly one id.
	return getElementScopes(context);
    }

    @Override
    public Object eval(IDataContext context, String key) {
	return null;
    }

    @Override
    public boolean isEnabled(IDataContext context) {
	// The enabled state is read from the scope of the selected primary element, not from this
	// node's own element scope. With no selection (a null id) the node counts as disabled.
	IScopeId selectedScopeId = getSelectedScopeId(context);
	if (selectedScopeId != null) {
	    IDataContext selectedEntryContext = context.derive(selectedScopeId);
	    return selectedEntryContext.getScope().isEnabled();
	}
	return false;
    }

    @Override
    public boolean isEmpty(IDataContext context) {
	// Emptiness is decided by the primary array's per-element check for the selected element. With
	// no selection the node counts as empty.
	IScopeId selectedScopeId = getSelectedScopeId(context);
	if (selectedScopeId != null) {
	    IDataContext selectedEntryContext = context.derive(selectedScopeId);
	    return m_primary.isElementEmpty(derivePrimaryContext(context), selectedEntryContext);
	}
	return true;
    }

    @Override
    public boolean isElementEmpty(IDataContext context, IDataContext elementContext) {
	// Only element 0 exists, so any other element context counts as empty. The element's emptiness
	// is then the selector's own emptiness in the owner context.
	if (getElementScope(context, 0).equals(elementContext.getScopeId())) {
	    return isEmpty(context);
	}
	return true;
    }

    @Override
    public boolean isActive(IDataContext context) {
	// Like isEnabled, the active state mirrors the selected primary element's scope. No selection
	// means inactive.
	IScopeId selectedScopeId = getSelectedScopeId(context);
	if (selectedScopeId != null) {
	    IDataContext selectedEntryContext = context.derive(selectedScopeId);
	    return selectedEntryContext.getScope().isActive();
	}
	return false;
    }

    @Override
    public boolean isRelevant() {
	// BooleanUtils maps a missing value to false, so the node is relevant only when the relevant
	// attribute is explicitly true.
	return BooleanUtils.toBoolean(getRelevant());
    }

    @Override
    public IDependencySpace getDependencySpace() {
	// The node is its own dependency space. Dependants registered on it receive the propagations
	// made by updateIndex and onPrimaryChange.
	return this;
    }

    @Override
    public int getScopeDepth() {
	// The element scope adds one level below the parent; for example, a parent at depth 2 puts
	// this node at depth 3. verifyScopeId and adjustElementScopeId rely on this depth.
	return getParent().getScopeDepth() + 1;
    }

    @Override
    public IDomainEntity getChild(String childId)
	    throws UninitializedEntityException {
	// Before setDomainContext has run, lookups throw. Afterwards, an id without a proxy (such as a
	// skipped interface implementation) gives null.
	if (!m_initialized) {
	    throw new UninitializedEntityException(this);
	}
	return m_children.get(childId);
    }
    
    @Override
    public IScopeId getElementScope(IDataContext context, int index) {
	// Only index 0 is valid. For example, index 1 returns null, because the node holds exactly one
	// element.
	if (index == 0) {
	    return context.getScopeId().deriveChildId(getId(), 0);
	}
	return null;
    }

    @Override
    public List<IScopeId> getElementScopes(IDataContext context) {
	return context.getScopeId().deriveChildId(getId(), 0).asList();
    }

    @Override
    public int getElementIndex(IDataContext context, IScopeId scopeId) {
	// Returns 0 for this node's own element scope and -1 for any other scope id.
	if (scopeId.equals(context.getScopeId().deriveChildId(getId(), 0))) {
	    return 0;
	}
	return -1;
    }

    @Override
    public List<IDomainEntity> getRegisterableEntities() {
	// Only the selector itself is registered. Its proxies are reached through getChild and
	// getChildren.
	return Collections.<IDomainEntity>singletonList(this);
    }

    @Override
    public boolean isScopeManager() {
	return true;
    }

    /*
     * implementation of IDomainNode
     */
    @Override
    public IDomainModel getModel() {
	// The cast throws ClassCastException if the root entity is not an IDomainModel.
	return (IDomainModel) getRoot();
    }

    @Override
    public IDomainNode findNode(int level, String[] ids) {
	// Resolves ids from position level onward, one segment at a time: ".." steps to the parent,
	// and any other segment steps to a child proxy. For example, {"..", "x"} at level 0 moves to
	// the parent and then asks it for "x" at level 1. A missing segment or an uninitialized node
	// gives null, and so does a level already past the end, where the result is null rather than
	// this node.
	if (level < ids.length) {
	    IDomainNode next;
	    if ("..".equals(ids[level])) {
		next = (IDomainNode) getParent();
	    }
	    else {
		try {
		    next = (IDomainNode) getChild(ids[level]);
		}
		catch (UninitializedEntityException e) {
		    LOGGER.error("Model not properly initialized.", e);
		    return null;
		}
	    }
	    if (next != null) {
		++level;
		if (level < ids.length) {
		    return next.findNode(level, ids);
		}
		return next;
	    }
	}
	return null;
    }

    @Override
    public void setDomainContext(IDomainContext context) {
	if (m_initialized) {
	    return;
	}
	m_initialized = true;
	// The index expression is optional. Without it, evalIndex yields null, updateIndex creates no
	// item, and getIndex reports -1.
	if (getIndexExpression() != null && getIndexExpression().getValue() != null) {
	    try {
		getIndexExpression().parse(context, this, getParent());
		// Any change the parsed index expression depends on makes onIndexChange re-evaluate the
		// index in the context that the event arrives with.
		getIndexExpression().getExpression().getDependencySpace().addDependant(new IDependent() {
		    @Override
		    public void update(Object source, IDataContext context, IDependencyEvent event) {
			onIndexChange(context, event);
		    }
		});
	    }
	    catch (ParseException e) {
		LOGGER.error("Invalid index-expression.", e);
	    }
	}
	if (getPrimary() != null && getPrimary().getValue() != null) {
	    try {
		getPrimary().parse(context, this, getParent());
		// If the primary path does not resolve to an array entity, setup stops here. m_primary
		// stays null and no proxies or listeners exist, yet the node already counts as
		// initialized.
		if (!(getPrimary().getEntity() instanceof IDomainArrayEntity)) {
		    LOGGER.error(getId() + ": primary must be domain array entity. " + getPrimary().getEntity());
		    return;
		}
		m_primary = (IDomainArrayEntity) getPrimary().getEntity();
		// Each primary child becomes a proxy of the matching kind. Checks run value first, then
		// array, then parent, so an entity implementing several of these interfaces gets the first
		// kind that matches. Interface implementations and unknown kinds get no proxy.
		for (IDomainEntity entity : getPrimaryChildren(context)) {
		    if (entity instanceof IDomainValueEntity) {
			DomainValueEntityProxy proxy = new DomainValueEntityProxy(this, (IDomainValueEntity) entity);
			// Initializing the proxy right away lets parent proxies build their own proxy subtrees
			// and register their listeners before the proxy is stored.
			proxy.setDomainContext(context);
			m_children.put(proxy.getId(), proxy);
		    }
		    else if (entity instanceof IDomainArrayEntity) {
			DomainEntityProxy proxy = new DomainArrayEntityProxy(this, (IDomainArrayEntity) entity);
			proxy.setDomainContext(context);
			m_children.put(proxy.getId(), proxy);
		    }
		    else if (entity instanceof IDomainParentEntity) {
			DomainEntityProxy proxy = new DomainParentEntityProxy(this, (IDomainParentEntity) entity);
			proxy.setDomainContext(context);
			m_children.put(proxy.getId(), proxy);
		    }
		    else if (entity instanceof IDomainInterfaceImplementation) {
			LOGGER.trace("Skipping child interface implementation of type: {}", entity);
		    }
		    else {
			LOGGER.warn("Skipping child entity of unknown type: {}", entity);
		    }
		}
		// Events from the primary reference's dependency space, such as adds, moves, removals and
		// state changes of primary elements, are routed to onPrimaryChange.
		getPrimary().getReference().getDependencySpace().addDependant(new IDependent() {
		    @Override
		    public void update(Object source, IDataContext context, IDependencyEvent event) {
			onPrimaryChange(context, event);
		    }
		});
	    }
	    catch (ParseException e) {
		LOGGER.error("Invalid primary-path.", e);
		return;
	    }
	}
	else {
	    // A missing primary path leaves the node without a primary array and without children.
	    LOGGER.error(getId() + ": empty primary tag.");
	}
    }

    @Override
    public void mergeScopes(IDataContext targetContext, IDataContext srcContext) {
    }

    @Override
    protected void upgrade(IDataContext context) {
	// The stored index is refreshed first. When its value changes, this already fires change
	// notifications to the children. Each child proxy then upgrades in the same owner context.
	updateIndex(context, evalIndex(context), Propagation.MODEL);
	for (DomainEntityProxy child : m_children.values()) {
	    child.upgrade(context);
	}
    }

    @Override
    protected void initialize(IDataContext context) {
	// Same order as upgrade: store the evaluated index with MODEL propagation first, then
	// initialize each child proxy.
	updateIndex(context, evalIndex(context), Propagation.MODEL);
	for (DomainEntityProxy child : m_children.values()) {
	    child.initialize(context);
	}
    }

    @Override
    protected void clearScope(IDataContext context) {
	// Nothing happens when the owner scope is gone. Otherwise the element scope is invalidated and
	// the children are cleared while it still exists. deleteScope is then called for the element
	// id whether or not that scope was present.
	if (context.scopeExists()) {
	    IScopeId elementId = deriveElementScopeId(context);
	    IDataModel model = context.getDataModel();
	    IDataContext elementContext = context.derive(elementId);
	    if (elementContext.scopeExists()) {
		elementContext.getScope().invalidate();
		for (DomainEntityProxy child : m_children.values()) {
		    child.clearScope(elementContext);
		}
	    }
	    model.deleteScope(elementId);
	}
    }

    public int getIndex(IDataContext context) {
	IScope scope = context.getScope();
	// A missing item or a null value gives -1, which getSelectedScopeId passes to the primary as
	// the index. A stored decimal is cut by intValue; for example, 2.7 becomes 2.
	if (scope.hasItem(getId())) {
	    Object value = scope.getItem(getDataItemType(), getId()).getValue();
	    if (value != null) {
		return ((Number) value).intValue();
	    }
	}
	return -1;
    }

    protected BigDecimal evalIndex(IDataContext context) {
	// A BigDecimal result (or null) is returned as is. Any other type is logged and treated as
	// null. In updateIndex, a null then clears an index that was stored earlier.
	if (getIndexExpression() != null) {
	    Object value = null;
	    try {
		value = getIndexExpression().eval(context);
		return (BigDecimal) value;
	    }
	    catch (ClassCastException e) {
		LOGGER.warn("Not a Number (condition-expression): {}", value);
		return null;
	    }
	}
	return null;
    }

    protected ItemType getDataItemType() {
	// The same item type is used for reading and for creating the index item, so both sides see
	// one decimal item.
	return ItemType.DECIMAL;
    }

    protected IDataItem getDataItem(IDataContext context) {
	IScope scope = context.getScope();
	// The item is created on first access and then marked active and enabled. Later calls return
	// the existing item without changing its state.
	if (!scope.hasItem(getId())) {
	    IDataItem item = scope.getItem(getDataItemType(), getId());
	    initializeDataItem(context, item);
	    return item;
	}
	return scope.getItem(getDataItemType(), getId());
    }

    protected void initializeDataItem(IDataContext context, IDataItem item) {
	item.updateActive(true);
	item.updateEnabled(true);
    }

    public void updateIndex(IDataContext context, BigDecimal value, Propagation propagation) {
	IScope scope = context.getScope();
	// A null value with no existing item is a no-op, so no item is created just to hold null.
	// Notifications run only when updateValue reports a real change. Example: a stored 1 replaced
	// by 1 does nothing, while a stored 1 replaced by 2 publishes this node, propagates an
	// UNSPECIFIED change and fires every child proxy.
	if (value != null || scope.hasItem(getId())) {
	    IDataItem item = getDataItem(context);
	    if (item.updateValue(value)) {
		publishUpdate(context);
		getDependencySpace().propagate(this, context, ChangeEvent.UNSPECIFIED);
		fireChildrenChanged(context, propagation);
	    }
	}
    }

    private void fireChildrenChanged(IDataContext context, Propagation propagation) {
	// All proxies live in the single element scope, so each is fired with a context derived to
	// that scope, and the propagation is passed on unchanged.
	IDataContext childrenContext = context.derive(getElementScopes(context).get(0));
	for (DomainEntityProxy proxy : m_children.values()) {
	    proxy.fireChange(childrenContext, propagation);
	}
    }

    protected void onIndexChange(IDataContext context, IDependencyEvent event) {
	LOGGER.trace("Index update received. {} {}", getPath(), context.getScopeId());
	// The event details are ignored; the index is simply re-evaluated and stored in the given
	// context.
	updateIndex(context, evalIndex(context), Propagation.MODEL);
    }

    protected void onPrimaryChange(IDataContext context, IDependencyEvent event) {
	// Events for a scope that no longer exists are dropped before the index is read.
	if (!context.scopeExists()) {
	    return;
	}
	// For scope events, children are refreshed only when the change can affect what the stored
	// index selects. That means an insert at or before the index (or any insert when nothing is
	// selected), any list change or move, a removal at or before the index, or a state change of
	// exactly the selected element. Example: with index 2, an insert at 3 is ignored and an insert
	// at 1 fires the children.
	if (event instanceof ScopeEvent) {
	    ScopeEvent scopeEvent = (ScopeEvent) event;
	    int currentIndex = getIndex(context);
	    LOGGER.trace("Current index={}", currentIndex);
	    switch (scopeEvent.getType()) {
	    case ADDED:
		if (currentIndex < 0 || scopeEvent.getIndex() <= currentIndex) {
		    LOGGER.trace("Primary ADD received. {} {} {}", getPath(), context.getScopeId(),
			    scopeEvent.getScopeId());
		    fireChildrenChanged(context, event.getPropagation());
		}
		break;
	    case LIST_CHANGED:
		fireChildrenChanged(context, event.getPropagation());
		break;
	    case MOVED:
		LOGGER.trace("Primary MOVED received. {} {} {}", getPath(), context.getScopeId(),
			scopeEvent.getScopeId());
		fireChildrenChanged(context, event.getPropagation());
		break;
	    case BEFORE_REMOVED:
		if (scopeEvent.getIndex() <= currentIndex) {
		    LOGGER.trace("Primary REMOVED received. {} {} {}", getPath(), context.getScopeId(),
			    scopeEvent.getScopeId());
		    fireChildrenChanged(context, event.getPropagation());
		}
		break;
	    case STATE_CHANGED:
		// The node's own enabled and active state comes from the selected element's scope, so a
		// state change there also publishes and propagates this node before the children are
		// fired.
		if (scopeEvent.getIndex() == currentIndex) {
		    LOGGER.trace("Primary STATE_CHANGED received. {} {} {}", getPath(), context.getScopeId(),
			    scopeEvent.getScopeId());
		    publishUpdate(context);
		    getDependencySpace().propagate(this, context, ChangeEvent.UNSPECIFIED);
		    fireChildrenChanged(context, event.getPropagation());
		}
		break;
	    // AFTER_REMOVED and any other event types land here and are ignored.
	    default:
		// ignore
	    }
	}
	else {
	    // A non-scope event, such as a value change in the primary, is published for this node and
	    // passed on to its dependants unchanged; the children are not fired.
	    publishUpdate(context);
	    getDependencySpace().propagate(this, context, event);
	}
    }

    /*
     * implementation of IMergeable
     */
    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) {
	// Merging is never accepted: every call records a merge error for this id, and the other
	// object is not inspected.
	errorHandler.addError(getMergeId(), MergeError.create(getId()));
    }

    @Override
    public String getMergeId() {
	return MergeInTools.getMergeId(this, getId());
    }

    /* implementation of IScopeSelectingNode */
    @Override
    public IScopeId getSelectedScopeId(IDataContext context) {
	// The primary context is derived from this context, and the primary array is then asked for
	// its element at the stored index.
	return getSelectedScopeId(context, derivePrimaryContext(context));
    }

    public IScopeId getSelectedScopeId(IDataContext context, IDataContext primaryContext) {
	// With no stored index, -1 is passed to the primary. Callers in this class treat a null result
	// as no selection.
	int index = getIndex(context);
	return m_primary.getElementScope(primaryContext, index);
    }

    /*
     * Proxy classes that represent this "intermediate" node as children for its
     * primary entity's children.
     */
    private static abstract class DomainEntityProxy implements IDomainEntity, IDependencySpace, 
    		IDomainNode {

	/**
	 * Dependants added through addDependant. propagate calls them in the order they were added.
	 */
	private final List<IDependent> m_dependents = new ArrayList<IDependent>();
	/**
	 * The node whose selection decides which primary element this proxy maps to, either the
	 * selector itself or an enclosing parent proxy.
	 */
	private final IScopeSelectingNode m_parent;
	private final IDomainEntity m_primary;
	private final IConstraints m_constraints;

	public DomainEntityProxy(IScopeSelectingNode parent, IDomainEntity primary) {
	    m_parent = parent;
	    m_primary = primary;
	    IConstraints constraintsProxy = createConstraintsProxy();
	    // The constraints are chosen once, at construction. Constraint kinds without a proxy class
	    // fall back to the primary's own constraints object, which is then returned as is.
	    m_constraints = constraintsProxy != null ? constraintsProxy : getPrimary().getConstraints();
	}
	
	@Override
	public void setDomainContext(IDomainContext context) {
	}
	
	public IDomainEntity getPrimary() {
	    return m_primary;
	}
	
	protected void ensureScopes(IDataContext context) {
	}
	
	protected void initialize(IDataContext context) {
	}
	
	protected void upgrade(IDataContext context) {
	}
	
	@Override
	public void setDelegator(IEntityDelegator delegator) {
	    // Delegation is not supported for proxies; any call throws UnimplementedError.
	    throw new UnimplementedError();
	}
	
	protected void clearScope(IDataContext context) {
	}
	
	@Override
	public IConstraints getConstraints() {
	    return m_constraints;
	}
	
	protected ConstraintsProxy createConstraintsProxy() {
	    // The first matching interface wins, in the order string, decimal, date, array. Null
	    // constraints return null without a log, so m_constraints ends up null as well.
	    if (getPrimary().getConstraints() instanceof IStringConstraints) {
	    	return new StringConstraintsProxy(this);
	        }
	    else if (getPrimary().getConstraints() instanceof IDecimalConstraints) {
	    	return new DecimalConstraintsProxy(this);
	        }
	    else if (getPrimary().getConstraints() instanceof IDateConstraints) {
	    	return new DateConstraintsProxy(this);
	        }
	    else if (getPrimary().getConstraints() instanceof IArrayConstraints) {
	    	return new ArrayConstraintsProxy(this);
	        }
	    else if (getPrimary().getConstraints() != null) {
	    	LOGGER.error("unexpected", "ConstraintsType [{}] not supported.", getPrimary().getConstraints().getClass().getName());
	        }
	    return null;
    }

	@Override
	public void propagate(Object source, IDataContext context, IDependencyEvent event) {
	    // Dependants always receive this proxy as the source, whatever source was passed in.
	    for (IDependent d : m_dependents) {
		d.update(this, context, event);
	    }
	}

	@Override
	public IDomainNode findNode(int level, String[] ids) {
	    // Path resolution continues in the primary's tree. Nodes found beyond this point are
	    // primary entities, not proxies.
	    return ((IDomainNode) getPrimary()).findNode(level, ids);
	}

	@Override
	public IEntity getRoot() {
	    return m_parent.getRoot();
	}

	@Override
	public IScopeSelectingNode getParent() {
	    return m_parent;
	}

	@Override
	public String getPath() {
	    return getParent().getPath() + "/" + getId();
	}

	@Override
	public String getId() {
	    return m_primary.getId();
	}

	@Override
	public String getIdentification() {
	    return getPath();
	}
	
	@Override
	public IParentEntity getScopeHolder() {
	    return getParent();
	}

	protected void publishUpdate(IDataContext context) {
	    // The data id is built from this proxy's id in the given local context, so the update is
	    // reported where the proxy lives, not at the primary element.
	    context.getUpdateList().addUpdate(context.createDataId(getId()));
	}

	protected void publishScopeUpdate(IDataContext context, IUpdateList.ScopeChange change) {
	    context.getUpdateList().addScopeUpdate(context.createDataId(getId()), change);
	}

	protected void publishEvent(IDataContext context, IUpdateEvent event) {
	    context.getUpdateList().addEvent(event);
	}

	@Override
	public IDependencySpace getDependencySpace() {
	    return this;
	}

	@Override
	public void addDependant(IDependent dependant) {
	    m_dependents.add(dependant);
	}
	
	@Override
	public void removeDependant(IDependent dependant) {
	    m_dependents.remove(dependant);
	}
	
	/*
	 * Implementation of IEntity
	 */

	@Override
	public Object eval(IDataContext context) {
	    // Each IEntity query maps the context to the selected primary element and asks the primary
	    // there. With no selection the proxy reads as null, disabled, empty or inactive.
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().eval(primaryContext) : null;
	}

	@Override
	public Object eval(IDataContext context, String key) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().eval(primaryContext, key) : null;
	}

	@Override
	public boolean isEnabled(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().isEnabled(primaryContext) : false;
	}

	@Override
	public boolean isEmpty(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().isEmpty(primaryContext) : true;
	}

	@Override
	public boolean isActive(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().isActive(primaryContext) : false;
	}
	
	@Override
	public boolean isRelevant() {
	    return m_primary.isRelevant();
	}

	public IDataContext derivePrimaryContext(IDataContext context) {
	    // The proxy's context is an element scope below its parent node, and the parent scope is
	    // where the parent's selection is evaluated. That selection, a primary element scope id,
	    // becomes the returned context. A context without a parent scope throws
	    // IllegalArgumentException. A null selection returns null, and every forwarding method
	    // treats null as no element.
	    IScopeId parentScopeId = context.getScopeId().getParentId();
	    if(parentScopeId == null) {
		throw new IllegalArgumentException(toString()+": DataContext parent scope id is null");
	    }
	    IDataContext parentCtx = context.derive(parentScopeId);
	    IScopeId selectedScopeId = m_parent.getSelectedScopeId(parentCtx);
	    if (selectedScopeId != null) {
		return context.derive(selectedScopeId);
	    }
	    return null;
	}
	
	@Override
	public String toString() {
	    // Includes the path, so it walks the parent chain up to the root.
	    return "Proxy for " + getPrimary().getClass().getSimpleName() + " [path=" + getPath() + "]";
	}

	@Override
	public IDomainModel getModel() {
	    return (IDomainModel) getRoot();
	}

	@Override
	public void mergeScopes(IDataContext targetContext, IDataContext srcContext) {
	    // Both contexts go to the primary as given, without mapping through the selection.
	    getPrimary().mergeScopes(targetContext, srcContext);
	}
	
	@Override
	public boolean isArrayEntity() {
	    return getPrimary().isArrayEntity();
	}
	
	@Override
	public boolean isValueEntity() {
	    return getPrimary().isValueEntity();
	}
	
	/**
	 * Proxies cannot manipulate the active-state of their elements.
	 * By default, the proxy is active if it can be mapped to an active primary element.
	 */
	@Override
	public void updateActive(IDataContext context) {
	}
	
	/**
	 * Proxies cannot manipulate the enabled-state of their elements.
	 * By default, the proxy is enabled if it can be mapped to an enabled primary element.
	 */
	@Override
	public void updateEnabled(IDataContext context) {
	}
	
	public void fireChange(IDataContext context, Propagation propagation) {
	    // Basic notification: the proxy is added to the update list and its dependants hear about
	    // an unspecified change. Subclasses add scope events on top of this.
	    publishUpdate(context);
	    getDependencySpace().propagate(this, context, ChangeEvent.UNSPECIFIED);
	}
    }

    private static class DomainArrayEntityProxy extends DomainEntityProxy implements IDomainArrayEntity,
	    IScopeManagingNode {

	/**
	 * Null until the first addSecondary call. That first call also registers this proxy as a
	 * secondary of its primary, and it happens once.
	 */
	private List<IParentEntity> m_secondaries;
	
	public DomainArrayEntityProxy(IScopeSelectingNode parent, IDomainArrayEntity primary) {
	    super(parent, primary);
	}

	@Override
	public void setDomainContext(IDomainContext domainContext) {
	    super.setDomainContext(domainContext);
	    // getChildren throwing UninitializedEntityException is used to detect an uninitialized
	    // primary array, which is then initialized with the same domain context.
	    try {
		getPrimary().getChildren();
	    }
	    catch (UninitializedEntityException e) {
		((IDomainNode) getPrimary()).setDomainContext(domainContext);
	    }
	    // Every change of the primary array is replayed into the local scopes through
	    // onPrimaryChange.
	    getPrimary().getDependencySpace().addDependant(new IDependent() {
		@Override
		public void update(Object source, IDataContext context, IDependencyEvent event) {
		    onPrimaryChange(context, event);
		}
	    });
	}

	@Override
	public int getScopeDepth() {
	    return getParent().getScopeDepth() + 1;
	}
	
	protected void onPrimaryChange(IDataContext context, IDependencyEvent event) {
	    // One primary event can concern several local scopes: the parent returns every local scope
	    // that currently selects the primary element involved, and the event is replayed in each.
	    // Scope events become update-list scope changes: ADDED becomes INSERT_BEFORE, MOVED
	    // becomes MOVE_BEFORE with its new and old index, and both removal phases become REMOVE.
	    List<IScopeId> localScopeIds = getParent().evalLocalChildScopeIds(context);
	    for (IScopeId scopeId : localScopeIds) {
		IDataContext localCtx = context.derive(scopeId);
		if (event instanceof ScopeEvent) {
		    ScopeEvent scopeEvent = (ScopeEvent) event;
		    What what = null;
		    switch (scopeEvent.getType()) {
		    case ADDED:
			what = What.INSERT_BEFORE;
			break;
		    case LIST_CHANGED:
			what = What.LIST_CHANGED;
			break;
		    case MOVED:
			what = What.MOVE_BEFORE;
			break;
		    case BEFORE_REMOVED:
		    case AFTER_REMOVED:
			what = What.REMOVE;
			break;
		    case STATE_CHANGED:
			what = What.STATE_CHANGED;
			break;
		    default:
		    }
		    ScopeChange scopeChange;
		    // Only moves carry the old index, so they use the constructor that also takes it.
		    if (scopeEvent.getType() == ScopeEventType.MOVED) {
			scopeChange = new ScopeChange(scopeEvent.getScopeId(), what, scopeEvent.getIndex(), scopeEvent.getOldIndex());
		    }
		    else {
			scopeChange = new ScopeChange(scopeEvent.getScopeId(), what, scopeEvent.getIndex());
		    }
		    publishScopeUpdate(localCtx, scopeChange);
		    getDependencySpace().propagate(this, localCtx, scopeEvent);
		}
		else {
		    publishUpdate(localCtx);
		    getDependencySpace().propagate(this, localCtx, event);
		}
	    }
	}

	@Override
	public void fireChange(IDataContext context, Propagation propagation) {
	    super.fireChange(context, propagation);
	    // Besides the basic notification, dependants get a LIST_CHANGED scope event with no scope
	    // id and index -1, and the update list gets a matching list change, because a different
	    // selection can put a whole different element list behind the proxy.
	    getDependencySpace().propagate(this, context, new ScopeEvent(ScopeEventType.LIST_CHANGED, propagation, null, -1));
	    publishScopeUpdate(context, new IUpdateList.ScopeChange(null, What.LIST_CHANGED, -1));
	}
	
	@Override
	public IDomainNode findNode(int level, String[] ids) {
	    // The end of the path resolves to this proxy itself. Any further segment is resolved in
	    // the primary array.
	    if (level == ids.length) {
		return this;
	    }
	    return super.findNode(level, ids);
	}

	@Override
	public IDomainEntity findEntity(String path) {
	    // Paths are resolved by the primary array, so the result is a primary entity, not a proxy.
	    return getPrimary().findEntity(path);
	}
	
	@Override
	public IDomainArrayEntity getPrimary() {
	    return (IDomainArrayEntity) super.getPrimary();
	}

	@Override
	public Collection<? extends IDomainEntity> getChildren()
		throws UninitializedEntityException {
	    // Returns the primary's children, not proxies.
	    return getPrimary().getChildren();
	}

	@Override
	public void initializeElement(IDataContext context, IDataContext elementContext, boolean initializeChildren) {
	    // Only the owner context is mapped to the selected primary element. The element context is
	    // passed to the primary unchanged.
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		((IScopeManagingNode) getPrimary()).initializeElement(primaryContext, elementContext, initializeChildren);
	    }
	}

	@Override
	public void ensureElementScopes(IDataContext elementContext) {
		((IScopeManagingNode) getPrimary()).ensureElementScopes(elementContext);
	}

	@Override
	public void upgradeElement(IDataContext context, IDataContext elementContext, boolean upgradeChildren) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		((IScopeManagingNode) getPrimary()).upgradeElement(primaryContext, elementContext, upgradeChildren);
	    }
	}

	@Override
	public IScope createElementScope(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? ((IScopeManagingNode) getPrimary()).createElementScope(primaryContext) : null;
	}

	@Override
	public IDomainEntity getChild(String id)
		throws UninitializedEntityException {
	    // The child comes from the primary array and is not wrapped in a proxy.
	    return (IDomainEntity) getPrimary().getChild(id);
	}

	@Override
	public IScopeId getElementScope(IDataContext context, int index) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().getElementScope(primaryContext, index) : null;
	}

	@Override
	public List<IScopeId> getElementScopes(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().getElementScopes(primaryContext);
	    }
	    return Collections.emptyList();
	}

	@Override
	public int getElementIndex(IDataContext context, IScopeId id) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().getElementIndex(primaryContext, id) : -1;
	}
	
	@Override
	public boolean isScopeManager() {
	    return getPrimary().isScopeManager();
	}
	
	@Override
	public boolean insertElementScope(IDataContext context, int index, IScopeId elementScopeId, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    // Structural edits go to the primary array in the selected element's context, so they
	    // change the primary data itself. Without a selection they report false or null and change
	    // nothing.
	    return primaryContext != null ? getPrimary().insertElementScope(primaryContext, index, elementScopeId, propagation) : false;
	}

	@Override
	public IScopeId insertNewElementScope(IDataContext context, int index, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().insertNewElementScope(primaryContext, index, propagation) : null;
	}

	@Override
	public boolean moveElementScope(IDataContext context, IScopeId elementScopeId, int index, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().moveElementScope(primaryContext, elementScopeId, index, propagation) : false;
	}

	@Override
	public void removeElementScope(IDataContext context, int index, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		getPrimary().removeElementScope(primaryContext, index, propagation);
	    }
	}

	@Override
	public void removeElementScope(IDataContext context, IScopeId scopeId, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		getPrimary().removeElementScope(primaryContext, scopeId, propagation);
	    }
	}

	@Override
	public void clearElementScope(IDataContext context, int index, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		((IScopeManagingNode) getPrimary()).clearElementScope(primaryContext, index, propagation);
	    }
	}
	
	@Override
	public void clearElementScope(IDataContext context, IScopeId scopeId, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		((IScopeManagingNode) getPrimary()).clearElementScope(primaryContext, scopeId, propagation);
	    }
	}
	
	@Override
	public List<IScopeId> evalParentScopeIds(IDataContext elementContext) {
	    List<IScopeId> result = new ArrayList<IScopeId>();
	    // For each parent scope that the primary reports for the element, the local scopes of this
	    // proxy's parent that map to it are collected. One primary element can therefore yield
	    // several local parent scopes, or none.
	    List<IScopeId> primaryScopeIds = getPrimary().evalParentScopeIds(elementContext);
	    for (IScopeId scopeId : primaryScopeIds) {
		IDataContext primaryParentContext = elementContext.derive(scopeId);
		List<IScopeId> localParentScopeIds = getParent().evalLocalScopeIds(primaryParentContext);
		result.addAll(localParentScopeIds);
	    }
	    return result;
	}

	@Override
	public IScopeId verifyScopeId(IScopeId id)
		throws IllegalArgumentException {
	    return ((IDomainNode) getPrimary()).verifyScopeId(id);
	}

	@Override
	public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	    // Scope ids are adjusted by the parent chain, while verifyScopeId above defers to the
	    // primary node.
	    return getParent().verifyScopeId(originScopeId);
	}

	@Override
	public IScopeId adjustElementScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	    return getPrimary().adjustElementScopeId(originScopeId);
	}
	
	@Override
	public boolean isElementEmpty(IDataContext context, IDataContext elementContext) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().isElementEmpty(primaryContext, elementContext);
	    }
	    return true;
	}
	
	@Override
	public boolean isEntryFixed(IDataContext entryContext) {
	    return getPrimary().isEntryFixed(entryContext);
	}
	
	@Override
	public void updateEntryFixed(IDataContext entryContext, boolean fixed) {
	    LOGGER.info("method updateEntryFixed is not (yet) implemented");
	}
	
	@Override
	public void addSecondary(IParentEntity secondary) {
	    // The first secondary creates the list and links this proxy to its primary as a secondary,
	    // so collectCreatedScopeIds on the primary side can reach the local scopes.
	    if (m_secondaries == null) {
		m_secondaries = new ArrayList<IParentEntity>();
		((IScopeManagingNode) getPrimary()).addSecondary(this);
	    }
	    m_secondaries.add(secondary);
	}

	@Override
	public List<IScopeId> collectCreatedScopeIds(IDataContext context) {
	    // The selected primary element's scopes are merged with those each secondary collects. The
	    // set drops duplicates, and the returned list has no defined order.
	    Set<IScopeId> result = new HashSet<IScopeId>(getElementScopes(context));
	    if (m_secondaries != null) {
		for (IParentEntity secondary : m_secondaries) {
		    result.addAll(((IScopeManagingNode) secondary).collectSecondaryElementScopeIds(context));
		}
	    }
	    return new ArrayList<IScopeId>(result);
	}

	@Override
	public Set<IScopeId> collectSecondaryElementScopeIds(IDataContext primaryContext) {
	    Set<IScopeId> result = new HashSet<IScopeId>();
	    // For every local scope that selects the given primary context, the element scopes are
	    // gathered, and the secondaries of this proxy are asked recursively.
	    List<IScopeId> localScopeIds = getParent().evalLocalChildScopeIds(primaryContext);
	    for (IScopeId scopeId : localScopeIds) {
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
    }

    private static class DomainValueEntityProxy extends DomainEntityProxy implements IDomainValueNode {
	
	public DomainValueEntityProxy(IScopeSelectingNode parent, IDomainValueEntity primary) {
	    super(parent, primary);
	    // Unlike the array and parent proxies, this listener is registered in the constructor, so
	    // it exists even when setDomainContext is never called.
	    getPrimary().getDependencySpace().addDependant(new IDependent() {
		@Override
		public void update(Object source, IDataContext context, IDependencyEvent event) {
		    onPrimaryChange(context, event);
		}
	    });
	}

	@Override
	public void fireChange(IDataContext context, Propagation propagation) {
	    super.fireChange(context, propagation);
	}
	
	protected void onPrimaryChange(IDataContext context, IDependencyEvent event) {
	    // Each local scope that selects the changed primary element and still exists gets an
	    // update entry and the original event, passed on unchanged.
	    List<IScopeId> localScopeIds = getParent().evalLocalChildScopeIds(context);
	    for (IScopeId scopeId : localScopeIds) {
		IDataContext localContext = context.derive(scopeId);
		if (localContext.scopeExists()) {
		    publishUpdate(localContext);
		    getDependencySpace().propagate(this, localContext, event);
		}
	    }
	}

	@Override
	public IDomainValueNode getPrimary() {
	    return (IDomainValueNode) super.getPrimary();
	}

	@Override
	public IDomainNode findNode(int level, String[] ids) {
	    // A value proxy is a leaf: any remaining path segment gives null, and the end of the path
	    // gives the proxy itself.
	    if (level < ids.length) {
		return null;
	    }
	    return this;
	}

	@Override
	public boolean hasDefault(IDataContext context) {
	    // hasDefault and isDefaultActive pass the local context straight through, while
	    // evalDefault and the value methods below map it to the selected primary element first.
	    return getPrimary().hasDefault(context);
	}

	@Override
	public boolean isDefaultActive(IDataContext context) {
	    return getPrimary().isDefaultActive(context);
	}

	@Override
	public Object evalDefault(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().evalDefault(primaryContext) : null;
	}

	@Override
	public Object getValue(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().getValue(primaryContext) : null;
	}

	@Override
	public Object getValue(IDataContext context, String key) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().getValue(primaryContext, key) : null;
	}

	@Override
	public String getProperty(IDataContext context, String key) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().getProperty(primaryContext, key) : null;
	}

	@Override
	public boolean isCalculated(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().isCalculated(primaryContext) : false;
	}

	@Override
	public boolean isOverridden(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().isOverridden(primaryContext) : false;
	}

	@Override
	public boolean updateCalculated(IDataContext context, boolean value, Propagation propagation) {
	    // Writes go to the primary value in the selected element's context, so editing through the
	    // proxy changes that primary element. false means there is no selection or the primary
	    // reported no change.
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().updateCalculated(primaryContext, value, propagation);
	    }
	    return false;
	}

	@Override
	public boolean canAcceptValue(IDataContext context, Object value) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().canAcceptValue(primaryContext, value) : false;
	}

	@Override
	public boolean updateValue(IDataContext context, Object value, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().updateValue(primaryContext, value, propagation);
	    }
	    return false;
	}

	@Override
	public boolean updateValue(IDataContext context, String key, Object value, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().updateValue(primaryContext, key, value, propagation);
	    }
	    return false;
	}

	@Override
	public boolean updateProperty(IDataContext context, String key, String value, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().updateProperty(primaryContext, key, value, propagation);
	    }
	    return false;
	}

	@Override
	public boolean updateDefaultValue(IDataContext context, Object value, boolean dynamic, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    if (primaryContext != null) {
		return getPrimary().updateDefaultValue(primaryContext, value, dynamic, propagation);
	    }
	    return false;
	}

	@Override
	public void enableBackingstore() {
	    getPrimary().enableBackingstore();
	}

	@Override
	public boolean mayBeCalculated(IDataContext context) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    // With no selection the value counts as possibly calculated (true), while isCalculated and
	    // isOverridden report false in the same case.
	    return primaryContext != null ? getPrimary().mayBeCalculated(primaryContext) : true;
	}

	@Override
	public boolean updateOverrideState(IDataContext context, boolean state, Propagation propagation) {
	    IDataContext primaryContext = derivePrimaryContext(context);
	    return primaryContext != null ? getPrimary().updateOverrideState(primaryContext, state, propagation) : false;
	}

	@Override
	public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
	    // Scope ids are accepted unchanged at value level. Normalization is left to the parent
	    // nodes.
	    return scopeId;
	}

	@Override
	public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	    return getParent().verifyScopeId(originScopeId);
	}

	void onPrimaryConstraintsChange(IDataContext context) {
	    // A dynamic change of the primary's string constraints republishes the proxy in every
	    // local scope that maps to the given primary context. Nothing is propagated to dependants.
	    List<IScopeId> localScopeIds = getParent().evalLocalChildScopeIds(context);
	    for (IScopeId scopeId : localScopeIds) {
		IDataContext localContext = context.derive(scopeId);
		publishUpdate(localContext);
	    }
	}

	@Override
	public ValueType getType() {
	    if (null != getPrimary()) {
	    	return getPrimary().getType();
	    }
	    return null;	
	}

    }

    private static class ConstraintsProxy implements IConstraints {
	
	/**
	 * The proxy entity whose primary supplies the constraints. Context-dependent lookups also use
	 * it to map a local context to the selected primary element.
	 */
	private final DomainEntityProxy m_entity;
	/**
	 * Each constraints proxy has its own dependency space rather than exposing the primary
	 * constraints' space.
	 */
	private IDependencySpace m_dependencySpace = new DefaultDependencySpaceImpl();

	public ConstraintsProxy(DomainEntityProxy entity) {
	    m_entity = entity;
	}
	
	public DomainEntityProxy getEntity() {
	    return m_entity;
	}
	
	protected IConstraints getPrimaryConstraints() {
	    // The primary constraints are looked up on every call instead of being cached.
	    return getEntity().getPrimary().getConstraints();
	}

	@Override
	public boolean hasDynamics() {
	    return getPrimaryConstraints().hasDynamics();
	}

	@Override
	public IDependencySpace getDependencySpace() {
	    return m_dependencySpace;
	}	
    }
    
    private static class ArrayConstraintsProxy extends ConstraintsProxy implements IArrayConstraints {
	
	public ArrayConstraintsProxy(DomainEntityProxy entity) {
	    super(entity);
	}
	
	@Override
	protected IArrayConstraints getPrimaryConstraints() {
	    return (IArrayConstraints) super.getPrimaryConstraints();
	}

	@Override
	public Integer getMinimumSize() {
	    return getPrimaryConstraints().getMinimumSize();
	}
    }
    
    private static class DateConstraintsProxy extends ConstraintsProxy implements IDateConstraints {
	
	public DateConstraintsProxy(DomainEntityProxy entity) {
	    super(entity);
	}
	
	@Override
	protected IDateConstraints getPrimaryConstraints() {
	    return (IDateConstraints) super.getPrimaryConstraints();
	}

	@Override
	public Integer getFixedYear(IDataContext context) {
	    // Context-dependent bounds are evaluated in the selected primary element. A null result,
	    // whether from no selection or from the primary, means no bound applies.
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null 
		    ? getPrimaryConstraints().getFixedYear(primaryContext) : null;
	}

	@Override
	public Date getMinimumValue(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null 
		    ? getPrimaryConstraints().getMinimumValue(primaryContext) : null;
	}

	@Override
	public Date getMaximumValue(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null 
		    ? getPrimaryConstraints().getMaximumValue(primaryContext) : null;
	}
    }
    
    private static class DecimalConstraintsProxy extends ConstraintsProxy implements IDecimalConstraints {
	
	public DecimalConstraintsProxy(DomainEntityProxy entity) {
	    super(entity);
	}
	
	@Override
	protected IDecimalConstraints getPrimaryConstraints() {
	    return (IDecimalConstraints) super.getPrimaryConstraints();
	}

	
	@Override
	public int getMaximumDigits() {
	    // Context-free limits are delegated directly, with no selection involved.
	    return getPrimaryConstraints().getMaximumDigits();
	}
	
	@Override
	public BigDecimal getMaximumValue(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null ? getPrimaryConstraints().getMaximumValue(primaryContext) : null;
	}

	@Override
	public BigDecimal getMinimumValue(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null ? getPrimaryConstraints().getMinimumValue(primaryContext) : null;
	}
    }

    private static class StringConstraintsProxy extends ConstraintsProxy implements
	    IStringConstraints {
	
	public StringConstraintsProxy(DomainEntityProxy entity) {
	    super(entity);
	    // This runs inside DomainEntityProxy's constructor through createConstraintsProxy, before
	    // the entity's subclass constructor body. The dependant is registered only when the
	    // primary constraints have dynamics, and each change republishes the value proxy in its
	    // local scopes.
	    IStringConstraints primaryConstraints = getPrimaryConstraints();
	    if (primaryConstraints != null && primaryConstraints.hasDynamics()) {
		primaryConstraints.getDependencySpace().addDependant(new IDependent() {
		    @Override
		    public void update(Object source, IDataContext context, IDependencyEvent event) {
			getEntity().onPrimaryConstraintsChange(context);
		    }
		});
	    }
	}

	@Override
	protected IStringConstraints getPrimaryConstraints() {
	    return (IStringConstraints) super.getPrimaryConstraints();
	}

	@Override
	public int getMaxLength() {
	    return getPrimaryConstraints().getMaxLength();
	}

	@Override
	public DomainValueEntityProxy getEntity() {
	    // String constraints are expected only on value proxies. For any other proxy kind this
	    // cast throws ClassCastException.
	    return (DomainValueEntityProxy) super.getEntity();
	}

	@Override
	public IEnumeration getEnumerationData(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null ? getPrimaryConstraints().getEnumerationData(primaryContext) : null;
	}

	@Override
	public List<?> getEnumerationValues(IDataContext context) {
	    IDataContext primaryContext = getEntity().derivePrimaryContext(context);
	    return primaryContext != null ? getPrimaryConstraints().getEnumerationValues(primaryContext) : null;
	}

	@Override
	public boolean isEnumerationLenient() {
	    return getPrimaryConstraints().isEnumerationLenient();
	}
    }

    private static class DomainParentEntityProxy extends DomainEntityProxy implements IDomainParentEntity, IScopeManagingNode, IScopeSelectingNode {

	/**
	 * Nested proxies for the primary parent's children, built once in setDomainContext and
	 * returned by getChild and getChildren.
	 */
	private final Map<String, DomainEntityProxy> m_children = new HashMap<String, DomainEntityProxy>();

	/**
	 * Set at the start of setDomainContext, which guards against a second run and enables getChild
	 * and getChildren.
	 */
	private boolean m_initialized;

	public DomainParentEntityProxy(IScopeSelectingNode parent, IDomainParentEntity primary) {
	    super(parent, primary);
	}

	@Override
	public void setDomainContext(IDomainContext domainContext) {
	    if (m_initialized) {
		return;
	    }
	    m_initialized = true;
	    super.setDomainContext(domainContext);
	    // Children are classified in the same order as in the selector: value, then array, then
	    // parent. Interface implementations and unknown kinds get no proxy.
	    for (IDomainEntity entity : getPrimaryChildren(domainContext)) {
		if (entity instanceof IDomainValueEntity) {
		    DomainValueEntityProxy proxy = new DomainValueEntityProxy(this, (IDomainValueEntity) entity);
		    proxy.setDomainContext(domainContext);
		    m_children.put(proxy.getId(), proxy);
		}
		else if (entity instanceof IDomainArrayEntity) {
		    DomainEntityProxy proxy = new DomainArrayEntityProxy(this, (IDomainArrayEntity) entity);
		    proxy.setDomainContext(domainContext);
		    m_children.put(proxy.getId(), proxy);
		}
		else if (entity instanceof IDomainParentEntity) {
		    DomainEntityProxy proxy = new DomainParentEntityProxy(this, (IDomainParentEntity) entity);
		    proxy.setDomainContext(domainContext);
		    m_children.put(proxy.getId(), proxy);
		}
		else if (entity instanceof IDomainInterfaceImplementation) {
		    LOGGER.trace("Skipping domain interface implementation entity (at the moment not supported): {}",
			    entity);
		}
		else {
		    LOGGER.warn("Skipping child entity of unknown type: {}", entity);
		}
	    }
	    // Changes of the primary parent entity are replayed into the local scopes through
	    // onPrimaryChange.
	    getPrimary().getDependencySpace().addDependant(new IDependent() {
		@Override
		public void update(Object source, IDataContext context, IDependencyEvent event) {
		    onPrimaryChange(context, event);
		}
	    });
	}

	@Override
	public int getScopeDepth() {
	    return getParent().getScopeDepth() + 1;
	}
	
	protected void onPrimaryChange(IDataContext context, IDependencyEvent event) {
	    // Structural scope events are not expected from a parent primary: the first one is logged
	    // and the method returns, skipping any remaining local scopes. For STATE_CHANGED, the
	    // element scope named in the event is mapped to its local element scopes, and each gets a
	    // scope change and a propagation.
	    List<IScopeId> localScopeIds = evalLocalScopeIds(context);
	    for (IScopeId scopeId : localScopeIds) {
		IDataContext localCtx = context.derive(scopeId);
		if (event instanceof ScopeEvent) {
		    ScopeEvent scopeEvent = (ScopeEvent) event;
		    What what = null;
		    switch (scopeEvent.getType()) {
		    case ADDED:
		    case LIST_CHANGED:
		    case MOVED:
		    case BEFORE_REMOVED:
		    case AFTER_REMOVED:
			LOGGER.warn("Ignoring bogus event received from primary entity: {}", event);
			return;
		    case STATE_CHANGED:
			what = What.STATE_CHANGED;
			break;
		    default:
		    }
		    // The event's scope id is a primary element scope, so it is mapped to the local
		    // element scopes that select it.
		    List<IScopeId> localElementScopeIds = evalLocalChildScopeIds(context.derive(scopeEvent.getScopeId()));
		    for (IScopeId elementScopeId : localElementScopeIds) {
		    	publishScopeUpdate(localCtx, new ScopeChange(elementScopeId, what, scopeEvent.getIndex()));
			getDependencySpace().propagate(this, localCtx, scopeEvent);
		    }
		}
		else {
		    publishUpdate(localCtx);
		    getDependencySpace().propagate(this, localCtx, event);
		}
	    }
	}

	@Override
	public void fireChange(IDataContext context, Propagation propagation) {
	    // Besides the basic notification, announces a STATE_CHANGED for its single element scope
	    // at index 0. It then fires each child proxy inside that element scope, so a selection
	    // change reaches every nested value.
	    super.fireChange(context, propagation);
	    IScopeId childrenScopeId = getElementScope(context, 0);
	    getDependencySpace().propagate(this, context, new ScopeEvent(ScopeEventType.STATE_CHANGED, propagation, childrenScopeId, 0));
	    publishScopeUpdate(context, new IUpdateList.ScopeChange(null, What.STATE_CHANGED, -1));
	    IDataContext childrenContext = context.derive(childrenScopeId);
	    for (DomainEntityProxy child : m_children.values()) {
		child.fireChange(childrenContext, propagation);
	    }
	}

	@Override
	public IDomainNode findNode(int level, String[] ids) {
	    // Same walk as the selector's findNode: ".." goes to the parent, other segments go to
	    // child proxies. A level past the end, or a missing segment, gives null.
	    if (level < ids.length) {
		IDomainNode next;
		if ("..".equals(ids[level])) {
		    next = getParent();
		}
		else {
		    try {
			next = (IDomainNode) getChild(ids[level]);
		    }
		    catch (UninitializedEntityException e) {
			LOGGER.error("Model not properly initialized.", e);
			return null;
		    }
		}
		if (next != null) {
		    ++level;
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
	    // Absolute paths are resolved from the model root; relative ones, for example "../x", go
	    // through findNode. A failed lookup logs and returns null.
	    if (path != null) {
		if (path.startsWith("/")) {
		    return getModel().findEntity(path);
		}
		else {
		    String[] ids = path.split("/");
		    IDomainEntity entity = (IDomainEntity) findNode(0, ids);
		    if (entity != null) {
			return entity;
		    }
		}
	    }
	    LOGGER.warn("Not found: {}", path);
	    return null;
	}

	@Override
	public IDomainParentEntity getPrimary() {
	    return (IDomainParentEntity) super.getPrimary();
	}

	@Override
	public Collection<? extends IDomainEntity> getChildren()
		throws UninitializedEntityException {
	    // Returns a read-only view of the proxies, not the primary's own children.
	    if (m_initialized) {
		return Collections.unmodifiableCollection(m_children.values());
	    }
	    throw new UninitializedEntityException(this);
	}

	@Override
	public void initializeElement(IDataContext context, IDataContext elementContext, boolean initializeChildren) {
	}

	@Override
	public void ensureElementScopes(IDataContext context) {
	    // Each child proxy creates its nested scopes under the given element context.
	    for (DomainEntityProxy child : m_children.values()) {
		child.ensureScopes(context);
	    }
	}

	private IScopeId deriveElementScopeId(IDataContext context) {
	    return context.getScopeId().deriveChildId(getId(), 0);
	}

	@Override
	protected void ensureScopes(IDataContext context) {
	    // Like the selector, the element scope is created only when missing and marked active and
	    // enabled, and then filled with the children's scopes.
	    IDataContext childContext = context.derive(deriveElementScopeId(context));
	    if (!childContext.scopeExists()) {
		IScope scope = context.getDataModel().createScope(childContext.getScopeId());
		scope.updateActive(true);
		scope.updateEnabled(true);
	    }
	    ensureElementScopes(childContext);
	}

	@Override
	public void upgradeElement(IDataContext context, IDataContext elementContext, boolean upgradeChildren) {
	    // Children are upgraded with the owner context, not with the element context.
	    if (upgradeChildren) {
		for (DomainEntityProxy child : m_children.values()) {
		    child.upgrade(context);
		}
	    }
	}

	@Override
	protected void clearScope(IDataContext context) {
	    // Same order as the selector: invalidate, clear children while the scope still exists,
	    // then delete the element id.
	    if (context.scopeExists()) {
		IScopeId elementId = deriveElementScopeId(context);
		IDataModel model = context.getDataModel();
		IDataContext elementContext = context.derive(elementId);
		if (elementContext.scopeExists()) {
		    elementContext.getScope().invalidate();
		    for (DomainEntityProxy child : m_children.values()) {
			child.clearScope(elementContext);
		    }
		}
		model.deleteScope(elementId);
	    }
	}

	@Override
	public IScope createElementScope(IDataContext context) {
	    // No element scope is created here; ensureScopes creates it.
	    return null;
	}

	@Override
	public void clearElementScope(IDataContext context, int index,
		Propagation propagation) {
	}

	@Override
	public void clearElementScope(IDataContext context, IScopeId scopeId, Propagation propagation) {
	}

	@Override
	public IDomainEntity getChild(String id)
		throws UninitializedEntityException {
	    if (m_initialized) {
		return m_children.get(id);
	    }
	    throw new UninitializedEntityException(this);
	}

	@Override
	public IScopeId getElementScope(IDataContext context, int index) {
	    // Only index 0 exists, as in the selector; any other index gives null.
	    if (index == 0) {
		return context.getScopeId().deriveChildId(getId(), 0);
	    }
	    return null;
	}

	@Override
	public boolean isElementEmpty(IDataContext context,
		IDataContext elementContext) {
	    if (getElementScope(context, 0).equals(elementContext.getScopeId())) {
		return isEmpty(context);
	    }
	    return true;
	}

	@Override
	public List<IScopeId> getElementScopes(IDataContext context) {
	    return context.getScopeId().deriveChildId(getId(), 0).asList();
	}

	@Override
	public int getElementIndex(IDataContext context, IScopeId id) {
	    if (id.equals(context.getScopeId().deriveChildId(getId(), 0))) {
		return 0;
	    }
	    return -1;
	}

	@Override
	public boolean isScopeManager() {
	    return getPrimary().isScopeManager();
	}
	
	@Override
	public List<IScopeId> evalParentScopeIds(IDataContext elementContext) {
	    // The single parent of an element scope is its direct parent id.
	    return elementContext.derive(elementContext.getScopeId().getParentId()).getScopeId().asList();
	}
	
	@Override
	public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
	    // The id is normalized so it holds this proxy's entry at its depth. After the parent's
	    // normalization, an id lacking that entry is truncated at depth minus one and extended
	    // with this id at index 0.
	    scopeId = getParent().verifyScopeId(scopeId);
	    if (!scopeId.containsEntryFor(getId(), getScopeDepth())) {
		scopeId = scopeId.truncate(getScopeDepth() - 1);
		scopeId = scopeId.deriveChildId(getId(), 0);
	    }
	    return scopeId;
	}

	@Override
	public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	    return getParent().verifyScopeId(originScopeId);
	}

	@Override
	public IScopeId adjustElementScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	    // After normalization, entries below this proxy's depth are dropped.
	    return verifyScopeId(originScopeId).truncate(getScopeDepth());
	}

	@Override
	public IScopeId getSelectedScopeId(IDataContext context) {
	    // The selection comes from the parent: its selected scope for the element's parent context
	    // is adjusted by the primary into the primary's own element scope. Only the first parent
	    // context is used; more than one is logged as unsupported.
	    List<IScopeId> parentContextIds = evalParentScopeIds(context);
	    if (parentContextIds.size() > 0) {
		if (parentContextIds.size() > 1) {
		    LOGGER.error("Unsupported: context producing more than one selected scope id.");
		}
		IScopeId scopeId = getParent().getSelectedScopeId(context.derive(parentContextIds.get(0)));
		if (scopeId != null) {
		    scopeId = getPrimary().adjustElementScopeId(scopeId);
		    return scopeId;
		}
	    }
	    return null;
	}

	@Override
	public List<IScopeId> evalLocalChildScopeIds(IDataContext primaryElementContext) {
	    List<IScopeId> result = new ArrayList<IScopeId>();
	    // Inverse mapping: from the primary element to the primary parent's scopes, then through
	    // the parent to the local scopes, each normalized by verifyScopeId.
	    List<IScopeId> primaryScopeIds = getPrimary().evalParentScopeIds(primaryElementContext);
	    for (IScopeId scopeId : primaryScopeIds) {
		IDataContext primaryContext = primaryElementContext.derive(scopeId);
		List<IScopeId> localScopeIds = evalLocalScopeIds(primaryContext);
		for (IScopeId localScopeId : localScopeIds) {
		    result.add(verifyScopeId(localScopeId));
		}
	    }
	    return result;
	}

	@Override
	public List<IScopeId> evalLocalScopeIds(IDataContext primaryContext) {
	    // The local scopes come from the parent's inverse mapping.
	    return getParent().evalLocalChildScopeIds(primaryContext);
	}

	private Collection<? extends IDomainEntity> getPrimaryChildren(IDomainContext context) {
	    // An uninitialized primary is initialized with the same domain context and asked again. A
	    // second failure logs and returns null.
	    try {
		return getPrimary().getChildren();
	    }
	    catch (UninitializedEntityException e) {
		((IDomainNode) getPrimary()).setDomainContext(context);
		try {
		    return getPrimary().getChildren();
		}
		catch (UninitializedEntityException ee) {
		    LOGGER.error("Entity not properly initialized: ", ee);
		    return null;
		}
	    }
	}
	
	@Override
	public void addSecondary(IParentEntity secondary) {
	}

	@Override
	public List<IScopeId> collectCreatedScopeIds(IDataContext context) {
	    // A parent proxy creates only its own single element scope.
	    return getElementScopes(context);
	}

	@Override
	public Set<IScopeId> collectSecondaryElementScopeIds(IDataContext primaryContext) {
	    return Collections.emptySet();
	}
    }

    @Override
    public List<IScopeId> evalLocalChildScopeIds(IDataContext primaryChildContext) {
	// Inverse of the selection: for a primary element context, finds every local element scope
	// whose stored index currently selects exactly that element. It goes from the element to its
	// primary parent scopes, then to the local scopes mapped from each, recomputes the selection
	// there and keeps the element scope of each match. Example: a primary element at index 2 is
	// reported only for local scopes whose index is 2.
	List<IScopeId> result = new ArrayList<IScopeId>();
	List<IScopeId> primaryParentScopeIds = m_primary.evalParentScopeIds(primaryChildContext);
	for (IScopeId scopeId : primaryParentScopeIds) {
	    IDataContext primaryParentCtx = primaryChildContext.derive(scopeId);
	    List<IScopeId> localScopeIds = getPrimary().evalInverseScopeIds(primaryParentCtx);
	    for (IScopeId localScopeId : localScopeIds) {
		IDataContext localContext = primaryChildContext.derive(localScopeId);
		IScopeId selectedScopeId = getSelectedScopeId(localContext, primaryParentCtx);
		if (primaryChildContext.getScopeId().equals(selectedScopeId)) {
		    result.add(getElementScope(localContext, 0));
		}
	    }
	}
	return result;
    }

    @Override
    public boolean isArrayEntity() {
	return false;
    }

    @Override
    public boolean isValueEntity() {
	return false;
    }

    @Override
    public List<IScopeId> evalParentScopeIds(IDataContext elementContext) {
	// The single parent of an element scope is its direct parent id.
	return elementContext.derive(elementContext.getScopeId().getParentId()).getScopeId().asList();
    }

    @Override
    public IDataContext derivePrimaryContext(IDataContext context) {
	// The primary reference maps a local context to the primary array's context;
	// getSelectedScopeId then picks an element in it.
	return getPrimary().deriveDataContext(context);
    }

    @Override
    public List<IScopeId> evalLocalScopeIds(IDataContext primaryContext) {
	// The primary reference's inverse mapping gives the local scopes for a primary context.
	return getPrimary().evalInverseScopeIds(primaryContext);
    }

    @Override
    public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
	// The id is normalized so it holds this node's entry at its depth. After the parent's
	// normalization, an id lacking that entry is truncated at depth minus one and extended with
	// this id at index 0.
	scopeId = ((IDomainNode) getParent()).verifyScopeId(scopeId);
	if (!scopeId.containsEntryFor(getId(), getScopeDepth())) {
	    scopeId = scopeId.truncate(getScopeDepth() - 1);
	    scopeId = scopeId.deriveChildId(getId(), 0);
	}
	return scopeId;
    }
    @Override
    public IScopeId adjustElementScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	// After normalization, entries below this node's depth are dropped.
	return verifyScopeId(originScopeId).truncate(getScopeDepth());
    }

    @Override
    public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException {
	return ((IDomainNode) getParent()).verifyScopeId(originScopeId);
    }

    @Override
    public IConstraints getConstraints() {
	// The constraints are those of the primary array, used as is.
	return m_primary.getConstraints();
    }

    @Override
    public Collection<? extends IDomainEntity> getChildren() throws UninitializedEntityException {
	// Returns a read-only view of the proxies. Before setDomainContext it throws.
	if (m_initialized) {
	    return Collections.unmodifiableCollection(m_children.values());
	}
	throw new UninitializedEntityException(this);
    }

    @Override
    public IDomainEntity findEntity(String path) {
	// Absolute paths are resolved from the model root, and relative ones through findNode. A
	// failed lookup logs and returns null.
	if (path != null) {
	    if (path.startsWith("/")) {
		return getModel().findEntity(path);
	    }
	    else {
		String[] ids = path.split("/");
		IDomainEntity entity = (IDomainEntity) findNode(0, ids);
		if (entity != null) {
		    return entity;
		}
	    }
	}
	LOGGER.warn("Not found: {}", path);
	return null;
    }

    /**
     * Array elements cannot manipulate their enabled-state.
     */
    @Override
    public void updateEnabled(IDataContext context) {
    }

    /**
     * Array elements cannot manipulate their active-state.
     */
    @Override
    public void updateActive(IDataContext context) {
    }

    @Override
    public String toString() {
	// Built from the class name and the path, so it walks the parent chain.
	return getClass().getSimpleName() + " [path=" + getPath() + "]";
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
    public void setDelegator(IEntityDelegator delegator) {
	// Delegation is not supported; any call throws UnimplementedError.
	throw new UnimplementedError();
    }

    private Collection<? extends IDomainEntity> getPrimaryChildren(IDomainContext context) {
	// An uninitialized primary array is initialized with the same domain context and asked again.
	// A second failure logs and returns null.
	try {
	    return m_primary.getChildren();
	}
	catch (UninitializedEntityException e) {
	    ((IDomainNode) m_primary).setDomainContext(context);
	    try {
		return m_primary.getChildren();
	    }
	    catch (UninitializedEntityException ee) {
		LOGGER.error("Entity not properly initialized: ", ee);
		return null;
	    }
	}
    }

    @Override
    public List<IScopeId> collectCreatedScopeIds(IDataContext context) {
	// Only this node's single element scope counts as created by it.
	return getElementScopes(context);
    }
}
