/*
 * Named Expression that is configured through setDomainContext, with an ArrayEntity scope holder,
 * and through setParameters. Both declare unchecked exceptions for rejected input.
 */
package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.DomainContext;

public interface FunctionExpression extends Expression {

	String getFunctionName();

	String usage();

	void setDomainContext(DomainContext domainContext, ArrayEntity scopeHolder2)
			throws IllegalStateException;

	void setParameters(Expression... params) throws IllegalArgumentException;

}
