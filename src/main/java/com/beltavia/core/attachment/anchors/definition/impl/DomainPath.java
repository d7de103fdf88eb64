/*
 * Wraps the text of a path expression from XML and parses it into an entity reference. The
 * reference maps a data context onto the scope or scopes the path reaches. parse must succeed
 * before deriveDataContext, evalScopeIds or evalInverseScopeIds are called, because these methods
 * use the reference directly. getEntity and toString fall back to null and "??" when no reference
 * was parsed.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.PathType;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.text.ParseException;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainPath extends PathType
{
    private static final Logger LOGGER = LoggerFactory.getLogger( DomainPath.class );
    
    @XmlTransient
    private IEntityReference m_reference;
    
    public void parse( final IDomainContext context, final IExpressionParserTarget target, final IParentEntity origin )
            throws ParseException
    {
        // A missing text, a missing parser or an uninitialized entity only logs a warning and
        // leaves the reference as it was. A ParseException from the parser propagates to the
        // caller.
        if( getValue() == null )
        {
            LOGGER.warn( "Entity reference is empty." );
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
                    m_reference = parser.parseEntityReference( target, origin, getValue() );
                }
                catch( UninitializedEntityException ex )
                {
                    LOGGER.warn( "Uninitialized entity in path-expression.", ex );
                }
            }
        }
    }
    
    public IEntity getEntity()
    {
        if( m_reference != null )
        {
            return m_reference.getEntity();
        }
        return null;
    }
    
    /**
     * A path within the same scope returns the given context itself. Otherwise exactly one scope
     * yields a derived context, and no scope yields null. Two or more scopes, for example [s1,
     * s2], log an error and also yield null, because an n:1 relation is expected.
     */
    public IDataContext deriveDataContext( final IDataContext context )
    {
        if( m_reference.isSameScope() )
        {
            return context;
        }
        
        List<IScopeId> scopes = evalScopeIds( context );
        
        if( scopes.size() == 1 )
        {
            return context.derive( scopes.get( 0 ) );
        }
        else if( scopes.size() > 1 )
        {
            LOGGER.error( "Expection n:1 relation, but domain path delivers more than one scope: {}", getValue() );
        }
        return null;
    }
    
    /**
     * In the same-scope case the result is the current context's scope id as a list, without
     * asking the reference.
     */
    public List<IScopeId> evalScopeIds( final IDataContext context )
    {
        if( m_reference.isSameScope() )
        {
            return context.getScopeId().asList();
        }
        
        return m_reference.evalScopeIds( context );
    }
    
    /**
     * Evaluates the path in the reverse direction, with the same same-scope shortcut as
     * evalScopeIds.
     */
    public List<IScopeId> evalInverseScopeIds( final IDataContext context )
    {
        if( m_reference.isSameScope() )
        {
            return context.getScopeId().asList();
        }
        
        return m_reference.evalInverseScopeIds( context );
    }
    
    public IEntityReference getReference()
    {
        return m_reference;
    }
    
    @Override
    public String toString()
    {
        if( m_reference != null )
        {
            return m_reference.toString();
        }
        return "??";
    }    
}
