/*
 * Keeps a registry from function names to implementation classes and gives each new
 * ExpressionParser a FunctionFactory built over a read-only view of that registry. A function is
 * only usable in expressions once its name has been registered under the name the parser will look
 * up.
 */
package com.beltavia.core.domain.expression.parser.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.Function;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionParserFactory implements IExpressionParserFactory {

    private static final Logger LOG = LoggerFactory.getLogger(ExpressionParserFactory.class);

    /**
     * Because this is a HashMap, registering the same name twice keeps only the class from the
     * later call.
     */
    private final Map<String, Class<? extends Function>> functionClasses = new HashMap<>();

    public void registerFunction(final String functionName, final Class<? extends Function> functionClass) {
        functionClasses.put(functionName, functionClass);
    }

    public IExpressionParser createParser(DomainContext domainContext) {
        // The unmodifiable wrapper blocks writes through the factory, but it is a view of this map
        // and is not copied here.
        final FunctionFactory factory = new FunctionFactory(Collections.unmodifiableMap(functionClasses));

        return new ExpressionParser( factory, domainContext);
    }
}
