package com.beltavia.tax.print;

/**
 * Simple counter class for increasing and returning integer values.
 * 
 */
public class ItemCounter {
    /**
     * No overflow check: past Integer.MAX_VALUE the count wraps to a negative number.
     */
    private int count;

    public ItemCounter() {
        count = 0;
    }

    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }
}
