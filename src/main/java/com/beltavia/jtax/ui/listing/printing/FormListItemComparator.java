/*
 * Orders form tree items by ascending effective index; equal indexes compare equal. Comparing
 * explicitly rather than subtracting cannot overflow for extreme indexes.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.form2.FormTreeItem;

import java.util.Comparator;

public class FormListItemComparator implements Comparator {

	public int comparePositions(FormTreeItem o1, FormTreeItem o2) {
		int index1 = o1.getEffectiveIndex();
		int index2 = o2.getEffectiveIndex();

		if (index1 < index2) {
			return -1;
		} else if (index1 > index2) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return comparePositions((FormTreeItem) o1, (FormTreeItem) o2);
	}
}
