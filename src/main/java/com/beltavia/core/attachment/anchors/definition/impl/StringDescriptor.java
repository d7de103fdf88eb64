/*
 * A text key with parameter expressions, whose values are computed against a data context.
 * initialize only stores the parent node. setDomainContext then parses each parameter using that
 * parent as target and its origin entity as origin, so initialize must come first. getParamValues
 * evaluates the parameters in order, and mergeIn replaces the key and the parameter list with the
 * other descriptor's where it supplies them.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.IStringDescriptor;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.StringDescriptorType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringDescriptor extends StringDescriptorType implements IStringDescriptor
{
    private static final Logger LOGGER = LoggerFactory.getLogger( StringDescriptor.class );

    public static final StringDescriptor EMPTY = new StringDescriptor();
    
    private AbstractNode m_parent;
    
    public void initialize( final AttachmentAnchorsModel consistencyModel, final IDomainModel domainModel,
            final AbstractNode parent )
    {
        m_parent = parent;
    }
    
    public void setDomainContext( final IDomainContext context )
    {
        // A null parameter list is skipped. Parameters without text stay unparsed and later
        // evaluate to null.
        if( getParams() != null )
        {
            for( ExpressionString exp : getParams() )
            {
                if( exp.getValue() != null )
                {
                    try
                    {
                        exp.parse( context, m_parent, m_parent.getOriginEntity() );
                    }
                    catch( ParseException ex )
                    {
                        // A parameter that fails to parse is only logged and keeps no expression,
                        // so its value becomes null.
                        LOGGER.warn( "Invalid active-expression.", ex );
                    }
                }
            }
        }
    }
    
    @Override
    public List<Object> getParamValues( final IDataContext context )
    {
        if( getParams() != null )
        {
            // The result has one entry per parameter, in the same order, with null for any
            // parameter that is unparsed. This keeps each value at its parameter's position.
            List<Object> result = new ArrayList<>( getParams().size() );
            
            for( ExpressionString exp : getParams() )
            {
                Object value = exp.getExpression() != null ? exp.getExpression().eval( context ) : null;
                
                result.add( value );
            }
            
            return result;
        }
        return Collections.emptyList();
    }
    
    @Override
    public String getKey()
    {
        return super.getKey();
    }
    
    public void mergeIn( final StringDescriptor other )
    {
        // A null key in the other descriptor keeps the current key.
        if( other.getKey() != null )
        {
            setKey( other.getKey() );
        }
        // Parameters are replaced as a whole rather than merged one by one: [p1, p2] merged with
        // [q1] becomes [q1].
        if( ! other.getParams().isEmpty() )
        {
            getParams().clear();
            getParams().addAll( other.getParams() );
        }
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder( getClass().getSimpleName() );
        
        buf.append( " [key=" ).append( getKey() );
        buf.append( ", params=" ).append( getParams() ).append( "]" );
        
        return buf.toString();
    }
}
