/*
 * Provides the zero-argument isUpgrading() function, which reports whether the evaluation
 * context's data model is in the UPGRADING state. setDomainContext has to run before addDependant
 * or removeDependant. It creates a RootPathExpression and subscribes it to the domain's root node,
 * and those two methods then chain this function onto that expression, since there are no
 * parameters to depend on.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.expression.ExpressionContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsUpgradingFunction extends BaseFunction {
	private static final Logger log = LoggerFactory.getLogger(IsUpgradingFunction.class);
	
	public static final String NAME = "isUpgrading";
	/**
	 * Stays null until setDomainContext runs. It is the only link through which dependency changes
	 * reach this function's dependants.
	 */
	private RootPathExpression upgradeDependency;
	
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
	public void setDomainContext(DomainContext domainContext, ExpressionContext expressionContext) {
		this.upgradeDependency = new RootPathExpression(expressionContext);
		// With no parameters to depend on, the root node's dependency space serves as this
		// function's source of change notifications.
		domainContext.getRootNode().getDependencySpace().addDependant(upgradeDependency);
	}
	
	@Override
	public void addDependant(Dependant dependant) {
		if (isUnattached(dependant)) {
			upgradeDependency.addDependant(this);
			super.addDependant(dependant);
		}
	}

	@Override
	public void removeDependant(Dependant dependant) {
		if (isAttachedTo(dependant)) {
			upgradeDependency.removeDependant(this);
			super.removeDependant(dependant);
		}
	}
	
	@Override
	public String usage() {
		return NAME +"()";
	}

	@Override
	public Object evalFunction(EvaluationContext evalCtx) {
		// The result depends only on the data model's state, not on any record in scope.
		return evalCtx.getDataModel().getState() == DataModelState.UPGRADING;
	}

	@Override
	public void update(Object value, EvaluationContext evalCtx, ChangeEvent changeEvent) {
		super.update(value, evalCtx, changeEvent);
	}

}
