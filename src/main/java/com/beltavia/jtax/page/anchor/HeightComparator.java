/*
 * Sorts anchor groups by their anchors using AnchorComparator's static rules, so groups order the
 * same way as their anchor targets.
 */
package com.beltavia.jtax.page.anchor;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeightComparator implements Comparator {

  private static final Logger logger =
    LoggerFactory.getLogger(HeightComparator.class.getName());

  public HeightComparator() {
  }

  /**
   * Both groups must still hold a non-null anchor, which is not the case after clear().
   */
  public int compareGroups(AnchorGroup a, AnchorGroup b) {
    com.beltavia.core.attachment.anchors.AnchorTarget anchor1 = a.getAnchor();
    com.beltavia.core.attachment.anchors.AnchorTarget anchor2 = b.getAnchor();
    return AnchorComparator.compareAnchors(anchor1, anchor2);
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareGroups((AnchorGroup)o1, (AnchorGroup)o2);
  }

}
