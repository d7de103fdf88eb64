package com.beltavia.tax.calc.math3.exception.util;

import java.io.Serializable;
import java.util.Locale;

/**
 * Interface for localizing error messages.
 */
public interface Localizable extends Serializable {
    /** Gets the source, non-localized string.
     * @return the source, non-localized string
     */
    String getSourceString();

    /** Gets the localized string.
     * @param locale Locale in which the message should be translated
     * @return the localized string or the source, non-localized string
     * if no localized version can be provided
     */
    String getLocalizedString(Locale locale);
}
