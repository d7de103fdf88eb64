/*
 * Orders rendered pages for printing: a form overlay page goes before a listing page, otherwise
 * pages sort by printed page number and then by page number.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.paint.RenderedPage;

import java.util.Comparator;

public class PrintOrderComparator implements Comparator {

	public int comparePrintOrder(RenderedPage o1, RenderedPage o2) {
		try {
			int page1 = o1.getPageNumber();
			int page2 = o2.getPageNumber();
			int printed1 = o1.getPrintedPageNumber();
			int printed2 = o2.getPrintedPageNumber();

			if (o1.isListing() && o2.isOverlayFromForm()) {
				return 1;
			} else if (o2.isListing() && o1.isOverlayFromForm()) {
				return -1;
			} else if (printed1 < printed2) {
				return -1;
			} else if (printed1 > printed2) {
				return 1;
			} else if (page1 < page2) {
				return -1;
			} else if (page1 > page2) {
				return 1;
			}
		} catch (Throwable e) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return comparePrintOrder((RenderedPage) o1, (RenderedPage) o2);
	}

}
