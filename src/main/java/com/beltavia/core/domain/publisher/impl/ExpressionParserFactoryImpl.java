package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParser;

/**
 * Internal implementation to adapt the internal {@link IFunctionFactory} to an {@link IExpressionParserFactory} and simplify
 * dependency injection.
 *
 */
class ExpressionParserFactoryImpl implements IExpressionParserFactory
{
    /*
     * the function factory to use
     */
    private final IFunctionFactory m_functionFactory;

    /**
     * Constructor.
     *
     * @param functionFactory The function factory to use
     */
    public ExpressionParserFactoryImpl(IFunctionFactory functionFactory)
    {
        // Stored as given and not checked for null; every parser created by this instance shares
        // this one function factory.
        m_functionFactory = functionFactory;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.core.domain.expression.parser.IExpressionParserFactory#registerFunction(java.lang.String, java.lang.Class)
     */
    @Override
    public void registerFunction(String name, Class<? extends IFunction> functionClazz)
    {
        // Registration goes straight to the shared function factory; this adapter keeps no
        // registry of its own.
        m_functionFactory.registerFunction(name, functionClazz);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.core.domain.expression.parser.IExpressionParserFactory#createParser(com.beltavia.core.domain.
     * IDomainContext)
     */
    @Override
    public IExpressionParser createParser(IDomainContext context)
    {
        // Each call builds a new parser bound to the given context; nothing is cached here.
        return new ExpressionParser(m_functionFactory, context);
    }
}
