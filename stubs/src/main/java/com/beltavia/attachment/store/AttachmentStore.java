/*
 * Stand-in for the outside attachment store's contract (com.beltavia.attachment.store, not served
 * by any registry): finds a stored attachment by its document id and an attachment key, null when
 * there is none. The host hands the store in (print.task.AttachmentResolver.setStore).
 */
package com.beltavia.attachment.store;

public interface AttachmentStore {

	AttachmentEntry findAttachment(String docId, String attachmentKey);
}
