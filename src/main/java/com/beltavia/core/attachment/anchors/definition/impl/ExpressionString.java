/*
 * Holds an expression text from XML and, once parsed with the domain context's parser, evaluates
 * it against a data context. Until parse succeeds or setExpression installs an expression, eval
 * returns null and toString returns "??". Problems found while parsing are logged as warnings
 * rather than thrown, except a ParseException, which reaches the caller.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.ExpressionStringType;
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

public class ExpressionString extends ExpressionStringType
{
    private static final Logger LOGGER = LoggerFactory.getLogger( ExpressionString.class );
    
    @XmlTransient
    private IExpression m_expression;
    
    public IExpression getExpression()
    {
        return m_expression;
    }
    
    public void setExpression( final IExpression parsed )
    {
        m_expression = parsed;
    }
    
    /**
     * Returns null, rather than failing, for an expression that was never parsed, so callers must
     * treat null as "no value".
     */
    public Object eval( final IDataContext context )
    {
        if( m_expression != null )
       {
           return m_expression.eval( context );
       }
        return null;
    }
    
    public void parse( final IDomainContext context, final IExpressionParserTarget target, final IParentEntity origin )
            throws ParseException
    {
        // A null text, a missing parser or an uninitialized entity leaves any earlier parsed
        // expression in place.
        if( getValue() == null )
        {
            LOGGER.warn( "Expression is empty." );
        }
        else
        {
            IExpressionParser parser = context.getParser();
            
            if( parser == null )
            {
                LOGGER.warn( "No parser found." );
            }
            else
            {
                try
                {
                    // target and origin give the parser the node and entity that names in the
                    // expression are resolved against.
                    m_expression = parser.parse( target, origin, getValue() );
                }
                catch( UninitializedEntityException ex )
                {
                    LOGGER.warn( "Uninitialized entity in expression.", ex );
                }
            }
        }
    }    
    
    @Override
    public String toString()
    {
        if( m_expression != null )
        {
            return m_expression.toString();
        }
        return "??"; 
    }
}
