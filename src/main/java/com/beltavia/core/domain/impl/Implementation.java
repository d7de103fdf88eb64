/*
 * Models one interface implementation attached to a parent entity as a map of named items checked
 * against the interface declaration in the domain model. initializeHierarchy fills the map from
 * the bound items. setDomainContext then adds shorthand items for declared names matching
 * siblings. It also registers listeners so parent scope events and item changes are re-sent as
 * InterfaceEvents through this node. The node has no state of its own: enabled, active, root and
 * scope queries go to the parent, and its single element is the context's own scope. mergeIn folds
 * another implementation's items in by id.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.dependency.InterfaceEvent.InterfaceEventType;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.jaxb.ImplementationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Implementation extends ImplementationType implements IDomainInterfaceImplementation, IDomainNode,
		IMergeable
{
	private final static Logger LOGGER = LoggerFactory.getLogger(Implementation.class);
	
	/**
	 * Items by name; a duplicate name replaces the earlier entry. getChild, isEmpty, findNode and
	 * the listeners set in setDomainContext all work from this map.
	 */
	@XmlTransient
	private final Map<String, ImplementationItem> m_children = new HashMap<String, ImplementationItem>();

	public Implementation()
	{
	}

	@Override
	public void initializeHierarchy(IParentEntity parent)
	{
		super.initializeHierarchy(parent);
		
		// Without a declaration no items are mapped, so later lookups and listener registration
		// find nothing.
		InterfaceDeclaration declaration = findDeclaration();
		if (declaration == null)
		{
			LOGGER.error("{}: interface declaration not found: {}", getPath(), getInterface());
			return;
		}
		
		for (ImplementationItem ii: getItems())
		{
			// An undeclared item is only warned about; it is still mapped and gets this node as
			// parent.
			if (declaration.getItem(ii.getName()) == null)
			{
				LOGGER.warn("{}: implements undeclared item: {}", getPath(), ii.getName());
			}
			m_children.put(ii.getName(), ii);
			ii.initializeHierarchy(this);
		}
	}

	@Override
	protected void initialize(IDataContext context)
	{
		//	Implementation has no state
	}
	
	@Override
	protected void upgrade(IDataContext context)
	{
		//	Implementation has no state
	}

	/**
	 * The declaration is looked up by interface name in the parent's model, which must be a
	 * DomainModel.
	 */
	protected InterfaceDeclaration findDeclaration()
	{
		return ((DomainModel)getModel()).getInterfaceDeclaration(getInterface());
	}
	
	/**
	 * Walks every declared item. An explicit item is kept. A name matching a child of the parent
	 * gets a generated item whose value is that same name. A missing required item only logs a
	 * warning. Example: declared a and b, explicit item a, parent child b: b is added with value
	 * "b".
	 */
	protected void finishAndCheckItems(IDomainContext context)
	{
		InterfaceDeclaration declaration = findDeclaration();
		if (declaration != null)
		{
			for (InterfaceItem declItem: declaration.getItems())
			{
				String declName = declItem.getName();
				if (getChild(declName) != null)
				{
					//	item is implemented explicitly
				}
				else if (getSibling(declName) != null)
				{
					//	Shorthand interface implementation: the item refers to the sibling of the same name
					ImplementationItem implItem = new ImplementationItem();
					implItem.setName(declName);
					implItem.setValue(declName);
					m_children.put(declName,implItem);
					implItem.initializeHierarchy(this);
				}
				else if (!BooleanUtils.toBoolean(declItem.getOptional()))
				{
					LOGGER.warn("Item missing from interface implementation: {}{}{}",
						declaration.getName(), "/", declItem.getName());
				}
			}
		}
	}

	@Override
	public void setDomainContext(IDomainContext context)
	{
		// Shorthand items must be added before the loop below, so they too receive the context and
		// a change listener.
		finishAndCheckItems(context);

		//	Scope changes of the parent node and changes of the items are propagated as interface events.
		getParent().getDependencySpace().addDependant(new IDependent()
		{
			@Override
			public void update(Object source, IDataContext ctxt, IDependencyEvent event)
			{
				// Other event types from the parent are ignored.
				if (event instanceof ScopeEvent)
				{
					onImplementationCountChanged(ctxt,(ScopeEvent)event);
				}
			}
		});
		
		for (ImplementationItem ii: m_children.values())
		{
			//	domain context to child nodes.
			ii.setDomainContext(context);

			// The event source is cast to ImplementationItem, whose name is carried in the
			// ITEM_CHANGED event.
			ii.getDependencySpace().addDependant(new IDependent()
			{
				@Override
				public void update(Object source, IDataContext ctxt, IDependencyEvent event)
				{
					onImplementationItemChanged((ImplementationItem)source, ctxt,event);
				}
			});
		}
	}
	
	/**
	 * Maps a parent scope event to an interface event on the context derived for that scope. ADDED
	 * stays ADDED and BEFORE_REMOVED becomes REMOVED. Any other type sends nothing. The item name
	 * is null because the whole implementation is meant.
	 */
	protected void onImplementationCountChanged(IDataContext context, ScopeEvent event)
	{
		switch (event.getType())
		{
		case ADDED:
			getDependencySpace().propagate(
				this,
				context.derive(event.getScopeId()),
				new InterfaceEvent(InterfaceEventType.ADDED,event.getPropagation(),getInterface(),null));
			break;
		case BEFORE_REMOVED:
			getDependencySpace().propagate(
				this,
				context.derive(event.getScopeId()),
				new InterfaceEvent(InterfaceEventType.REMOVED,event.getPropagation(),getInterface(),null));
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the item's context and the event's propagation mode unchanged.
	 */
	protected void onImplementationItemChanged(ImplementationItem source, IDataContext context, IDependencyEvent event)
	{
		getDependencySpace().propagate(this, 
			context, 
			new InterfaceEvent(InterfaceEventType.ITEM_CHANGED,event.getPropagation(),getInterface(),source.getName()));
	}

	@Override
	public IDependencySpace getDependencySpace()
	{
		// The node is its own dependency space, so events propagated here reach dependents
		// registered on this node.
		return this;
	}

	@Override
	public IEntity getRoot()
	{
		return getParent().getRoot();
	}

	@Override
	public String getPath()
	{
		// Example: parent path /root/item with interface Foo gives /root/item/Foo.
		return getParent().getPath() + "/" + getInterface();
	}

	@Override
	public String getId()
	{
		return getInterface();
	}

	/**
	 * No value of its own; item values are read through getItemValue.
	 */
	@Override
	public Object eval(IDataContext context)
	{
		return null;
	}

	@Override
	public Object eval(IDataContext context, String key)
	{
		return null;
	}

	@Override
	public boolean isEnabled(IDataContext context)
	{
		return getParent().isEnabled(context);
	}

	@Override
	public boolean isActive(IDataContext context)
	{
		return getParent().isActive(context);
	}

	public boolean isCalculated(IDataContext context)
	{
		//	Model implementations are never calculated
		return false;
	}

	/**
	 * Empty only when every mapped item is empty; an implementation with no items counts as empty.
	 */
	@Override
	public boolean isEmpty(IDataContext context)
	{
		for (ImplementationItem ii: m_children.values())
			if (!ii.isEmpty(context))
				return false;
		return true;
	}

	@Override
	public boolean isElementEmpty(IDataContext context, IDataContext elementContext)
	{
		//	Check if elementContext is our context.
		if (context.getScopeId().equals(elementContext.getScopeId()))
			return isEmpty(context);
		
		//	Other elements are always empty.
		return true;
	}

	public boolean isOverridden(IDataContext context)
	{
		return false;
	}

	@Override
	public IDomainModel getModel()
	{
		return ((IDomainEntity)getParent()).getModel();
	}

	/**
	 * Resolves ids from index level onward: ".." moves to the parent, any other id to a mapped
	 * item, and the walk recurses until ids run out. Example: level 0, ids ["..", "x"] goes to the
	 * parent, then asks it for x at level 1. A missing step or a level past the end gives null.
	 */
	@Override
	public IDomainNode findNode(int level, String[] ids)
	{
		if (level < ids.length)
		{
			IDomainNode next;
			if ("..".equals(ids[level]))
			{
				next = (IDomainNode)getParent();
			}
			else
			{
				next = getChild(ids[level]);
				
			}
			if (next != null)
			{
				if (++level < ids.length)
					return next.findNode(level, ids);
				else
					return next;
			}
		}
		return null;
	}

	public ImplementationItem getChild(String id)
	{
		return m_children.get(id);
	}

	/**
	 * A sibling is a child of the parent entity; an uninitialized parent is logged and reported as
	 * no sibling.
	 */
	private IEntity getSibling(String id)
	{
		try
		{
			return getParent().getChild(id);
		}
		catch (UninitializedEntityException e)
		{
			LOGGER.error("Model initialization error.", e);
			return null;
		}
	}

	/**
	 * Only index 0 exists, mapping to the context's own scope.
	 */
	@Override
	public IScopeId getElementScope(IDataContext context, int index)
	{
		if (index == 0)
			return context.getScopeId();
		else
			return null;
	}

	@Override
	public List<IScopeId> getElementScopes(IDataContext context)
	{
		return context.getScopeId().asList();
	}

	/**
	 * Inverse of getElementScope: 0 for the context's scope, -1 for any other id.
	 */
	@Override
	public int getElementIndex(IDataContext context, IScopeId id)
	{
		if (context.getScopeId().equals(id))
			return 0;
		else
			return -1;
	}

	/**
	 * Nothing to merge, as the node keeps no scope-bound state.
	 */
	@Override
	public void mergeScopes(IDataContext targetContext, IDataContext srcContext)
	{
	}

	@Override
	public boolean isScopeManager()
	{
		return false;
	}

	@Override
	public boolean isArrayEntity()
	{
		return false;
	}

	@Override
	public boolean isValueEntity()
	{
		return false;
	}

	@Override
	public Object getItemValue(String itemName, IDataContext context)
	{
		ImplementationItem ii = getChild(itemName);
		return ii != null
			?	ii.getValue(context)
			:	null;
	}

	/**
	 * Writes with Propagation.MODEL; an unknown item name is ignored.
	 */
	@Override
	public void updateItemValue(String itemName, IDataContext context, Object value)
	{
		ImplementationItem ii = getChild(itemName);
		if (ii != null)
			ii.updateValue(context,value, Propagation.MODEL);
	}

	@Override
	public List<IScopeId> evalParentScopeIds(IDataContext elementContext)
	{
		return elementContext.getScopeId().asList();
	}

	/**
	 * Both verifyScopeId and adjustScopeId defer to the parent's verifyScopeId, so they give the
	 * same result.
	 */
	@Override
	public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException
	{
		return ((IDomainNode)getParent()).verifyScopeId(scopeId);
	}

	@Override
	public IScopeId adjustScopeId(IScopeId originScopeId) throws IllegalArgumentException
	{
		return ((IDomainNode)getParent()).verifyScopeId(originScopeId);
	}

	@Override
	public IConstraints getConstraints()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "Implementation [id=" + getId() + "]";
	}

	@Override
	public void updateEnabled(IDataContext context)
	{
		//	No actions required, the enabled state is taken from the parent.
	}

	@Override
	public void updateActive(IDataContext context)
	{
		//	No actions required, the active state is taken from the parent.
	}

	@Override
	public boolean isRelevant()
	{
		return false;
	}

	@Override
	public String getIdentification()
	{
		return getPath();
	}

	@Override
	public IParentEntity getScopeHolder()
	{
		return getParent();
	}

	@Override
	public int getScopeDepth()
	{
		return getParent().getScopeDepth();
	}

	@Override
	public void setDelegator(IEntityDelegator delegator)
	{
		//	Model implementations IDomainNode cannot have value delegators.
		throw new UnimplementedError();
	}

	@Override
	public List<IScopeId> collectCreatedScopeIds(IDataContext context)
	{
		//	Return the list of created scopeIds related to the context.
		return getElementScopes(context);
	}

	@Override
	protected void clearScope(IDataContext context)
	{
	}

	/**
	 * Items of the other implementation are matched by id. New ids are appended to getItems(), and
	 * matching ids are merged into the existing item. An object of another type is reported to the
	 * error handler, not thrown.
	 */
	@Override
	public void mergeIn(IErrorHandler errorHandler, Object other)
	{
		if (other instanceof Implementation)
			{
			Implementation otherImpl = (Implementation)other;
			//	Add other items to own items, merging items with the same id.
			for (ImplementationItem otherItem: otherImpl.getItems())
			{
				ImplementationItem ownItem = findMergeTarget(otherItem.getId());
				if (ownItem==null)
				{
					getItems().add(otherItem);
				}
				else
				{
					ownItem.mergeIn(errorHandler,otherItem);
				}
			}
		}
		else
		{
			errorHandler.addError(getMergeId(),MergeError.create(" incompatibel with "+other.getClass().getName()));
		}
	}

	/**
	 * Linear search returning the first item with this id, or null. The id must be non-null since
	 * equals is called on it.
	 */
	private ImplementationItem findMergeTarget(String id)
	{
		for (ImplementationItem item : getItems())
		{
			if (id.equals(item.getId()))
			{
				return item;			
			}
		}
		return null;
	}

	/**
	 * Derived by MergeInTools from this node and its interface name.
	 */
	@Override
	public String getMergeId()
	{
		return MergeInTools.getMergeId(this,getId());
	}

}
