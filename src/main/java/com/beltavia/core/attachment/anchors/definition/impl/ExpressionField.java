package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.ExpressionStringType;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.EntityContainer;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.expression.parser.ScopeProvider;
import com.beltavia.core.domain.scope.Scope;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Domain expression.
 */
public class ExpressionField extends ExpressionStringType {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionField.class);
	
	@XmlTransient
	private Expression m_expression;

	public Expression getExpression() {
		return m_expression;
	}

	/**
	 * This replaces only the parsed expression; a later resolveExpression overwrites it from the
	 * value text.
	 */
	public void setExpression(Expression variableExpression) {
		this.m_expression  = variableExpression;
	}

	/**
	 * An unresolved expression yields null, which evalActive treats as inactive.
	 */
	public Object evaluate(Scope scope) {
		if (m_expression != null) {
			return m_expression.eval(scope);
		}
		return null;
	}

	/**
	 * Resolve the expression. Using the context to retrieve the parser.
	 * In case of failure, log a warning.
	 * @param arguments Contains parser for resolving the expression.
	 * @param validationNode Anchor-path-container. Used by parser for path-expression.
	 * @param origin Origin entity for the node. Used by parser for path-expression.
	 * @throws ParseException Thrown on parsing-exception.
	 */
	public void resolveExpression(DomainContext arguments, ScopeProvider validationNode, EntityContainer origin) throws ParseException {
		// Failures other than a ParseException are only logged, and the previous expression is
		// kept. A ParseException propagates to the caller.
		if (getValue() == null) {
			LOGGER.warn("Expression is empty.");
		} else {
			final ExpressionParser parser = arguments.getParser();
			if (parser == null) {
				LOGGER.warn("No parser found.");
			} else {
				try {
					m_expression = parser.parseExpression(validationNode, origin, getValue());
				} catch (UninitializedEntityException ex) {
					LOGGER.warn("Uninitialized entity in expression.", ex);
				}
			}
		}
	}	
	
	@Override
	public String toString() {
		if (m_expression != null) {
			return m_expression.toString();
		}
		return "??";
	}
}
