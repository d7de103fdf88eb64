/*
 * Lets an IFunctionFactory serve as an expression parser factory. Functions registered through the
 * adapter go into the wrapped factory, and each create builds a new ExpressionParserImpl over that
 * same factory and the given domain context. Every parser it creates therefore sees all functions
 * registered so far.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.FunctionClass;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserImpl;

class FunctionFactoryParserAdapter implements IExpressionParserFactory {
    private final IFunctionFactory functionFactory;


    public FunctionFactoryParserAdapter(IFunctionFactory functionFactory) {
        super();
        this.functionFactory = functionFactory;
    }


    @Override
    public void registerFunction(String qName, Class<? extends FunctionClass> fc) {
        functionFactory.registerFunction(qName, fc);
    }


    @Override
    public ExpressionParser create(DomainContext domainCtx) {
        return new ExpressionParserImpl(functionFactory, domainCtx);
    }
}
