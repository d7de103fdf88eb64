/*
 * Orders tax communities by name with a German-locale Collator; in NameZip mode, names that
 * collate equal are then ordered by postal code.
 */
package com.beltavia.tax.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts tax communities by name, or by name and then postal code.
 */
public class VGemeindeComparator implements Comparator<IVGemeinde>
{
    public enum Field
    {
        Name,
        NameZip
    }

    private final Field m_field;
    private final Collator m_collator = Collator.getInstance(Locale.GERMAN);

    public VGemeindeComparator(Field field)
    {
        m_field = field;
    }

    @Override
    public int compare(IVGemeinde o1, IVGemeinde o2)
    {
        int result = m_collator.compare(o1.getName(), o2.getName());
        // Only NameZip breaks ties, so in Name mode two same-named communities compare as 0, and a
        // sorted set would keep only one of them.
        if (result == 0 && m_field == Field.NameZip)
        {
            result = m_collator.compare(o1.getPlz(), o2.getPlz());
        }
        return result;
    }
}
