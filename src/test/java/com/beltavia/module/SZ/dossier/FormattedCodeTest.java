/*
 * Checks FormattedCode.buildReference: year, PID and tax case are joined by dashes, the tax case
 * is zero-padded to three digits, and the instance built with 1 ends the reference in 010.
 */
package com.beltavia.module.SZ.dossier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The reference signed with the SZ return: tax year, PID, the tax case as three digits and the
 * SZ code.
 */
class FormattedCodeTest
{
    @Test
    void referenceIsYearPidTaxCaseAndCode()
    {
        // Tax case 3 is padded to 003.
        assertEquals("2020-1234567-003-010", new FormattedCode(1).buildReference(2020, "1234567", "3"));
        // without a tax case the middle part is 001
        assertEquals("2020-1234567-001-010", new FormattedCode(1).buildReference(2020, "1234567", null));
    }
}
