/*
 * Registers function expression classes by name and creates expression parsers for a given
 * DomainContext.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.FunctionExpression;

public interface IExpressionParserFactory {

	void registerFunction(String name, Class<? extends FunctionExpression> clazz);

	ExpressionParser createExpressionParser(DomainContext domainContext);

}
