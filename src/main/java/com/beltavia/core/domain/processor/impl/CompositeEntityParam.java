/*
 * Binds an entity reference to a set of child parameters, stored in its own map from id to
 * occurrence arrays, which follows the same add rules as the processor's registry. Children are
 * attached with addItem, which makes this composite their parent. Element scope queries first
 * derive an entity context from the caller's context and delegate to the referenced entity,
 * returning null, an empty list or -1 when no entity context can be derived. Item getters evaluate
 * occurrence 0 of a child against the element context passed in, for example one built by
 * deriveElementContext.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.IValueParameter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a composite parameter.
 */
public class CompositeEntityParam extends EntityParam<IDomainParentEntity> implements ICompositeParameter {

	private final static Logger LOGGER = LoggerFactory.getLogger(CompositeEntityParam.class);

	/**
	 * Protected, so subclasses can read and change the items directly; each array follows the
	 * occurrence-index rule applied in addItem.
	 */
	protected final Map<IParameterId, IParameter[]> m_items;

	public CompositeEntityParam(AbstractProcessor processor, IParameterId id, IEntityReference entityRef, String lookup) {
		super(processor, id, entityRef, lookup);
		this.m_items = new HashMap<IParameterId, IParameter[]>();
	}
	
	@Override
	public boolean isCompositeParameter() {
		return true;
	}

	@Override
	public ICompositeParameter asCompositeParameter() {
		return this;
	}

	public void addItem(Parameter item) {
		// The parent is set before the duplicate check, so an item rejected below still points to
		// this composite.
		item.setParentParameter(this);
		
		// The first item for an id gets index 0 in a one-element array; a later item, allowed only
		// when allowMultipleEntries is true, extends the array by one and takes the next index.
		IParameterId id = item.getLocalId();
		IParameter[] items;
		if (m_items.containsKey(id)) {
			if (!id.allowMultipleEntries()) {
				throw new IllegalArgumentException("Attempt to add same array parameter twice: " + this.getLocalId() + "." + item.getLocalId());
			}
			IParameter[] oldItems = m_items.get(id);
			items = new IParameter[oldItems.length + 1];
			System.arraycopy(oldItems, 0, items, 0, oldItems.length);
		}
		else {
			items = new IParameter[1];
		}
		item.setOccurrenceIndex(items.length - 1);
		items[items.length - 1] = item;
		m_items.put(id, items);
	}
	
	@Override
	public IParameter getParameter(IParameterId itemId) {
		return getParameterOccurrence(itemId, 0);
	}
	
	@Override
	public final IParameter getParameterOccurrence(IParameterId itemId, int occurrence) {
		try {
			// Unlike the processor's lookup, an out-of-range occurrence is caught below, logged
			// with the exception and turned into null.
			IParameter[] params = m_items.get(itemId);
			if (params != null) {
				return params[occurrence];
			}
			if (!itemId.isOptional()) {
				// The occurrence suffix is appended only for nonzero occurrences, so a lookup of
				// occurrence 0 logs just the id.
				LOGGER.error("Composite item not found: {}{}", itemId, occurrence != 0 ? "[occurence = " + occurrence + "]": "");
			}
		} catch (Exception e) {
			LOGGER.error("Composite item not found: {}{}", itemId,  occurrence != 0 ? "[occurence = " + occurrence + "]": "", e);
		}
		return null;
	}
	
	@Override
	public final int getOccurrenceCount(IParameterId key) {
		if (m_items.containsKey(key)) {
			return m_items.get(key).length;
		}
		return 0;
		
	}

	@Override
	public IScopeId getElementScope(IDataContext context, int index) {
		// Returns null when no entity context can be derived from the given context.
		IDataContext entityContext = deriveEntityContext(context);
		if (entityContext != null) {
			return m_entity.getElementScope(entityContext, index);
		}
		return null;
	}

	@Override
	public List<IScopeId> getElementScopes(IDataContext context) {
		IDataContext entityContext = deriveEntityContext(context);
		if (entityContext != null) {
			return m_entity.getElementScopes(entityContext);
		}
		return Collections.emptyList();
	}

	@Override
	public int getElementIndex(IDataContext context, IScopeId elementScopeId) {
		IDataContext entityContext = deriveEntityContext(context);
		if (entityContext != null) {
			return m_entity.getElementIndex(entityContext, elementScopeId);
		}
		return -1;
	}

	/**
	 * Returns a list of scope id extensions.
	 * For every parent scope of the entity with respect to the given element context,
	 * the parameter scope ids derived from that parent scope are collected.
	 */
	@Override
	public List<IScopeId> evalParentScopeIds(IDataContext context) {
		List<IScopeId> scopeIds = new ArrayList<IScopeId>();
		// Derives a child context from each parent scope of the entity and appends that context's
		// parameter scope ids; the result keeps parent order, and duplicates are not removed.
		for (IScopeId parentScopeId: m_entity.evalParentScopeIds(context)) {
			scopeIds.addAll(evalParameterScopeIds(context.derive(parentScopeId)));
		}		
		return scopeIds;
	}

	@Override
	public IDomainParentEntity getReferencedEntity() {
		return m_entity;
	}

	@Override
	public ICompositeParameter getCompositeParam(IParameterId itemId) {
		// Unlike the processor's getters, these narrowing getters log nothing on a kind mismatch
		// and return whatever the as-view gives, possibly null.
		IParameter item = getParameter(itemId);
		if (item != null) {
			return item.asCompositeParameter();
		}
		return null;
	}
	
	@Override
	public ICompositeParameter getCompositeParamOccurrence(IParameterId itemId, int occurrence) {
		IParameter item = getParameterOccurrence(itemId, occurrence);
		if (item != null) {
			return item.asCompositeParameter();
		}
		return null;
	}

	@Override
	public final IArrayParameter getArrayParam(IParameterId itemId) {
		IParameter item = getParameter(itemId);
		if (item != null) {
			return item.asArrayParameter();
		}
		return null;
	}
	
	@Override
	public final IArrayParameter getArrayParamOccurrence(IParameterId itemId, int occurrence) {
		IParameter item = getParameterOccurrence(itemId, occurrence);
		if (item != null) {
			return item.asArrayParameter();
		}
		return null;
	}

	@Override
	public IDataContext deriveElementContext(IDataContext context, int index) {
		// The element scope for index comes from getElementScope, which can be null when no entity
		// context exists; the context is derived from that scope as it is.
		return context.derive(getElementScope(context, index));
	}
	
	@Override
	public final Object getValue(IDataContext elementContext, IParameterId itemId) {
		// Always reads occurrence 0 of the item; later occurrences are reachable only through
		// getParameterOccurrence.
		IParameter item = getParameter(itemId);
		if (item != null) {
			return item.eval(elementContext);
		}
		return null;
	}

	@Override
	public final Boolean getBoolean(IDataContext elementContext,	IParameterId itemId) {
		// The typed getters cast the evaluated value, so a value of another runtime type throws
		// ClassCastException.
		return (Boolean) getValue(elementContext, itemId);
	}

	@Override
	public final BigDecimal getDecimal(IDataContext elementContext,	IParameterId itemId) {
		return (BigDecimal) getValue(elementContext, itemId);
	}

	@Override
	public final String getString(IDataContext elementContext, IParameterId itemId) {
		return (String) getValue(elementContext, itemId);
	}

	@Override
	public Date getDate(IDataContext elementContext, IParameterId itemId) {
		return (Date) getValue(elementContext, itemId);
	}

	@Override
	public final IValueParameter getValueParam(IParameterId itemId) {
		IParameter item = getParameter(itemId);
		if (item != null) {
			return item.asValueParameter();
		}
		return null;		
	}

	@Override
	public final boolean updateValue(IDataContext elementContext, IParameterId itemId, Object value, Propagation propagation) {
		// The caller chooses the propagation, whereas the processor's update always uses MODEL;
		// false means no value parameter exists for the id.
		IValueParameter param = getValueParam(itemId);
		if (param != null) {
			return param.updateValue(elementContext, value, propagation);
		}
		return false;
	}

	@Override
	public final IValueParameter getValueParamOccurrence(IParameterId itemId, int occurrence) {
		// Combines the unchecked-kind narrowing with the caught index lookup, so a bad occurrence
		// or a wrong kind both come back as null.
		IParameter item = getParameterOccurrence(itemId, occurrence);
		if (item != null) {
			return item.asValueParameter();
		}
		return null;		
	}
}
