package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.paint.RenderedPage;

import java.util.Comparator;

public class PrintOrderComparator implements Comparator {

	/**
	 * Form overlays go before listing pages whatever their numbers; otherwise by printed page
	 * number, then page number. Any failure reading a page returns 1.
	 */
	public int comparePrintOrder(RenderedPage o1, RenderedPage o2) {
		try {
			int x = o1.getPageNumber();
			int y = o2.getPageNumber();
			int xx = o1.getPrintedPageNumber();
			int yy = o2.getPrintedPageNumber();

			if (o1.isListing() && o2.isOverlayFromForm()) {
				return 1;
			} else if (o2.isListing() && o1.isOverlayFromForm()) {
				return -1;
			} else if (xx < yy) {
				return -1;
			} else if (xx > yy) {
				return 1;
			} else if (x < y) {
				return -1;
			} else if (x > y) {
				return 1;
			}
		} catch (Throwable e) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePrintOrder((RenderedPage) arg0, (RenderedPage) arg1);
	}

}
