/*
 * Value key pairing an anchors model id with a domain model, so that one initialized anchors model
 * can be cached per combination; equals and hashCode both use the two fields, and either field may
 * be null.
 */
package com.beltavia.core.attachment.anchors.definition.registry.impl;

import com.beltavia.core.domain.IDomainModel;

/**
 * A combination of an anchors model id and a domain model that identifies a compiled anchors model.
 * 
 */
public class AttachmentAnchorsModelKey {

    private String m_attachmentAnchorsModelId;
    private IDomainModel m_domainModel;

    /**
     * Create a key.
     * 
     * @param attachmentAnchorsModelId
     *            the anchors model id
     * @param domainModel
     *            the domain model
     */
    public AttachmentAnchorsModelKey(String attachmentAnchorsModelId, IDomainModel domainModel) {
        m_attachmentAnchorsModelId = attachmentAnchorsModelId;
        m_domainModel = domainModel;
    }

    public String getAttachmentAnchorsModelId() {
        return m_attachmentAnchorsModelId;
    }

    public IDomainModel getDomainModel() {
        return m_domainModel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard 31-multiplier combination where a null field counts as 0; with both fields null
        // the hash is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result
                + ((m_attachmentAnchorsModelId == null) ? 0 : m_attachmentAnchorsModelId.hashCode());
        result = prime * result + ((m_domainModel == null) ? 0 : m_domainModel.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals an instance of this
        // class, even with the same field values.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AttachmentAnchorsModelKey other = (AttachmentAnchorsModelKey) obj;
        if (m_attachmentAnchorsModelId == null) {
            if (other.m_attachmentAnchorsModelId != null) {
                return false;
            }
        } else if (!m_attachmentAnchorsModelId.equals(other.m_attachmentAnchorsModelId)) {
            return false;
        }
        // Domain model matching relies on the domain model's own equals, so two keys with the same
        // id but different domain model instances count as distinct unless that equals says they
        // match.
        if (m_domainModel == null) {
            if (other.m_domainModel != null) {
                return false;
            }
        } else if (!m_domainModel.equals(other.m_domainModel)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Shows the domain model by its id rather than by its full string form.
        return getClass().getSimpleName() + " [attachmentAnchorsModelId=" + m_attachmentAnchorsModelId + ", domainId="
                + m_domainModel.getId() + "]";
    }
}
