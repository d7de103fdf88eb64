/*
 * Supplies a parse target's scope-holding entity and its identification text.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.expression.IParentEntity;

public interface IExpressionParserTarget {

    public IParentEntity getScopeHolder();

    public String getIdentification();

}
