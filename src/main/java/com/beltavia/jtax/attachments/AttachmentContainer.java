/*
 * Minimal add-and-snapshot contract for a group of Attachment objects.
 */
package com.beltavia.jtax.attachments;

/**
 * A collection of attachments (attachment.cache.AttachmentList).
 */
public interface AttachmentContainer {

  void add(Attachment attachment);

  Attachment[] toArray();
}
