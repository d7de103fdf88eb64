/*
 * Builds an enumeration dynamically from an entity reference. The reference yields a list of
 * scopes, and the entity evaluated in each scope becomes one value. Optional parameter expressions
 * are evaluated in that same scope and become that entry's arguments. The provider acts as its own
 * dependency space: changes on the value reference are forwarded unchanged, while a parameter
 * change is re-propagated once per value scope found by the reference's inverse lookup. As a scope
 * switcher, it converts between a local context and the scopes the reference points to.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IScopeSwitcher;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionEnumerationProvider 
	implements IEnumerationProvider, IDependencySpace, IScopeSwitcher {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionEnumerationProvider.class.getName());
	
	private final String m_name;
	private final IEntityReference m_valueReference;
	/**
	 * Dependents notified by propagate. They are registered through getDependencySpace(), which
	 * returns this object.
	 */
	private final List<IDependent> m_dependants = new ArrayList<>();
	
	private List<IExpression> m_parameters = new ArrayList<>();
	
	/**
	 * Subscribes to the reference's dependency space at construction, so the reference must
	 * already be usable when the provider is built.
	 */
	public ExpressionEnumerationProvider(String name, IEntityReference valueReference) {
		m_name = name;
		m_valueReference = valueReference;
		
		// listen for update events on the scope/value reference
		m_valueReference.getDependencySpace().addDependant(new IDependent() {
			@Override
			public void update(Object source, IDataContext context, IDependencyEvent event) {
				onValueReferenceChange(context, event);
			}
		});
	}
	
	/**
	 * Parameter order defines argument positions: the i-th parameter added fills arguments[i] of
	 * each entry. Each call also subscribes this provider to that parameter's changes.
	 */
	@Override
	public void addParameter(IExpression parameter) {
		m_parameters.add(parameter);
		
		// listen for update events on the parameter
		parameter.getDependencySpace().addDependant(new IDependent() {
			@Override
			public void update(Object source, IDataContext context, IDependencyEvent event) {
				onParameterChange(context, event);
			}
		});
	}
	
	@Override
	public void setDomainContext(IDomainContext context) {
	}
	
	/**
	 * Always dynamic, since the entries depend on the scopes the reference resolves from the given
	 * context.
	 */
	@Override
	public boolean isDynamic() {
		return true;
	}
	
	@Override
	public IEnumeration getEnumerationData(IDataContext context) {
		EnumerationData result = new EnumerationData(m_name);
		
		// Evaluation starts from a local context derived for the current scope, and each value
		// scope then gets its own derived context.
		context = context.deriveLocal(context.getScopeId());
		List<IScopeId> valueScopes = m_valueReference.evalScopeIds(context);
		for(IScopeId scopeId : valueScopes) {
			IDataContext entryContext = context.derive(scopeId);
			Object value = m_valueReference.getEntity().eval(entryContext);
			EnumerationData.EnumEntryData entry = new EnumerationData.EnumEntryData(value);
			
			// Without parameters, getArguments() stays null for every entry, which matches the
			// all-or-none rule of IEnumerationEntry. For example, two parameters and three value
			// scopes give three entries, each holding a two-element array evaluated in that
			// entry's scope.
			if(m_parameters != null && m_parameters.size() > 0) {
				Object[] arguments = new Object[m_parameters.size()];
				for(int i=0; i<arguments.length; i++) {
					arguments[i] = m_parameters.get(i).eval(entryContext);
				}
				entry.setArguments(arguments);
			}
			
			result.addEntry(entry);
		}
		
		return result;
	}
	
	/**
	 * Walks the same scopes as getEnumerationData but collects only the values, with no parameter
	 * evaluation.
	 */
	@Override
	public List<?> getValues(IDataContext context) {
		List<Object> result = new ArrayList<>();
		
		context = context.deriveLocal(context.getScopeId());
		List<IScopeId> valueScopes = m_valueReference.evalScopeIds(context);
		for(IScopeId scopeId : valueScopes) {
			IDataContext entryContext = context.derive(scopeId);
			Object value = m_valueReference.getEntity().eval(entryContext);
			result.add(value);
		}
		
		return result;
	}
	
	@Override
	public IDependencySpace getDependencySpace() {
		return this;
	}

	@Override
	public void addDependant(IDependent dependant) {
		m_dependants.add(dependant);
	}

	@Override
	public void removeDependant(IDependent dependant) {
		m_dependants.remove(dependant);
	}

	@Override
	public void propagate(Object source, IDataContext context, IDependencyEvent event) {
		for(IDependent dependant : m_dependants) {
			dependant.update(source, context, event);
		}
	}
	
	/**
	 * Forwards reference changes with the caller's context and this provider as the source.
	 */
	protected void onValueReferenceChange(IDataContext context, IDependencyEvent event) {
		getDependencySpace().propagate(this, context, event);
	}
	
	/**
	 * Each value scope returned by evalInverseScopeIds gets its own propagate call. For example,
	 * two matching scopes produce two calls, each with a context derived for one value scope.
	 */
	protected void onParameterChange(IDataContext context, IDependencyEvent event) {
		List<IScopeId> valueScopeIds = m_valueReference.evalInverseScopeIds(context);
		for(IScopeId scopeId : valueScopeIds) {
			IDataContext valueContext = context.derive(scopeId);
			getDependencySpace().propagate(this, valueContext, event);
		}
	}

	/**
	 * Resolves scopes from a local derivation of the context, like the enumeration walk, but calls
	 * the two-argument evalScopeIds with true.
	 */
	@Override
	public List<IScopeId> evalRemoteScopeIds(IDataContext localContext) {
		localContext = localContext.deriveLocal(localContext.getScopeId());
		return m_valueReference.evalScopeIds(localContext, true);
	}

	/**
	 * If the remote context already carries a current local scope, only that scope is returned, as
	 * a list. Otherwise the local scopes come from the reference's inverse lookup.
	 */
	@Override
	public List<IScopeId> evalLocalScopeIds(IDataContext remoteContext) {
		if(remoteContext.getCurrentLocalScopeId() != null) {
			return remoteContext.getCurrentLocalScopeId().asList();
		}
		return m_valueReference.evalInverseScopeIds(remoteContext);
	}
}
