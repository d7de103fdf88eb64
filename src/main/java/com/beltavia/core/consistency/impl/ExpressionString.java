/*
 * Holds a consistency expression string from the xml model and keeps its parsed form for
 * evaluation against a data context. parse must run before eval gives anything. Until then, or
 * when the value is null, the context has no parser, or an entity is uninitialized, eval returns
 * null and toString gives "??". setExpression stores an already parsed expression directly.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.impl.jaxb.ExpressionStringType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of com.beltavia.core.consistency.impl.jaxb.ExpressionStringType
 * of the xml consistency model.
 * 
 */
public class ExpressionString extends ExpressionStringType {

	private final static Logger LOGGER = LoggerFactory.getLogger(ExpressionString.class);
	/**
	 * Excluded from xml binding; filled only by parse or setExpression.
	 */
	@XmlTransient
	private IExpression m_expression;


	/**
	 * returns the parsed expression, or null if no expression has been parsed.
	 */
	public IExpression getExpression() {
		return m_expression;
	}

	/**
	 * by this method the parsed expression can be stored.
	 */
	public void setExpression(IExpression expression) {
		m_expression = expression;
	}

	/**
	 * Returns null rather than failing when nothing was parsed, so callers must treat null as no
	 * value.
	 */
	public Object eval(IDataContext ctx) {
		if (m_expression!=null) {
			return m_expression.eval(ctx);
		}
		else {
			return null;
		}
	}

	/**
	 * parses the consistency expession.
	 * 
	 * @throws ParseException
	 */
	public void parse(IDomainContext ctx, IExpressionParserTarget target, IParentEntity origin) throws ParseException {
		if (getValue()==null) {
			LOGGER.warn("Expression is empty.");
			return;
		}

		IExpressionParser parser = ctx.getParser();
		if (parser==null) {
			LOGGER.warn("No parser found.");			
			return;
		}
		try {
			// An uninitialized entity is only logged and leaves any earlier expression in place; a
			// ParseException from the parser reaches the caller.
			m_expression = parser.parse(target, origin, getValue());
		}
		catch (UninitializedEntityException e) {
			LOGGER.warn("Uninitialized entity in expression.", e);
		}
	}

	@Override
	public String toString() {
		if (m_expression!=null) {
			return m_expression.toString();
		}
		else {
			return "??";
		}
	}
}
