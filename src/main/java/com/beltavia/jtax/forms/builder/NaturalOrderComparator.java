package com.beltavia.jtax.forms.builder;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Natural (human) order comparator.
 */
public class NaturalOrderComparator implements Comparator {
    
    /**
     * Shared instance. No state is kept between calls, because each call creates its own matchers.
     */
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();
    
    private static final Pattern PARTS_PATTERN = Pattern.compile("(\\D*)(\\d*)");

    private NaturalOrderComparator() {
        // hidden constructor
    }
    
    /**
     * Compares two character sequences in natural order: non-digit parts as text,
     * digit parts as numbers.
     *
     * @param o1 The first object to compare (left-hand side).
     * @param o2 The second object to compare (right-hand side).
     * @return The result of the comparison (see Comparator#compare(T,T) for details
     * on what the result of this method means).
     */
    public int compareNatural(CharSequence o1, CharSequence o2) {
        final Matcher pm1 = PARTS_PATTERN.matcher(o1);
        final Matcher pm2 = PARTS_PATTERN.matcher(o2);
        // Each match is a non-digit run followed by a digit run. So "file2" against "file10"
        // compares "file" as text, then 2 against 10 as numbers, which puts "file2" first.
        while (pm1.find() && pm2.find()) {
            // compare the string part
            int strPartCompareResult = pm1.group(1).compareTo(pm2.group(1));
            if (0 != strPartCompareResult) {
                // if there is a difference in the string part, then this is the
                // comparison result
                return strPartCompareResult;
            }

            // compare the integer part as a BigInteger
            // don't bother if it's empty
            if (pm1.group(2).isEmpty()) {
                // An empty digit group means this matcher has reached the end of its input, since
                // \D* takes every non-digit. The shorter input sorts first.
                return pm2.group(2).isEmpty() ? 0 : -1;
            } else if (pm2.group(2).isEmpty()) {
                return 1;
            }
            // BigInteger accepts digit runs of any length. Leading zeros compare equal, so "a007"
            // and "a7" compare as equal.
            int intPartCompareResult = new BigInteger(pm1.group(2)).
                    compareTo(new BigInteger(pm2.group(2)));
            if (0 != intPartCompareResult) {
                // if there is a difference in the integer part, then this is the
                // comparison result
                return intPartCompareResult;
            }
            // when we get here, it's time around the loop again
        }
        if (pm1.hitEnd() && pm2.hitEnd()) {
            // we finished looking at both parts with no difference
            return 0;
        }
        if (pm1.hitEnd()) {
            // right string starts with left string
            return -1;
        }
        // left string starts with right string
        return 1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNatural((CharSequence)o1, (CharSequence)o2);
    }
    
    
}
