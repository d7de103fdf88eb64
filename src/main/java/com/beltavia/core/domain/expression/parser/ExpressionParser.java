/*
 * Turns expression text into an Expression or an EntityReference, given a ParseContext and an
 * ArrayEntity scope. Both methods report failures through ParseException or
 * EntityNotInitializedException.
 */
package com.beltavia.core.domain.expression.parser;

import com.beltavia.core.domain.expression.ArrayEntity;
import com.beltavia.core.domain.expression.EntityNotInitializedException;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import java.text.ParseException;

public interface ExpressionParser {

	Expression parseExpression(ParseContext id, ArrayEntity scope,
			String expressionString) throws ParseException,
			EntityNotInitializedException;

	EntityReference parseEntityReference(ParseContext id, ArrayEntity scope,
			String expressionString) throws ParseException,
			EntityNotInitializedException;
}
