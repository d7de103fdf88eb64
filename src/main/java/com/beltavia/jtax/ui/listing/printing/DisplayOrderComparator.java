/*
 * Orders form tree items so highlighted ones come first; items with equal highlighting compare
 * equal, so a stable sort keeps their prior order. Arguments that are not FormTreeItem throw
 * ClassCastException.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.form2.FormTreeItem;

import java.util.Comparator;

public class DisplayOrderComparator implements Comparator {

	public int compareHeaders(FormTreeItem o1, FormTreeItem o2) {
		boolean highlighted1 = o1.isHighlighted();
		boolean highlighted2 = o2.isHighlighted();

		if (highlighted1 && !highlighted2) {
			return -1;
		} else if (!highlighted1 && highlighted2) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareHeaders((FormTreeItem) o1, (FormTreeItem) o2);
	}

}
