/*
 * Copies an attachment anchor's fields into a new DTO, turning the identifier into a string with
 * toString and the modality into its constant name.
 */
package com.beltavia.taxcloud.dto;

import com.beltavia.core.attachment.anchors.IAttachmentAnchor;

public class DtoMapper {

    /**
     * A null anchor, identifier or modality throws NullPointerException.
     */
    public static final AttachmentAnchorDto map(IAttachmentAnchor anchor) {
        AttachmentAnchorDto dto = new AttachmentAnchorDto();
        dto.setAnchorIdentifier(anchor.getAnchorIdentifier().toString());
        dto.setModality(anchor.getModality().name());
        dto.setSortOrder(anchor.getSortOrder());
        dto.setSubtopic(anchor.getSubTopic());
        dto.setTopic(anchor.getTopic());
        dto.setPurpose(anchor.getPurpose());
        return dto;
    }
}
