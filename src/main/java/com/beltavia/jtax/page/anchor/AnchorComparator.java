/*
 * Orders anchors. Two paged anchors compare by base name ignoring case, then by page index; any
 * other pair compares by null-safe name, then by level. The instance compare delegates to the
 * static method, which HeightComparator also uses.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorTarget;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.anchors.description.AnchorNames;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnchorComparator implements Comparator {

  private static final Logger logger = LoggerFactory.getLogger(AnchorComparator.class.getName());

  public AnchorComparator() {
  }

  public int compareItems(AnchorTarget anchor1, AnchorTarget anchor2) {
    return compareAnchors(anchor1, anchor2);
  }

  public static int compareAnchors(AnchorTarget anchor1, AnchorTarget anchor2) {
    int result;
    if((anchor1 instanceof PagedAnchor) && (anchor2 instanceof PagedAnchor)) {
      result = AnchorNames.baseName(anchor1.getName())
          .compareToIgnoreCase(AnchorNames.baseName(anchor2.getName()));
      if( result == 0 ) {
        // same base name: order by page index when both are known
        int pi1 = ((PagedAnchor)anchor1).getPageIndex();
        int pi2 = ((PagedAnchor)anchor2).getPageIndex();
        // An unknown index of -1 on either side makes the anchors equal; e.g. indexes 3 and 1 give
        // 2, so the first sorts after the second.
        if((pi1 == -1) || (pi2 == -1))
          result = 0;
        else
          result = pi1 - pi2;
      }
    } else {
      // Mixed pairs, where only one anchor is paged, also take this branch.
      result = TextUtils.compareNullSafe(anchor1.getName(), anchor2.getName());
      if(result == 0)
        result = anchor1.getLevel() - anchor2.getLevel();
    }
    return result;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareItems((AnchorTarget)o1, (AnchorTarget)o2);
  }

}
