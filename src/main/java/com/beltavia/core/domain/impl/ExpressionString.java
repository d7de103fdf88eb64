/*
 * Holds the text of an expression bound from XML and turns it into a parsed IExpression. parse
 * asks the domain context's parser for a tree. eval and toString then delegate to that tree,
 * giving null or "??" until parse succeeds or setExpression supplies one. The parsed tree is not
 * bound to XML.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;
import com.beltavia.core.domain.jaxb.ExpressionStringType;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionString extends ExpressionStringType
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionString.class);
	
	@XmlTransient
	private IExpression m_expression;

	
	public IExpression getExpression()
	{
		return m_expression;
	}
	
	public void setExpression(IExpression parsed)
	{
		m_expression = parsed;
	}
	
	public Object eval(IDataContext context)
	{
		if (m_expression!= null)
			return m_expression.eval(context);
		return null;
	}
	
	public void parse(IDomainContext context, IExpressionParserTarget target, IParentEntity origin) throws ParseException
	{
		// With no text or no parser, only a warning is logged and any earlier expression stays in
		// place.
		if (getValue()!=null)
		{
			 IExpressionParser parser= context.getParser();
			 if (parser!=null)
			 {
				 // Each UninitializedEntityException names a node without a domain context. That
				 // node gets this context and the parse is retried. Any ParseException leaves the
				 // loop by propagating.
				 while (true)
				 {
					try
					{
						m_expression = parser.parse(target, origin, getValue());
						break;
					}
					catch (UninitializedEntityException e)
					{
						IDomainNode node	= (IDomainNode)e.getEntity();
						node.setDomainContext(context);
					}
				 }
			 }
			 else
			 {
				 LOGGER.warn("No parser found.");
			 }
		}
		else
		{
			LOGGER.warn("Expression is empty.");
		}
	}

	@Override
	public String toString()
	{
		if(m_expression != null)
			return m_expression.toString();
		return "??";
	}
}
