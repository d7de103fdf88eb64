/*
 * Gives a composite parameter the operations of a dynamic-length array by passing them to the
 * referenced array entity. Each insert, move and remove first derives an entity context from the
 * caller's context and does nothing when none can be derived. Each one runs inside a shield keyed
 * by getShieldId on the caller's context, unless the caller passes applyShield false. Size and
 * element lookups come from the element scope methods inherited from CompositeEntityParam. The
 * checks for empty and fixed elements send the caller's context to the entity unchanged.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IArrayConstraints;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a dynamic length array parameter.
 */
public class ArrayEntityParam extends CompositeEntityParam implements IArrayParameter {

	private final static Logger LOGGER = LoggerFactory.getLogger(ArrayEntityParam.class);

	/**
	 * All arguments go unchanged to CompositeEntityParam, so the parameter starts with an empty
	 * item map like any composite.
	 */
	public ArrayEntityParam(AbstractProcessor processor, IParameterId id, IEntityReference entityRef, String lookup) {
		super(processor, id, entityRef, lookup);
	}

	@Override
	protected IDomainArrayEntity getReferencedEntity(IEntityReference entityRef) {
		// The reference must resolve to an IDomainArrayEntity, otherwise ClassCastException.
		return (IDomainArrayEntity) entityRef.getEntity();
	}

	/**
	 * Narrows the inherited m_entity to the array type, and every entity call below goes through
	 * this cast, so a non-array entity fails here with ClassCastException.
	 */
	protected IDomainArrayEntity getEntity() {
		return (IDomainArrayEntity) m_entity;
	}

	@Override
	public boolean isArrayParameter() {
		return true;
	}

	/**
	 * Because the class also inherits asCompositeParameter, the same object answers as both a
	 * composite and an array parameter, and the composite's getArrayParam returns such an item
	 * itself.
	 */
	@Override
	public IArrayParameter asArrayParameter() {
		return this;
	}

	@Override
	public int getSize(IDataContext context) {
		// Gives 0 when no entity context can be derived, because getElementScopes then returns an
		// empty list.
		return getElementScopes(context).size();
	}

	@Override
	public Integer getMinimumSize() {
		// Null means no minimum is known, because the constraints are not array constraints.
		IConstraints constraints = m_entity.getConstraints();
		// instanceof is false for null, so a missing constraints object also yields null rather
		// than failing.
		if (constraints instanceof IArrayConstraints) {
			return ((IArrayConstraints) constraints).getMinimumSize();
		}
		return null;
	}

	@Override
	public boolean insertElement(IDataContext context, int index, IScopeId elementScopeId, Propagation propagation, boolean applyShield) {
		// The shield is lowered in finally, so an exception from the entity cannot leave it
		// raised. With applyShield false, the caller owns the shield state.
		if (applyShield) {
			context.raiseShield(getShieldId());
		}
		try {
			// Deriving happens inside the try, so an exception while deriving still lowers a
			// shield raised above.
			IDataContext entityContext = deriveEntityContext(context);
			// Without an entity context, the entity is not touched and the call reports false.
			if (entityContext != null) {
				// The result is the entity's own answer, so true or false here reflects only
				// whether the entity accepted the insert.
				return getEntity().insertElementScope(entityContext, index, elementScopeId, propagation);
			}
		}
		finally {
			if (applyShield) {
				context.lowerShield(getShieldId());
			}
		}
		return false;
	}

	@Override
	public boolean insertElement(IDataContext context, int index, IScopeId elementScopeId, Propagation propagation) {
		// These shorter overloads always apply the shield.
		return insertElement(context, index, elementScopeId, propagation, true);
	}

	/**
	 * Follows the insertElement pattern, but the entity creates the element scope and its id is
	 * returned, or null when no entity context can be derived.
	 */
	@Override
	public IScopeId insertNewElement(IDataContext context, int index, Propagation propagation, boolean applyShield) {
		if (applyShield) {
			context.raiseShield(getShieldId());
		}
		try {
			IDataContext entityContext = deriveEntityContext(context);
			if (entityContext != null) {
				return getEntity().insertNewElementScope(entityContext, index, propagation);
			}
		}
		finally {
			if (applyShield) {
				context.lowerShield(getShieldId());
			}
		}
		return null;
	}

	@Override
	public IScopeId insertNewElement(IDataContext context, int index, Propagation propagation) {
		return insertNewElement(context, index, propagation, true);
	}

	/**
	 * Moves the element with the given scope id to position index, answering false without
	 * touching the entity when no entity context exists.
	 */
	@Override
	public boolean moveElement(IDataContext context, IScopeId elementScopeId, int index, Propagation propagation, boolean applyShield) {
		if (applyShield) {
			context.raiseShield(getShieldId());
		}
		try {
			IDataContext entityContext = deriveEntityContext(context);
			if (entityContext != null) {
				return getEntity().moveElementScope(entityContext, elementScopeId, index, propagation);
			}
		}
		finally {
			if (applyShield) {
				context.lowerShield(getShieldId());
			}
		}
		return false;
	}

	@Override
	public boolean moveElement(IDataContext context, IScopeId elementScopeId, int index, Propagation propagation) {
		return moveElement(context, elementScopeId, index, propagation, true);
	}

	/**
	 * Removal by position returns nothing, so a missing entity context is silent and the caller
	 * cannot tell that nothing was removed.
	 */
	@Override
	public void removeElement(IDataContext context, int index, Propagation propagation, boolean applyShield) {
		if (applyShield) {
			context.raiseShield(getShieldId());
		}
		try {
			IDataContext entityContext = deriveEntityContext(context);
			if (entityContext != null) {
				getEntity().removeElementScope(entityContext, index, propagation);
			}
		}
		finally {
			if (applyShield) {
				context.lowerShield(getShieldId());
			}
		}
	}

	@Override
	public void removeElement(IDataContext context, int index, Propagation propagation) {
		removeElement(context, index, propagation, true);
	}

	/**
	 * Same sequence as the index form, but the entity locates the element by its scope id.
	 */
	@Override
	public void removeElement(IDataContext context, IScopeId elementScopeId, Propagation propagation, boolean applyShield) {
		if (applyShield) {
			context.raiseShield(getShieldId());
		}
		try {
			IDataContext entityContext = deriveEntityContext(context);
			if (entityContext != null) {
				getEntity().removeElementScope(entityContext, elementScopeId, propagation);
			}
		}
		finally {
			if (applyShield) {
				context.lowerShield(getShieldId());
			}
		}
	}

	@Override
	public void removeElement(IDataContext context, IScopeId scopeId, Propagation propagation) {
		removeElement(context, scopeId, propagation, true);
	}

	/**
	 * Public form of getEntity, overriding the composite version so callers receive the array
	 * entity type.
	 */
	@Override
	public IDomainArrayEntity getReferencedEntity() {
		return getEntity();
	}

	@Override
	public boolean isElementEmpty(IDataContext context, IDataContext elementContext) {
		// Unlike the other element operations, the contexts go to the entity as given, without
		// deriving an entity context.
		return getEntity().isElementEmpty(context, elementContext);
	}

	/**
	 * Maps onto the entity's entry-fixed flag, which updateEntryFixed below writes, again with the
	 * caller's context as given.
	 */
	@Override
	public boolean isElementFixed(IDataContext context) {
		return getEntity().isEntryFixed(context);
	}

	/**
	 * Unlike the insert, move and remove operations, this change is made without raising a shield.
	 */
	@Override
	public void updateEntryFixed(IDataContext context, boolean fixed) {
		getEntity().updateEntryFixed(context, fixed);
	}
}
