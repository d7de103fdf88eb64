package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.IScopeSwitcher;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The "~" step switches to the target's local scopes through its IScopeSwitcher, so the target
 * must implement that interface.
 */
public class ScopeOpLocal extends AbstractScopeOp {
	private static final Logger LOGGER = LoggerFactory.getLogger(ScopeOpLocal.class);
	
	private final IScopeSwitcher m_scopeSwitcher;
	
	public ScopeOpLocal(IExpressionParserTarget target, IParentEntity origin) {
		// NOTE: origin is not used since we relate to the target's scope explicitly.
		super(findEntity(target));
		try {
			m_scopeSwitcher = (IScopeSwitcher) target;
		} catch(ClassCastException e){
			throw new IllegalArgumentException("Entity "+target.getIdentification()+" does not implement IScopeSwitcher.");
		}
	}
	
	private final static IParentEntity findEntity(IExpressionParserTarget  target) {
		if(target.getScopeHolder() != null){
			return target.getScopeHolder();
		}
		throw new IllegalArgumentException("Expression target "+target.getIdentification()+" has no parent.");
	}


	@Override
	public List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered) {
		// we need to get the scope in the context - this scope now can be evaluated in the rootContext - where it might get different values
		return m_scopeSwitcher.evalLocalScopeIds(context);
	}

	@Override
	public List<IScopeId> inverseOne(IDataContext context) {
		// Inverting maps local scopes back to remote ones, the reverse of evalOne.
		return m_scopeSwitcher.evalRemoteScopeIds(context);
	}

	@Override
	public String unparse() {
		return "~/"+super.unparse();
	}
	
	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		// updates are not propagated through the local scope
	}

}
