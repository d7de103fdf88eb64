/*
 * Orders rendered pages by priority: clipped pages ahead of unclipped ones, with ties among
 * clipped pages broken first by printed page number and then by whether a page is a listing or a
 * form overlay. The raw Comparator casts both arguments to RenderedPage, so any other type throws
 * ClassCastException.
 */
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
		boolean clipped1 = o1.isClipped();
		boolean clipped2 = o2.isClipped();
		boolean listingOrOverlay1 = o1.isListing() || o1.isOverlayFromForm();
		boolean listingOrOverlay2 = o2.isListing() || o2.isOverlayFromForm();
		int printed1 = o1.getPrintedPageNumber();
		int printed2 = o2.getPrintedPageNumber();
		
		if (clipped1 && !clipped2) {
			return -1;
		} else if (!clipped1 && clipped2) {
			return 1;
		} else if (clipped1 && clipped2) {
			if (printed1 < printed2) {
				return -1;
			} else if (printed1 > printed2) {
				return 1;
			}
			else if (!listingOrOverlay1 && listingOrOverlay2) {
				return -1;
			}
			else if (listingOrOverlay1 && !listingOrOverlay2) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return comparePriority((RenderedPage) o1, (RenderedPage) o2);
	}

}
