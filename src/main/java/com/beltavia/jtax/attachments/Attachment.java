/*
 * Read-only view of one attachment, plus a release hook: it has getters for identity, file data,
 * placement and recipients, and no setters. AttachmentComparators sorts through getAnchor and
 * getFileName, and AttachmentsHolder searches through getAttachmentId, getFieldCode and
 * getExtraCode.
 */
package com.beltavia.jtax.attachments;

import java.sql.Timestamp;

import com.beltavia.core.attachment.anchors.IAttachmentAnchor;

/**
 * An attachment of a tax declaration: the file's data (name, size in KB, time, digests, pages),
 * where it belongs (anchor, field code, topic, form) and who receives it (flags: 1 office,
 * 2 customer, 4 adviser). Implemented by attachment.cache.AttachmentRecord.
 */
public interface Attachment {

  /**
   * Frees the cached content.
   */
  void release();

  /**
   * The id that AttachmentsHolder matches in findAttachment and returns from getAttachmentNames.
   */
  String getAttachmentId();

  Timestamp getModifiedTime();

  String getComment();

  String getAnchorIdentifier();

  String getFieldCode();

  String getExtraCode();

  String getTopic();

  String getSubTopic();

  String getFormName();

  String getValueId();

  String getFileName();

  Timestamp getFileTimestamp();

  /**
   * @return size in kilobytes
   */
  int getFileSize();

  int getPageCount();

  String getDigestMD5();

  String getDigestSHA();

  String getMarker();

  String getDescription();

  boolean isForOffice();

  boolean isForCustomer();

  boolean isForAdviser();

  /**
   * True if any bit of flag is set.
   */
  boolean hasFlag(byte flag);

  /**
   * AttachmentComparators.SortOrder accepts null here and then places the attachment after all
   * anchored ones.
   */
  IAttachmentAnchor getAnchor();

  /**
   * The categories the attachment is filed under, as a JSON list of {"id": …, "title": …}; "" for
   * none (AnchorNames.groupByCategory groups by the first).
   */
  String getCategories();

  /**
   * Sorts attachments within a category before the file name; "" for none.
   */
  String getSortKey();
}
