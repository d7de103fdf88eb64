/*
 * Registers function expression classes under names, creates functions by name, and checks names.
 */
package com.beltavia.core.domain.expression;

public interface IFunctionFactory {

	FunctionExpression createFunction(String name);

	void registerFunction(String name, Class<? extends FunctionExpression> clazz);

	boolean hasFunction(String name);

}
