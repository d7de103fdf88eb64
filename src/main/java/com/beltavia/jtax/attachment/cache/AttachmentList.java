/*
 * Keeps attachments in insertion order in an ArrayList and answers lookups by index, by id and by
 * flag. Removal by object or by id drops only the first match. disposeAll releases every non-null
 * entry before emptying the list. getNonCached and getByFlag build new collections, so callers can
 * change those without affecting this list.
 */
package com.beltavia.jtax.attachment.cache;

import com.beltavia.jtax.attachments.AttachmentComparators;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Список вложений
 * 
 */
public class AttachmentList implements AttachmentContainer {
  private static final Logger logger = LoggerFactory.getLogger(AttachmentList.class.getName());  
  
  private List<Attachment> attachments;         // Список ссылок вложений
  
  /**
   * Конструктор
   */
  public AttachmentList() {
    attachments = new ArrayList<Attachment>();
  }

  /**
   * Each entry's content is released before the list is cleared, so the removed attachments should
   * not be used afterwards.
   */
  public void disposeAll() {
    for (Attachment attachment: attachments) {
      if (attachment != null) {
        attachment.release();
      }
    }
    attachments.clear();
  }  
  
  public int size() {
    return attachments.size();
  }
  
  /**
   * Out-of-range indexes, negatives included, yield null instead of an exception.
   */
  public Attachment get(int index) {
    if ((index >= 0) && (index < size())) {
      return attachments.get(index);
    }
    return null;
  }
  
  /**
   * Выборка вложения по идентификатору
   */
  public Attachment findById(String attachmentId) {
    // attachmentId must be non-null; when ids repeat, the earliest added entry wins.
    for (Attachment att : this.attachments) {
      if (attachmentId.equals(att.getAttachmentId())) {
        return att;
      }
    }        
    return null;
  }
  
  @Override
  public void add(Attachment attachment) {
    attachments.add(attachment);
  }  
  
  public void remove(Attachment attachment) {
    // Matches by equals; AttachmentRecord does not override it, so for records only the very same
    // instance is removed.
    attachments.remove(attachment);
  }
  
  public void removeById(String attachmentId) {
   Attachment attachment = findById(attachmentId);
   if (attachment != null) {
     remove(attachment);
   }
  }
  
  @Override
  public Attachment[] toArray() {
    return attachments.toArray(new Attachment[0]);
  }
  
  /**
   * Выборка вложений, не являющихся DefaultAttachmentRecord
   */
  public List<Attachment> getNonCached() {
    final List<Attachment> result = new ArrayList<Attachment>();
    for (Attachment attachment: attachments) {
      // instanceof also leaves out any subclass of DefaultAttachmentRecord.
      if ((attachment instanceof DefaultAttachmentRecord)) {
        continue;
      }
      result.add(attachment);
    }
    return result;
  }
  
  /**
   * Получение набора идентификаторов вложений
   */
  public String[] getIds() {
    String[] ids = new String[this.size()];
    for (int i = 0; i < this.size(); i++) {
      ids[i] = this.get(i).getAttachmentId();
    }
    return ids;
  }
  
  /**
   * Возвращает отсортированный набор вложений с указанными флагами
   * 
   * @param flag
   */
  public Attachment[] getByFlag(byte flag) {
    List<Attachment> temp = new ArrayList<Attachment>();
    for (Attachment attachment : attachments) {
      // hasFlag matches when any bit is shared, so asking for 3 selects records open to the office
      // or to the customer.
      if (attachment.hasFlag(flag)) {
        temp.add(attachment);
      }
    }
    // The order comes from AttachmentComparators.SortOrder; only the filtered copy is sorted, not
    // the list itself.
    Collections.sort(temp, new AttachmentComparators.SortOrder());
    return temp.toArray(new Attachment[0]);
  }
}
