/*
 * Two-state mode that OnlinePrintForm switches its output on and StatusAwareForm stores.
 */
package com.beltavia.tax.print;

public enum ConnectionMode {
    OFFLINE, ONLINE;
}
