package com.beltavia.jtax.report.jasper;

import java.util.Locale;

/**
 * An interface to translate message keys.
 * 
 */
public interface MessageResolver {

    /**
     * Translates the given key.
     * 
     * @param key the message key
     * @return the translated message
     */
    String translate(String key);

    /**
     * Translates the given key into the specific locale.
     * 
     * @param key the message key
     * @param locale the locale to translate into
     * @return the translated message
     */
    String translate(String key, Locale locale);

}
