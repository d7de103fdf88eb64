/*
 * Collects function classes by name, then produces parsers bound to a domain context.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IFunction;

public interface IExpressionParserFactory {

    public void registerFunction(String functionName, Class<? extends IFunction> aClazz);

    public IExpressionParser createParser(IDomainContext aContext);
    
}
