/*
 * Orders ControlProperties by name, ignoring case, and clamps compareToIgnoreCase's result to -1,
 * 0 or 1. compare casts both arguments, so any other type throws ClassCastException.
 */
package com.beltavia.jtax.form.property;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CaseInsensitiveComparator implements Comparator {

	private static final Logger LOG = LoggerFactory.getLogger(CaseInsensitiveComparator.class);

	public int compareNames(ControlProperties l1, ControlProperties l2) {
		int c = l1.getName().compareToIgnoreCase(l2.getName());
		if (c < 0) {
			return -1;
		}
		if (c > 0) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((ControlProperties)o1, (ControlProperties)o2);
	}

}
