/*
 * Groups the comparators used to order attachments; the private constructor keeps the class from
 * being instantiated.
 */
package com.beltavia.jtax.attachments;

import java.util.Comparator;

/**
 * Orders of attachments for listings.
 */
public final class AttachmentComparators {

  private AttachmentComparators() {
  }

  /**
   * By the sort order of the attachment's anchor (attachments without anchor last), then by file
   * name, e.g. anchor 10 "b.pdf", anchor 10 "c.pdf", anchor 20 "a.pdf", no anchor "0.pdf".
   */
  public static class SortOrder implements Comparator<Attachment> {

    @Override
    public int compare(Attachment a1, Attachment a2) {
      // A missing anchor counts as Integer.MAX_VALUE, so an anchor whose sort order is itself
      // MAX_VALUE ties with it and the file name decides.
      int o1 = a1.getAnchor() != null ? a1.getAnchor().getSortOrder() : Integer.MAX_VALUE;
      int o2 = a2.getAnchor() != null ? a2.getAnchor().getSortOrder() : Integer.MAX_VALUE;
      if (o1 != o2) {
        return Integer.compare(o1, o2);
      }
      // String.valueOf turns a null name into the text "null", which then sorts as that word. Case
      // is ignored, so "B.pdf" and "b.pdf" compare equal.
      return String.valueOf(a1.getFileName()).compareToIgnoreCase(String.valueOf(a2.getFileName()));
    }
  }
}
