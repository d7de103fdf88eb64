package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.form2.FormTreeItem;

import java.util.Comparator;

public class DisplayOrderComparator implements Comparator {

	/**
	 * Highlighted items sort first; all other pairs compare equal, so a stable sort keeps their
	 * order.
	 */
	public int compareHeaders(FormTreeItem o1, FormTreeItem o2) {
		boolean a = o1.isHighlighted();
		boolean b = o2.isHighlighted();

		if (a && !b) {
			return -1;
		} else if (!a && b) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareHeaders((FormTreeItem) arg0, (FormTreeItem) arg1);
	}

}
