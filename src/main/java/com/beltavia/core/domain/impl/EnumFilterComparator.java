/*
 * Orders EnumValueFilter entries by their enum value text, and merges the enumeration lists of two
 * StringConstraints into the first one.
 */
package com.beltavia.core.domain.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EnumFilterComparator implements Comparator {
	/**
	 * Nulls sort first at both levels: a null filter comes before any filter, then a null enum
	 * value comes before any value, and otherwise String natural order applies.
	 */
	public int compareEnumValues(EnumValueFilter f1, EnumValueFilter f2) {
		if ((null == f1) && (null == f2)) {
			return 0;
		}
		if (null == f1) {
			return -1;
		}
		if (null == f2) {
			return 1;
		}
		String s1 = f1.getEnumValue();
		String s2 = f2.getEnumValue();
		if ((null == s1) && (null == s2)) {
			return 0;
		}
		if (null == s1) {
			return -1;
		}
		if (null == s2) {
			return 1;
		}
		return s1.compareTo(s2);
	}

	/**
	 * Returns with no change if either constraint, either enumeration or either filter list is
	 * null. Only c1's list is rewritten; c2's list is left as it was.
	 */
	public static void mergeEnumerations(StringConstraints c1, StringConstraints c2) {
		if (null == c1) {
			return;
		}
		if (null == c2) {
			return;
		}
		if ((null == c1.getEnumeration()) || (null == c2.getEnumeration()))
			return;
		List<EnumValueFilter> f1 = c1.getEnumeration().getValueFilters();
		List<EnumValueFilter> f2 = c2.getEnumeration().getValueFilters();
		if ((null == f1) || (null == f2))
			return;
		// The merged list is built fully before f1 is cleared, so reading f1 in the loop is not
		// affected by the rewrite. For f1 [A, B] and f2 [B, C], the result is [B from c2, C, A].
		List<EnumValueFilter> merged = new ArrayList<EnumValueFilter>();
		Set<String> seenValues = new HashSet<String>();
		// entries of c2 come first; duplicates by enum value are dropped
		for (List<EnumValueFilter> filters : Arrays.asList(f2, f1)) {
			for (EnumValueFilter f : filters) {
				// A null filter maps to a null key, and the HashSet accepts null, so only the
				// first null filter or null-valued filter is kept.
				String v = (null == f) ? null : f.getEnumValue();
				if (!seenValues.contains(v)) {
					merged.add(f);
					seenValues.add(v);
				}
			}
		}
		f1.clear();
		f1.addAll(merged);
	}

	/**
	 * This is the raw Comparator entry point; it throws ClassCastException for non-EnumValueFilter
	 * arguments.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareEnumValues((EnumValueFilter) o1, (EnumValueFilter) o2);
	}
}
