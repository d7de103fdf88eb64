/*
 * A read-only AnchorDto. The constructor copies the source's scalar fields and wraps its three
 * maps in unmodifiable views, and every setter throws UnsupportedOperationException. Because the
 * maps are views, later changes made through the source's own maps still show through, while
 * writes to the stored maps fail with UnsupportedOperationException.
 */
package com.beltavia.core.attachments2.engine.internal;

import com.beltavia.core.attachments2.dto.AnchorDescriptionDto;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;

import java.util.Collections;
import java.util.Map;

public class UnmodifiableAnchorDto extends AnchorDto
{
    public UnmodifiableAnchorDto(final AnchorDto source)
    {
        // The super setters are called because this class's own setters throw.
        super.setId(source.getId());
        super.setAnchorPath(source.getAnchorPath());
        super.setDescription(source.getDescription());
        super.setExtention(source.isExtention());
        super.setModalityType(source.getModalityType());
        super.setOrigin(source.getOrigin());
        super.setSortExpr(source.getSortExpr());
        // Collections.unmodifiableMap throws NullPointerException for a null map, so the source's
        // properties and both domain property maps must be non-null.
        super.setProperties(Collections.unmodifiableMap(source.getProperties()));
        super.setAnchorDomainProperties(Collections.unmodifiableMap(source.getAnchorDomainProperties()));
        super.setAttachmentDomainProperties(Collections.unmodifiableMap(source.getAttachmentDomainProperties()));
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setId(java.lang.String)
     */
    @Override
    public void setId(final String id)
    {
        // The id given through the constructor stays fixed for the object's life.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setAnchorPath(java.lang.String)
     */
    @Override
    public void setAnchorPath(final String anchorPath)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setDescription(com.beltavia.core.attachments2.dto.AnchorDescriptionDto)
     */
    @Override
    public void setDescription(final AnchorDescriptionDto description)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setExtention(boolean)
     */
    @Override
    public void setExtention(final boolean extention)
    {
        // The extension flag is fixed as well, so this object keeps the source's role when merged.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setModalityType(java.lang.String)
     */
    @Override
    public void setModalityType(final String modalityType)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setOrigin(java.lang.String)
     */
    @Override
    public void setOrigin(final String origin)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setSortExpr(java.lang.String)
     */
    @Override
    public void setSortExpr(final String sort)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setProperties(java.util.Map)
     */
    @Override
    public void setProperties(final Map<String, String> properties)
    {
        // Replacing a whole map is rejected too, not only editing one.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setAnchorDomainProperties(java.util.Map)
     */
    @Override
    public void setAnchorDomainProperties(final Map<String, AnchorDomainProperty> anchorDomainProperties)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.attachments2.dto.AnchorDto#setAttachmentDomainProperties(java.util.Map)
     */
    @Override
    public void setAttachmentDomainProperties(final Map<String, AnchorDomainProperty> attachmentDomainProperties)
    {
        throw new UnsupportedOperationException();
    }
}
