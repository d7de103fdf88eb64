/*
 * Expression function isUpgrading() takes no arguments and is true while the data model's state is
 * UPGRADING. In setDomainContext it builds a root scope operation for its origin and registers it
 * with the domain model's dependency space. It subscribes itself to that operation only for
 * dependents that acceptDependent admits. Because m_rootOp is created there, setDomainContext must
 * run before addDependant or removeDependant.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IParentEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsUpgrading extends AbstractFunction 
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsUpgrading.class);

	public static final String NAME = "isUpgrading";

	private ScopeOpRoot m_rootOp;
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected int getMandatoryParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}

	@Override
	public void setDomainContext(final IDomainContext context, final IParentEntity origin) 
	{
		m_rootOp = new ScopeOpRoot(origin);
		context.getDomainModel().getDependencySpace().addDependant(m_rootOp);
	}
	
	@Override
	public void addDependant(final IDependent dependent) 
	{
		if (acceptDependent(dependent)) 
		{
			m_rootOp.addDependant(this);
			super.addDependant(dependent);
		}
	}

	@Override
	public void removeDependant(final IDependent dependent) 
	{
		// Only a dependent that is actually registered triggers unsubscribing from the root
		// operation, which keeps the adds and removes paired.
		if (hasDependent(dependent)) 
		{
			m_rootOp.removeDependant(this);
			super.removeDependant(dependent);
		}
	}

	@Override 
	public String usage() {
		return "isUpgrading()";
	}
	
	@Override
	public Object evalImpl(final IDataContext context) {
		return context.getDataModel().getState() == DataModelState.UPGRADING;
	}
	
	@Override
	public void update(final Object source, final IDataContext context, final IDependencyEvent event) {
		super.update(source, context, event);
	}
	
	


}
