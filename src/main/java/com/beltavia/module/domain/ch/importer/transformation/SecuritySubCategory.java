/*
 * Names the totals buckets for securities and bank accounts; the stylesheet passes these constant
 * names as strings.
 */
package com.beltavia.module.domain.ch.importer.transformation;

/**
 * Buckets the securities and bank accounts of a tax statement are summed into. The XSL asks the
 * collectors for the totals by constant name, e.g. getTax('CATEGORY_A').
 */
public enum SecuritySubCategory {
    CATEGORY_A,
    CATEGORY_B,
    TAX_SECURE_US,
    FLAT_RATE,
    RETROCESSION,
    BANK_CATEGORY_A,
    BANK_CATEGORY_B
}
