/*
 * Holds the anchor definitions read from an XML root element and, once initialized against a
 * domain model, indexes them by path for lookup. initialize makes three passes over the top-level
 * children: it initializes each with this model as owner and no parent, then hands each the domain
 * context, then registers every anchor definition and every anchor inside a group under its path.
 * mergeIn folds another model's children in by merge id and adds its compiled-version entries, but
 * it does not touch the path index, so findAnchorDefinition and getAllAnchorDefinitions only see
 * merged anchors after initialize runs again.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.IMergeable;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AttachmentAnchorsModelType;
import com.beltavia.core.domain.IDomainModel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement(name="anchorsModel", namespace="http://www.ringler.ch/xmlns/attachment/anchors/1")
public class AttachmentAnchorsModel extends AttachmentAnchorsModelType implements IAttachmentAnchorsModel, IMergeable
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentAnchorsModel.class.getName());

    public static final String PATH_SEPARATOR = "/";
    
    @XmlTransient
    private IDomainModel m_domainModel;
    
    @XmlTransient
    private final Map<String, IAttachmentAnchorDefinition> m_anchorDefinitions = new HashMap<>();
    
    // key = model id, value = model version
    @XmlTransient
    private final Map<String, String> m_compiledVersion = new HashMap<>();

    @Override
    public void initialize( final IDomainModel domainModel )
    {
        // Clearing lets initialize be called again, for example after a merge, without keeping
        // paths that no longer exist.
        m_anchorDefinitions.clear();
        
        m_domainModel = domainModel;
        
        // Every child is initialized before any receives the domain context, so parsing done in
        // setDomainContext can rely on the parent and model links that initialize sets up.
        for( AbstractNode child : getChildren() )
        {
            child.initialize( this, domainModel, null );
        }
        
        for( AbstractNode child : getChildren() )
        {
            child.setDomainContext( domainModel.getDomainContext() );
        }
        
        // Only one level of grouping is indexed: direct anchors and the anchors of a direct Group.
        // If two definitions share a path, the one visited last replaces the earlier one.
        for( AbstractNode child : getChildren() )
        {
            if( child instanceof IAttachmentAnchorDefinition )
            {
                m_anchorDefinitions.put( child.getPath(), ( IAttachmentAnchorDefinition )child );
            }
            else if( child instanceof Group )
            {
                Group group = ( Group )child;
                
                for( IAttachmentAnchorDefinition subChild : group.getAnchors() )
                {
                    m_anchorDefinitions.put( subChild.getPath(), subChild );
                }
            }
        }        
    }

    @Override
    public Collection<IAttachmentAnchorDefinition> getAllAnchorDefinitions()
    {
        // The read-only view is backed by the map, so it reflects any later call to initialize.
        return Collections.unmodifiableCollection( m_anchorDefinitions.values() );
    }

    @Override
    public IAttachmentAnchorDefinition findAnchorDefinition( final String path )
    {
        // Returns null for an unknown path, or for any path before initialize has run.
        return m_anchorDefinitions.get( path );
    }
    
    /**
     * Resets the map to a single entry holding this model's id and version. Merges then add the
     * entries of the other models, so model A at version 1 merged with B at version 2 yields {A=1,
     * B=2}.
     */
    public void initCompiledVersion()
    {
        m_compiledVersion.clear();
        m_compiledVersion.put( getId(), getVersion() );
    }
    
    public Map<String, String> getCompiledVersion()
    {
        // Returns the live map, so changes made by callers affect later merges.
        return m_compiledVersion;
    }
    
    @Override
    public IDomainModel getDomainModel()
    {
        return m_domainModel;
    }

    @Override
    public void mergeIn( final Object obj ) throws MergeException
    {
        if( obj instanceof AttachmentAnchorsModel )
        {
            final AttachmentAnchorsModel am = ( AttachmentAnchorsModel )obj;
            
            MergeInTools.mergeIn( getChildren(), am.getChildren() );
            
            // If both maps hold the same model id, the other model's version wins.
            m_compiledVersion.putAll( am.m_compiledVersion );
            
            return;
        }
        throw new MergeException( getClass().getCanonicalName(), "incompatible with " + obj.getClass().getName() );
    }

    @Override
    public String getMergeId()
    {
        // The merge id is the model id, so MergeInTools pairs models that share an id.
        return getId();
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " [id=" + id + ", domainModel=" + m_domainModel + "]";
    }    
}
