/*
 * Steps from an origin entity's scopes up to its parent entity's scopes, and inverts that step by
 * collecting the origin's created scopes under a parent scope. When the parent does not manage
 * scopes, both directions keep the context's own scope. Updates are narrowed to the affected
 * element scopes, mapped back to the chain's start through inverse, and sent to the dependant once
 * per resulting scope.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopeOpParent extends AbstractScopeOp  {
	private static final Logger LOGGER = LoggerFactory.getLogger(ScopeOpParent.class);
	
	/**
	 * Kept because both directions query the child side, while the base operation holds the
	 * parent.
	 */
	private final IParentEntity m_origin;
	
	
	public ScopeOpParent(IParentEntity origin) {
		super(findEntity(origin));
		m_origin = origin;
	}
	
	private final static IParentEntity findEntity(IParentEntity origin) {
		IParentEntity parent = origin.getParent();
		if(parent == null){
			throw new IllegalArgumentException("Entity "+origin.getId()+" does not have a parent.");
		}
		return parent;
	}

	@Override
	public List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered) {
		if(getEntity().isScopeManager()){
			return m_origin.evalParentScopeIds(context);
		} else {
			return context.getScopeId().asList();
		}
	}

	@Override
	public List<IScopeId> inverseOne(IDataContext context) {
		if(getEntity().isScopeManager()){
			List<IScopeId> result = m_origin.collectCreatedScopeIds(context);
			LOGGER.trace("{}: {} <- {}", m_origin.getId(), context.getScopeId(), result);
			return result;
		} else {
			return context.getScopeId().asList();
		}		
	}

	@Override
	public String unparse() {
		return "../"+super.unparse();
	}
	
	
	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		if(getDependant() != null){
			// which ones changed
			List<IScopeId> elementScopeIds = getUpdateElementScopeIds(context, event);
			for(IScopeId elementScopeId : elementScopeIds){
				IDataContext elementContext = context.derive(elementScopeId);
				List<IScopeId> rootScopeIds = getRoot().inverse(elementContext, this);
				for(IScopeId rootScopeId : rootScopeIds){
					IDataContext rootContext = context.derive(rootScopeId);
					getDependant().update(this, rootContext, event); 
				}
			}
		}
	}
	
	
	/**
	 * Gets ids which need inform - the actual update is done later.
	 * But only the changing ones.
	 * */
	private List<IScopeId> getUpdateElementScopeIds(IDataContext context, IDependencyEvent event) { 
		// Decided by whether the origin, not the parent, manages scopes; otherwise the context's
		// scope is the only candidate.
		if(m_origin.isScopeManager()){
			if(event instanceof ScopeEvent){
				ScopeEvent scopeEvent = (ScopeEvent) event;
				switch(scopeEvent.getType()){
				// These event types name one scope, so only it is reported; any other ScopeEvent
				// type or a non-ScopeEvent falls back to every element scope of the parent in the
				// context.
				case ADDED: 
				case MOVED:
				case STATE_CHANGED:
						return scopeEvent.getScopeId().asList();
				default:
						return getEntity().getElementScopes(context);
				}
			} else {
				return getEntity().getElementScopes(context);
			}
		} else {
			return context.getScopeId().asList();
		}
	}
	

	@Override
	public List<IScopeId> inverse(IDataContext context, IScopeOperation limit) {
		/*
		 * A parent has usually only one element as next.
		 * 
		 * This inverse method is used to figure out which scopes
		 * in the external context need to be updated.
		 * 
		 * Note that "inverse" of parent does not mean its parents!
		 * */
		if(this == limit){
			// Reaching the limit stops the recursion, so later operations are not inverted.
			return inverseOne(context);
		} else {
			// Inverts the rest of the chain first, then maps each of its scopes through this step;
			// two results from next mean two inverseOne calls, concatenated.
			if(getNext() != null){
				List<IScopeId> result = new ArrayList<>();
				List<IScopeId> nextScopes = getNext().inverse(context, limit);
				for(IScopeId scopeId : nextScopes){
					result.addAll(inverseOne(context.derive(scopeId)));
				}	
				return result;
			} else {
				return inverseOne(context);
			}
		}
	}
	
}
