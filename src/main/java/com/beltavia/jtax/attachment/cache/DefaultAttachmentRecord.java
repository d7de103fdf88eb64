/*
 * Subclass of AttachmentRecord with the same three constructors and no behavior of its own;
 * AttachmentList.getNonCached relies on this type alone to leave these records out.
 */
package com.beltavia.jtax.attachment.cache;

import com.beltavia.jtax.anchors.catalog.impl.AttachmentElement;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Реализация интерфейса вложения
 * 
 */
public class DefaultAttachmentRecord extends AttachmentRecord {
  
  private static final Logger logger = LoggerFactory.getLogger(DefaultAttachmentRecord.class);
  
  /**
   * Конструктор
   */
  public DefaultAttachmentRecord() {
    super();
  }
  
  /**
   * Конструктор
   */
  public DefaultAttachmentRecord(String attachmentId, Timestamp modifiedTime, byte flags) {
    super(attachmentId, modifiedTime, flags);
  }
  
  public DefaultAttachmentRecord(AttachmentElement attachmentElement) {
    super(attachmentElement);
  }
  
}
