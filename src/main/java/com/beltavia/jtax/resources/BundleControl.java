/*
 * Holds one ResourceBundle.Control, built once when the class loads, for callers to pass when they
 * load bundles.
 */
package com.beltavia.jtax.resources;

import java.util.ResourceBundle;

/**
 * The bundle control of the application's resource bundles: property files only, and no
 * fallback to the JVM's default locale, so a missing language falls back to the base bundle
 * (e.g. TaxData_fr missing on a German JVM gives TaxData, not TaxData_de).
 */
public final class BundleControl {

    /**
     * This control's getFallbackLocale returns null, which ends the search at the base bundle.
     */
    private static final ResourceBundle.Control CONTROL = ResourceBundle.Control
            .getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    private BundleControl() {
    }

    public static ResourceBundle.Control getControl() {
        return CONTROL;
    }
}
