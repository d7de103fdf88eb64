package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.paint.RenderedPage;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PagePriorityComparator implements Comparator {
	private static final Logger logger = LoggerFactory.getLogger(PagePriorityComparator.class.getName());

	/**
	 * Clipped pages come first. Among clipped pages, the lower printed page number wins, then
	 * pages that are neither listing nor overlay. Unclipped pairs compare equal.
	 */
	public int comparePriority(RenderedPage o1, RenderedPage o2) {
		boolean c1 = o1.isClipped();
		boolean c2 = o2.isClipped();
		boolean d1 = o1.isListing() || o1.isOverlayFromForm();
		boolean d2 = o2.isListing() || o2.isOverlayFromForm();
		int xx = o1.getPrintedPageNumber();
		int yy = o2.getPrintedPageNumber();
		
		if (c1 && !c2) {
			return -1;
		} else if (!c1 && c2) {
			return 1;
		} else if (c1 && c2) {
			if (xx < yy) {
				return -1;
			} else if (xx > yy) {
				return 1;
			}
			else if (!d1 && d2) {
				return -1;
			}
			else if (d1 && !d2) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePriority((RenderedPage) arg0, (RenderedPage) arg1);
	}

}
