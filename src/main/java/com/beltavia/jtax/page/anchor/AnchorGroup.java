/*
 * Groups attachments under one anchor target and keeps each AttachmentRecord's anchor in step with
 * the group. applyAnchor stamps the group's anchor on them, and removeItem clears it. Other
 * Attachment types are kept in the list but never re-anchored.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorTarget;
import com.beltavia.jtax.api.Attachment;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.anchors.description.AnchorNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnchorGroup {

  private static final Logger logger = LoggerFactory.getLogger(AnchorGroup.class.getName());

  private AnchorTarget anchor;

  private List<Attachment> items;

  public AnchorGroup(AnchorTarget anchor) {
    this.anchor = anchor;
    items = new ArrayList();
  }

  /**
   * After clear, both fields are null. hasItems, containsItem, applyAnchor and removeItem handle
   * the null list, but getLabels needs a non-null anchor.
   */
  public void clear() {
    anchor = null;
    items = null;
  }

  public AnchorTarget getAnchor() {
    return anchor;
  }

  public boolean hasItems() {
    return items != null && items.size() > 0;
  }

  public List<Attachment> getItems() {
    return items;
  }

  public void setItems(List<Attachment> items) {
    this.items = items;
  }

  public void applyAnchor() {
    if(items != null) {
      for(Iterator<Attachment> iterator = items.iterator(); iterator.hasNext();) {
        Attachment item = iterator.next();
        if(item instanceof AttachmentRecord)
          ((AttachmentRecord)item).setAnchor(anchor);
      }
    }
  }

  public boolean containsItem(Attachment item) {
    return (items != null) && items.contains(item);
  }

  public void removeItem(Attachment item) {
    if(items != null) {
      items.remove(item);
      if(item instanceof AttachmentRecord) {
        ((AttachmentRecord)item).setAnchor(null);
      }
    }
  }

  /**
   * Returns up to two labels, the anchor's base name and then its note, skipping blank ones; e.g.
   * a blank note yields a one-element array.
   */
  public String[] getLabels() {
    List<String> names = new ArrayList();
    String text = AnchorNames.baseName(getAnchor().getName());
    if(TextUtils.isNotBlank(text))
      names.add(text);
    text = getAnchor().getNote();
    if(TextUtils.isNotBlank(text))
      names.add(text);
    return names.toArray(new String[0]);
  }

}
