/*
 * Collects named function classes and gives them to each parser it creates, inside a
 * FunctionFactory that is paired with the given domain context. The map is mutable only through
 * registerFunction and is handed to the factory as a read-only wrapper.
 */
package com.beltavia.core.domain.expression.parser.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionParserFactory implements IExpressionParserFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionParserFactory.class);

    /**
     * The name-to-class registry. It is not synchronized and is reachable from every created
     * parser's function factory.
     */
    private final Map<String, Class<? extends IFunction>> m_externalFunctions;


    public ExpressionParserFactory() {
        super();
        m_externalFunctions = new HashMap<>();
    }
    
    @Override
    public void registerFunction(String aMethodName, Class<? extends IFunction> aClazz) {

        // A second registration under the same name replaces the earlier class, and HashMap also
        // accepts a null name.
        m_externalFunctions.put(aMethodName, aClazz);
    }
    
    @Override
    public IExpressionParser createParser(IDomainContext aContext) {
        
        // ensure immutable map for function factory
        IFunctionFactory factory = new FunctionFactory(Collections.unmodifiableMap(m_externalFunctions));
        
        return new ExpressionParser(factory, aContext);
    }
}
