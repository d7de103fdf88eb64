package com.beltavia.jtax.attachments;

/**
 * Gives the print the attachments of a declaration by id and their content (the file bytes).
 */
public interface AttachmentsContentProvider {

  /**
   * The attachment with the id, or null if there is none.
   */
  Attachment getAttachment(String attachmentId);

  /**
   * The attachment's content; failures to open or read propagate.
   */
  AttachmentContent getAttachmentContent(Attachment attachment) throws Exception;
}
