/*
 * Wraps an existing AnchorDto as a snapshot whose values are copied once in the constructor and
 * cannot be changed afterwards. Every setter is overridden to throw UnsupportedOperationException,
 * so only the inherited getters are usable; the three maps are unmodifiable views, so writes
 * through them also throw.
 */
package com.beltavia.core.attachments2.readonly;

import com.beltavia.core.attachments2.dto.AnchorDescriptionDto;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;

import java.util.Collections;
import java.util.Map;

/**
 * A read only implementation of AnchorDto
 *
 */
public class ReadOnlyAnchorDto extends AnchorDto {

    /**
     * The source dto and each of its three maps must be non-null, because
     * Collections.unmodifiableMap throws NullPointerException on a null map.
     */
    public ReadOnlyAnchorDto(AnchorDto dto) {
        // Calls go through super explicitly, since a plain setId call would dispatch to the
        // throwing override below.
        super.setId(dto.getId());
        super.setAnchorPath(dto.getAnchorPath());
        // The description object is shared by reference with the source dto, not copied.
        super.setDescription(dto.getDescription());
        super.setExtention(dto.isExtention());
        super.setModalityType(dto.getModalityType());
        super.setOrigin(dto.getOrigin());
        super.setSortExpr(dto.getSortExpr());
        // unmodifiableMap returns a view rather than a copy, so later changes made through the
        // source dto's own map still show up here.
        super.setProperties(Collections.unmodifiableMap(dto.getProperties()));
        super.setAnchorDomainProperties(Collections.unmodifiableMap(dto.getAnchorDomainProperties()));
        super.setAttachmentDomainProperties(Collections.unmodifiableMap(dto.getAttachmentDomainProperties()));
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setId(String id) {
        // This also throws for callers that hold this object only as an AnchorDto.
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setAnchorPath(String anchorPath) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setDescription(AnchorDescriptionDto description) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setExtention(boolean extention) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setModalityType(String modalityType) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setOrigin(String origin) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setSortExpr(String sortExpr) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setProperties(Map<String, String> properties) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setAnchorDomainProperties(Map<String, AnchorDomainProperty> anchorDomainProperties) {
        throw new UnsupportedOperationException();
    }

    /**
     * not possible in ReadOnlyAnchorDto
     */
    @Override
    public void setAttachmentDomainProperties(Map<String, AnchorDomainProperty> attachmentDomainProperties) {
        // Like the other setters, this always throws, even for a call with the same map that is
        // already stored.
        throw new UnsupportedOperationException();
    }

}
