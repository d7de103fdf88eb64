package com.beltavia.jtax.barcode;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This comparator provides mechanics for comparing columns
 * by position.
 * 
 */
public class ColumnPositionComparator implements Comparator {
    private static final Logger LOG = LoggerFactory.getLogger(ColumnPositionComparator.class);   
    
    /**
     * Compare columns <code>a</code> and <code>b</code> by 
     * positions.
     * 
     * @param a First column to compare, should be an instance
     * of {@link Column} class
     * @param b Second column to compare, should be an instance
     * of {@link Column} class
     * @return <code>int</code> value of comparison result, less
     * than zero if position of column <code>a</code> is less than
     * position of column <code>b</code>. Zero if columns has an
     * equal position; more than zero if position of column <code>b</code>
     * is less than column <code>a</code>.
     */
    public int comparePositions(final Column a, final Column b) {
        // Explicit comparisons keep the sign right for any int positions, where aPos - bPos could
        // overflow. Columns without a position (-1) sort before those at position 0 or more. If
        // either argument is null the result is 1, whichever side is null.
        if (a != null && b != null) {
            int aPos = a.getPosition();
            int bPos = b.getPosition();
            if (aPos < bPos) {
                return -1;
            }
            else if (aPos > bPos) {
                return 1;
            }
            else {
                return 0;
            }
        }
        else {
            // at least one of the columns is null
            return 1;
        }
    }

    /**
     * Real implementation of {@link Comparator#compare(Object, Object)}.
     * 
     * @param a First object to compare, should be an instance of
     * {@link Column} class
     * @param b Second object to compare, should be an instance of
     * {@link Column} class
     */
    @Override
    public int compare(final Object a, final Object b) {
        // Arguments that are not Column instances make the cast throw ClassCastException.
        return comparePositions((Column) a, (Column) b);
    }
}
