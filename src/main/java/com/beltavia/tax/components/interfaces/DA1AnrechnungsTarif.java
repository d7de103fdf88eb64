/*
 * Enumerates seven tariff codes, A and B through B5, without fields or methods.
 */
package com.beltavia.tax.components.interfaces;

public enum DA1AnrechnungsTarif {
    A,
    B,
    B1,
    B2,
    B3,
    B4,
    B5;
}
