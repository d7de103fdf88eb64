/*
 * Keeps a LinkedList in comparator order: add inserts each element at its binary-search position,
 * addAll inserts elements one by one or appends them and re-sorts, and containsElement tests
 * membership by binary search.
 */
package com.beltavia.jtax.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SortedList<T> extends LinkedList<T> {
    private static final Logger logger = LoggerFactory.getLogger(SortedList.class.getName());

    private Comparator<? super T> comparator = null;

    public SortedList(Comparator<? super T> comparator) {
        super();
        this.comparator = comparator;
    }

    @Override
    public boolean add(T e) {
        int idx = Collections.binarySearch(this, e, comparator);
        // A miss returns -(insertion point)-1, so adding 4 to [1,3,5] gives -3, then index 2, and
        // [1,3,4,5]; an equal element goes in at the index found.
        super.add((idx > -1 ? idx : (-idx) - 1), e);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean res = false;
        // More than four elements are appended and the whole list is sorted once, while up to four
        // are inserted singly; either way the result is true for a non-empty input.
        if (c.size() > 4) {
            res = super.addAll(c);
            Collections.sort(this, comparator);
        } else {
            for (T e : c) {
                res |= add(e);
            }
        }
        return res;
    }

    public boolean containsElement(T e) {
        int idx = Collections.binarySearch(this, e, comparator);
        // Membership means comparator equality, not equals.
        return idx > -1;
    }
}
