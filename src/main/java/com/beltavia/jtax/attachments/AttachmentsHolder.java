/*
 * Owns one list of Attachment objects and answers lookups over it by id, by field code and by
 * extra code. There are two kinds of code lookup: the find…CodeAttachments methods compare only
 * the part before the first '#', while the find…Attachments methods compare the whole code. Every
 * lookup scans the whole list in order and returns a new list, so results keep insertion order and
 * changing them leaves the holder untouched.
 */
package com.beltavia.jtax.attachments;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a tax declaration, in the order they were added (e.g. by the JSON builder of
 * the print data), and the lookups the declaration descriptor uses.
 */
public class AttachmentsHolder {

  private final List<Attachment> attachments = new ArrayList<Attachment>();

  /**
   * The live list; callers add to it.
   */
  public List<Attachment> getAttachments() {
    return attachments;
  }

  /**
   * The attachments' names, i.e. their ids, in list order (the files a transfer carries; the
   * e-filing session sends each under this name).
   */
  public String[] getAttachmentNames() {
    // An attachment with a null id yields a null entry at its position, so the array length always
    // equals the list size.
    String[] names = new String[attachments.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = attachments.get(i).getAttachmentId();
    }
    return names;
  }

  /**
   * The attachments whose field code, without its "#uuid" suffix, is one of the codes, in list
   * order; e.g. "LOHN" finds "LOHN#1f2e…" and "LOHN". Empty if none.
   */
  public List<Attachment> findFieldCodeAttachments(String[] codes) {
    List<Attachment> result = new ArrayList<Attachment>();
    for (Attachment attachment : attachments) {
      // A null codes array makes matches throw NullPointerException, and an empty array matches
      // nothing.
      if (matches(attachment.getFieldCode(), codes)) {
        result.add(attachment);
      }
    }
    return result;
  }

  /**
   * As findFieldCodeAttachments, on the extra code.
   */
  public List<Attachment> findExtraCodeAttachments(String[] codes) {
    List<Attachment> result = new ArrayList<Attachment>();
    for (Attachment attachment : attachments) {
      if (matches(attachment.getExtraCode(), codes)) {
        result.add(attachment);
      }
    }
    return result;
  }

  /**
   * The attachments whose whole field code is one of the codes, e.g. "LOHN#1f2e" finds only
   * "LOHN#1f2e" (the rows of a repeated form name their attachments so). Empty if none.
   */
  public List<Attachment> findFieldAttachments(String[] codes) {
    List<Attachment> result = new ArrayList<Attachment>();
    for (Attachment attachment : attachments) {
      // Arrays.asList(codes).contains uses equals and accepts null, so a null entry in codes
      // selects attachments whose field code is null, unlike the prefix lookups.
      if (java.util.Arrays.asList(codes).contains(attachment.getFieldCode())) {
        result.add(attachment);
      }
    }
    return result;
  }

  /**
   * As findFieldAttachments, on the extra code.
   */
  public List<Attachment> findExtraAttachments(String[] codes) {
    List<Attachment> result = new ArrayList<Attachment>();
    for (Attachment attachment : attachments) {
      if (java.util.Arrays.asList(codes).contains(attachment.getExtraCode())) {
        result.add(attachment);
      }
    }
    return result;
  }

  /**
   * The attachment with the id, or null if there is none.
   */
  public Attachment findAttachment(String attachmentId) {
    for (Attachment attachment : attachments) {
      // If ids repeat, the first match in list order wins; a null argument never matches, because
      // equals(null) is false.
      if (attachment.getAttachmentId() != null && attachment.getAttachmentId().equals(attachmentId)) {
        return attachment;
      }
    }
    return null;
  }

  private static boolean matches(String code, String[] codes) {
    // the part before the first '#', as AnchorNames.baseName cuts it
    String base = (code != null && code.indexOf('#') != -1) ? code.substring(0, code.indexOf('#')) : code;
    for (String c : codes) {
      // Null entries in codes are skipped instead of throwing.
      if (c != null && c.equals(base)) {
        return true;
      }
    }
    return false;
  }
}
