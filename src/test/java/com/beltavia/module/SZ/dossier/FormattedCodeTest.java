package com.beltavia.module.SZ.dossier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * F6: the three-digit code signed with the SZ return.
 */
class FormattedCodeTest
{
    @Test
    void codeIsTheDefaultCodePaddedToThreeDigits()
    {
        assertEquals("010", new FormattedCode(1).formatCode());
    }
}
