/*
 * Starts a scope path at the data model's global scope and keeps a chain of parent steps from the
 * origin up to the root, so inversion can map a root scope back to origin scopes. Updates are
 * inverted and propagated once per resulting scope.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.List;

public class ScopeOpRoot extends AbstractScopeOp {
	
	// the ops to the origin-entity
	private final ScopeOpParent m_relativeOps;
	
	public ScopeOpRoot(IParentEntity origin) {
		super((IParentEntity) origin.getRoot());
		IEntity target = getEntity();
		ScopeOpParent relOps = null;
		if(target != origin){
			// chain of parent ops from the origin up to the root
			relOps = new ScopeOpParent(origin); 
			ScopeOpParent relOp =relOps;
			// For origin C under B under root A, the first op targets B, the loop adds one
			// targeting A and stops there; if the origin's parent is the root, none are added.
			for(IEntity current = origin.getParent();current != null && current.getParent() != null; current = current.getParent()){  
				relOp.setNext(new ScopeOpParent(relOp.getEntity()));				
				relOp = (ScopeOpParent) relOp.getNext();
			}
		}
		m_relativeOps = relOps;
	}

	@Override
	protected void connectSelfToEntity() {
		// a root does not track its target
	}
	
	@Override
	protected void disconnectSelfFromEntity() {
		// a root does not track its target
	}

	@Override
	public List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered) {
		// The context's own scope is ignored; the result is always the single global scope.
		return context.getDataModel().getGlobalScopeId().asList();
	}

	@Override
	public List<IScopeId> inverseOne(IDataContext context) {
		if(m_relativeOps != null){
			return m_relativeOps.inverse(context);
		} else {
			// The origin is the root itself, so the scope maps to itself.
			return context.getScopeId().asList();
		}
	}

	@Override
	public String unparse() {
		return "/"+super.unparse();
	}
	
	
	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		if(getDependant() != null){
			List<IScopeId> rootScopeIds = inverse(context);
			for(IScopeId rootScopeId : rootScopeIds){
				IDataContext rootContext = context.derive(rootScopeId);
				propagate(this, rootContext, event);
			}
		}
	}
}
