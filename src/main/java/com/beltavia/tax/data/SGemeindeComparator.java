/*
 * Orders school communities by ascending numeric id.
 */
package com.beltavia.tax.data;

import java.util.Comparator;

/**
 * Sorts school communities by id.
 */
public class SGemeindeComparator implements Comparator<ISGemeinde>
{
    public enum Field
    {
        Id
    }

    public SGemeindeComparator(Field field)
    {
    }

    @Override
    public int compare(ISGemeinde o1, ISGemeinde o2)
    {
        // Integer.compare avoids the overflow that subtracting two extreme ids could cause.
        return Integer.compare(o1.getId(), o2.getId());
    }
}
