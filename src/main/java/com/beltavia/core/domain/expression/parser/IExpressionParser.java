/*
 * Declares how an expression string becomes an IExpression, or an entity reference string becomes
 * an IEntityReference, for a given target and this-entity. Syntax problems are reported as
 * ParseException, and UninitializedEntityException may also be thrown.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;

import java.text.ParseException;

public interface IExpressionParser {

    IExpression parse(IExpressionParserTarget target, IParentEntity thisEntity, String expressionString)
        throws ParseException, UninitializedEntityException;

    IEntityReference parseEntityReference(IExpressionParserTarget target, IParentEntity thisEntity,
            String anEntityReferenceString)
        throws ParseException, UninitializedEntityException;

}
