/*
 * Looks up texts in a resource bundle, loaded once in the constructor for a fixed locale, and
 * fills their placeholders with MessageFormat. Unknown keys come back unchanged, so a missing text
 * shows up as its key rather than as an exception.
 */
package com.beltavia.tax.calc.resources;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of a resource bundle, formatted with MessageFormat. A key the bundle does not hold is
 * returned as it is.
 */
public class ResourceMap
{
    private final ResourceBundle m_bundle;
    private final Locale m_locale;

    /**
     * @param owner The object whose class loader loads the bundle; null for the loader of this class.
     * @param bundleName The base name of the bundle, e.g. "warnings".
     * @param locale The locale; null for the default locale.
     */
    public ResourceMap(Object owner, String bundleName, Locale locale)
    {
        // The locale is also kept for MessageFormat, so that number and date formatting in the
        // texts follows the bundle's locale.
        m_locale = locale != null ? locale : Locale.getDefault();
        ClassLoader loader = (owner != null ? owner.getClass() : ResourceMap.class).getClassLoader();
        m_bundle = ResourceBundle.getBundle(bundleName, m_locale, loader);
    }

    /**
     * @param key The key of the text.
     * @param args The values for the placeholders {0}, {1}...; whole numbers (ids, years) are
     *            shown without grouping.
     * @return The formatted text, or the key when the bundle has no such key.
     */
    public String getString(String key, Object... args)
    {
        // A null key returns null, and a key the bundle does not hold returns the key itself. Both
        // cases bypass formatting.
        if (key == null || !m_bundle.containsKey(key))
        {
            return key;
        }
        String text = m_bundle.getString(key);
        // Without arguments, the raw text is returned and never passed through MessageFormat, so
        // its quotes and braces stay exactly as they are in the bundle.
        if (args == null || args.length == 0)
        {
            return text;
        }
        // The array is copied so that converting values to strings does not change the caller's
        // array.
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++)
        {
            // Only Integer and Long become strings. A year of 2020 stays "2020" instead of being
            // grouped as "2,020" under an English locale, while other number types are still
            // formatted with grouping.
            if (values[i] instanceof Integer || values[i] instanceof Long)
            {
                values[i] = values[i].toString();
            }
        }
        return new MessageFormat(text, m_locale).format(values);
    }
}
