/*
 * Steps from a parent entity's scope into the scopes of one named child entity, optionally keeping
 * only elements whose context makes a filter expression yield Boolean.TRUE. The child is resolved
 * once in the constructor and held by the base operation. With a filter set, this operation
 * subscribes to the filter's dependency space, so filter changes reach update and are re-aimed at
 * the child's parent scopes.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopeOpFilteredChild extends AbstractScopeOp {
	private static final Logger LOGGER = LoggerFactory.getLogger(ScopeOpFilteredChild.class);
	
	private final String m_id;
	/**
	 * Optional; when null, evalOne returns every element scope and no filter subscription is made.
	 */
	private IExpression m_filter;
	
	public ScopeOpFilteredChild(IParentEntity origin, String id) throws UninitializedEntityException{
		this(origin, id, null);
	}

	public ScopeOpFilteredChild(IParentEntity origin, String id, IExpression filter) throws UninitializedEntityException {
		super(findEntity(origin, id));
		m_id   = id;
		m_filter = filter;
	}

	public void setFilter(IExpression filter){
		m_filter = filter;
	}
	
	/**
	 * Rejects a missing child, or one that is not an IParentEntity, with IllegalArgumentException.
	 */
	private final static IParentEntity findEntity(IParentEntity origin, String id) throws UninitializedEntityException {
		try {
			IParentEntity  child = (IParentEntity) origin.getChild(id);
			if(child == null){
				throw new IllegalArgumentException("Entity "+origin.getId()+" does not have a child with id "+id);
			}
			return child;
		} catch (ClassCastException e){
			throw new IllegalArgumentException("Child "+id+" of entity "+origin.getId()+" is not a parent entity.");
		}
	}

	
	@Override
	public List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered) {
		// Unfiltered evaluation returns the child's created scope ids rather than its element
		// scopes.
		if(unfiltered){
			return getEntity().collectCreatedScopeIds(context);
		}
		
		if(m_filter != null){
			List<IScopeId> result = new ArrayList<>();
			for(IScopeId scopeId: getEntity().getElementScopes(context)){
				IDataContext elementContext = context.derive(scopeId);
				// Only an exact Boolean.TRUE keeps the element; false, null or a non-Boolean
				// result drops it.
				if(Boolean.TRUE.equals(m_filter.eval(elementContext))){
					result.add(scopeId);
				}
			}
			return result;
		} else {
			return getEntity().getElementScopes(context);
		}
	}

	@Override
	public List<IScopeId> inverseOne(IDataContext context) {
		List<IScopeId> result = new ArrayList<>(1); 
		// A scope-managing child maps back to its parent scopes; otherwise the child shares the
		// context's scope.
		if(getEntity().isScopeManager()){
			List<IScopeId> parentScopeIds = getEntity().evalParentScopeIds(context);
			result.addAll(parentScopeIds);
		} else {
			result.add(context.getScopeId());
		}
		return result;
	}


	@Override
	public String unparse() {
		if(m_filter != null){
			// For id items and a filter unparsing to x this gives items{x}/ plus the rest of the
			// chain.
			return m_id+"{"+m_filter.unparse()+"}/"+super.unparse();
		} else {
			return m_id+"/"+super.unparse();
		}
	}
	
	@Override
	public void addDependant(IDependent dependant) {
		super.addDependant(dependant);
		if(m_filter != null){
			// Registers this operation, not the caller, so filter changes arrive in update with
			// the filter space as source.
			m_filter.getDependencySpace().addDependant(this);
		}
	}
	
	@Override
	public void removeDependant(IDependent dependant) {
		super.removeDependant(dependant);
		if(m_filter != null){
			m_filter.getDependencySpace().removeDependant(this);
		}
	}
	
	@Override
	protected String verboseSrc(Object src) {
		if(m_filter != null && src == m_filter.getDependencySpace()){
			return ", src-index="+src;
		} else {
			return super.verboseSrc(src);
		}
	}
	
	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		// Each parent scope is forwarded separately; nothing is sent without a dependant or parent
		// scope.
		if(m_filter != null && source == m_filter.getDependencySpace()){
			// a filter change affects the parent scopes of this entity
			if(getDependant() != null){
				List<IScopeId> parentScopeIds =  getEntity().evalParentScopeIds(context);

				if(parentScopeIds.size() > 0){
					for(IScopeId scopeId : parentScopeIds){
						IDataContext parentContext = context.derive(scopeId);
						logUpdateEvent(LOGGER, source, parentContext, event);
						super.update(source, parentContext, event);
					}
				}
			}
		} else {
			logUpdateEvent(LOGGER, source, context, event);
			super.update(source, context, event);
		}
	}
}
