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

/**
 * This class assumes that the context's scope-id corresponds to 
 * the parent-entity.
 * 
 * */
public class ScopeOpIndexedChild extends AbstractScopeOp {
	private static final Logger LOGGER = LoggerFactory.getLogger(ScopeOpIndexedChild.class);

	private final String m_id;
	private final IExpression m_index;
	
	public ScopeOpIndexedChild(IParentEntity parent, String id, IExpression index) throws UninitializedEntityException {
		super(findEntity(parent, id));
		m_id    = id;
		m_index = index;
	}
	
	/**
	 * A child that exists but is not an IParentEntity is rejected here, the same as a missing
	 * child.
	 */
	private final static IParentEntity findEntity(IParentEntity parent, String id) throws UninitializedEntityException {
		try {
			IParentEntity  child = (IParentEntity) parent.getChild(id);
			if(child == null){
				throw new IllegalArgumentException("Entity "+parent.getId()+" does not have a child with id "+id);
			}
			return child;
		} catch (ClassCastException e){
			throw new IllegalArgumentException("Child "+id+" of entity "+parent.getId()+" is not a parent entity.");
		}
	}
	

	@Override
	public List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered) {
		List<IScopeId> result = new ArrayList<>();
		
		// The index is evaluated in rootContext, not context, and a non-Number result throws
		// ClassCastException. A null or negative index, or a missing element, gives an empty list.
		// intValue truncates, so 2.7 selects element 2.
		Number indexValue =  (Number) m_index.eval(rootContext);  
		if(indexValue != null){
			int index = indexValue.intValue(); 
			if(index >= 0){
				IScopeId scope = getEntity().getElementScope(context, index);
				if(scope != null){
					result.add(scope);
				}
			}
		}
		return result;
	}

	/**
	 * Problem:
	 * We get the result of the scope and find the scope's index.
	 * We then see on which condition we could get this specific instance.
	 * And for that we need the input-scope-ids and see whether we would have
	 * the same index at that time again. 
	 * */
	@Override
	public List<IScopeId> inverseOne(IDataContext context) {
		List<IScopeId> result = new ArrayList<>(1); 
		if(getEntity().isScopeManager()){
			List<IScopeId> potentialResultScopeIds = getEntity().evalParentScopeIds(context);
			// A candidate parent is kept if any root scope reaching it evaluates the index to the
			// element's position there. The break adds each parent at most once.
			for(IScopeId scopeId : potentialResultScopeIds){
				IDataContext potentialResultContext = context.derive(scopeId);
				// We need to inverse the next handlers and find out whether we would have the same index for those scopes.  
				int indexInPotentialResult = getEntity().getElementIndex(potentialResultContext, context.getScopeId());
				List<IScopeId> rootScopeIds = getRoot().inverse(potentialResultContext, this);
				for(IScopeId indexScopeId : rootScopeIds){
					Number index =  (Number) m_index.eval(context.derive(indexScopeId));
					if(index != null && indexInPotentialResult == index.intValue()){
						result.add(scopeId);
						break;
					}
				}				 
			}
		} else {
			// Without a scope manager, the context's scope is passed through unchanged.
			LOGGER.warn("Indexing scope-irrelevant entities - such as interfaces - is not supported.");
			result.add(context.getScopeId());
		}
		return result;
	}
	

	@Override
	public String unparse() {
		return m_id+"["+m_index.unparse()+"]/"+super.unparse();
	}

	@Override
	public void addDependant(IDependent dependant) {
		super.addDependant(dependant);
		if(m_index != null){
			m_index.getDependencySpace().addDependant(this);
		}
	}
	
	@Override
	public void removeDependant(IDependent dependant) {
		super.removeDependant(dependant);
		if(m_index != null){
			m_index.getDependencySpace().removeDependant(this);
		}
	}
	
	@Override
	protected String verboseSrc(Object src) {
		if(m_index != null && src == m_index.getDependencySpace()){
			return ", src-index="+src;
		} else {
			return super.verboseSrc(src);
		}
	}
	
	/**
	 * When the index-expression gets updated, the scopes on which this
	 * operation evaluates are re-evaluated and updated.
	 * */
	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		if(m_index != null && source == m_index.getDependencySpace()){
			if(getDependant() != null){
				
				// After an index change, the chain is re-evaluated up to this op, and each
				// resulting scope gets its own update.
				List<IScopeId> scopeIds = getRoot().eval(context, context, this); 
				
				for(IScopeId scopeId : scopeIds){
					IDataContext entityContext = context.derive(scopeId);
					logUpdateEvent(LOGGER, source, entityContext, event);
					super.update(source, entityContext, event);
				}
			}
		} else {
			logUpdateEvent(LOGGER, source, context, event);
			super.update(source, context, event);
		}
	}
}
