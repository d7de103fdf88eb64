package com.beltavia.jtax.report.jasper;

import java.util.Locale;

/**
 * An interface for classes that can be told which locale to use.
 * 
 */
public interface LocaleAware {

    /**
     * Defines the locale to use.
     * 
     * @param locale the current locale
     */
    void setLocale(Locale locale);

}
