/*
 * Groups anchor definitions under one id. It passes initialize and setDomainContext on to each
 * anchor, with the group itself as the parent, and merges with another Group field by field and
 * anchor by anchor.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.GroupType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;

public class Group extends GroupType
{
    @Override
    public void initialize( final AttachmentAnchorsModel consistencyModel, final IDomainModel domainModel,
            final AbstractNode parent )
    {
        // The group's own state is set up first, so the anchors are initialized with a group that
        // is already complete as their parent.
        super.initialize( consistencyModel, domainModel, parent );
        
        for( AbstractNode child : getAnchors() )
        {
            child.initialize( consistencyModel, domainModel, this );
        }        
    }

    @Override
    protected void setDomainContext( final IDomainContext context )
    {
        // Each anchor gets the same domain context as the group.
        super.setDomainContext( context );
        
        for( AbstractNode child : getAnchors() )
        {
            child.setDomainContext( context );
        }        
    }
    
    
    @Override
    public String getIdentification()
    {
        return "Group[id=" + getId() + "]";
    }

    /**
     * super merges origin and active, then the group's topic and form name (as an anchor's, see
     * AbstractAnchorDefinition.mergeIn) and sort key, then anchors are matched by merge id.
     * Anything that is not a Group is rejected.
     */
    @Override
    public void mergeIn( final Object obj ) throws MergeException
    {
        if( obj instanceof Group )
        {
            super.mergeIn( obj );
            
            Group group = ( Group )obj;            
            topic = AbstractAnchorDefinition.mergeDescriptor( topic, group.topic );
            formName = AbstractAnchorDefinition.mergeDescriptor( formName, group.formName );
            // A null sort key in the other group keeps the current one, so a merge can only set or
            // replace it and never clear it.
            if( group.sortKey != null ) sortKey = group.sortKey;
            // Anchors whose merge ids are not yet present are appended; anchors with a matching id
            // are merged into the existing ones.
            MergeInTools.mergeIn( getAnchors(), group.getAnchors() );
            
            return;
        }
        throw new MergeException( this, "incompatibel with " + obj.getClass().getName() );
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " [path=" + getPath() + "]";
    }
}
