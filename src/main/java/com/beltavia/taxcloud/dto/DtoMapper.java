package com.beltavia.taxcloud.dto;

import com.beltavia.core.attachment.anchors.IAttachmentAnchor;

public class DtoMapper {

    /**
     * getAnchorIdentifier() and getModality() must be non-null, since toString and name are called
     * on them.
     */
    public static final AttachmentAnchorDto map(IAttachmentAnchor i) {
        AttachmentAnchorDto d = new AttachmentAnchorDto();
        d.setAnchorIdentifier(i.getAnchorIdentifier().toString());
        d.setModality(i.getModality().name());
        d.setSortOrder(i.getSortOrder());
        d.setSubtopic(i.getSubTopic());
        d.setTopic(i.getTopic());
        d.setPurpose(i.getPurpose());
        return d;
    }
}
