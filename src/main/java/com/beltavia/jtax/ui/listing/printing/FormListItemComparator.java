package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.form2.FormTreeItem;

import java.util.Comparator;

public class FormListItemComparator implements Comparator {

	/**
	 * Ascending by effective index; compares rather than subtracts, so extreme values cannot
	 * overflow.
	 */
	public int comparePositions(FormTreeItem o1, FormTreeItem o2) {
		int pA = o1.getEffectiveIndex();
		int pB = o2.getEffectiveIndex();

		if (pA < pB) {
			return -1;
		} else if (pA > pB) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePositions((FormTreeItem) arg0, (FormTreeItem) arg1);
	}
}
