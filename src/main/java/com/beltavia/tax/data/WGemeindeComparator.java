/*
 * Orders residence communities by name, then by postal code when names collate equal, both with a
 * German-locale Collator; the postal-code tie-break always applies.
 */
package com.beltavia.tax.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts residence communities by name and then postal code.
 */
public class WGemeindeComparator implements Comparator<IWGemeinde>
{
    public enum ResidentalCommunityField
    {
        NameAndZip
    }

    private final Collator m_collator = Collator.getInstance(Locale.GERMAN);

    public WGemeindeComparator(ResidentalCommunityField field)
    {
    }

    @Override
    public int compare(IWGemeinde o1, IWGemeinde o2)
    {
        int result = m_collator.compare(o1.getName(), o2.getName());
        // The postal code is compared only on a name tie, so same-named communities in different
        // places still get a definite order.
        return result != 0 ? result : m_collator.compare(o1.getPlz(), o2.getPlz());
    }
}
