package com.beltavia.module.SZ.attachment;

import java.util.List;

/**
 * Supplies the attachments to be listed.
 */
public interface AttachmentSource {

	List<Attachment> getAttachments();
}
