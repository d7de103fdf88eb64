package com.beltavia.tax.form;

/**
 * Defines form printing modes: plain printing and ScanTax printing.
 */
public enum PrintMode {
    /**
     * Declaration order fixes ordinal(): PLAIN first, SCANTAX second.
     */
    PLAIN, SCANTAX;
    /// default mode is always plain.
    public static PrintMode defaultMode() {
        return PLAIN;
    }
}
