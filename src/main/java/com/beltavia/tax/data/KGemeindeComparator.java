/*
 * Orders church communities by getName() using a German-locale Collator, which applies German
 * collation rules rather than raw char order.
 */
package com.beltavia.tax.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts church communities by name.
 */
public class KGemeindeComparator implements Comparator<IKGemeinde>
{
    public enum Field
    {
        Name
    }

    private final Collator m_collator = Collator.getInstance(Locale.GERMAN);

    public KGemeindeComparator(Field field)
    {
    }

    @Override
    public int compare(IKGemeinde o1, IKGemeinde o2)
    {
        return m_collator.compare(o1.getName(), o2.getName());
    }
}
