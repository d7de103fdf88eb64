/*
 * Checks the LU writer: the interface header with the LUnP tax type, the company tax type picked
 * from a type key with a fallback, and a boolean field written as its option label.
 */
package com.beltavia.tax.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The LU ScanTax writer.
 */
class BarcodeBuilderTest
{
    @Test
    void writesTheLuTaxTypes()
    {
        BarcodeBuilder writer = new BarcodeBuilder();
        StringBuffer sb = new StringBuffer();

        // With false and no input reference, the element closes right after taxType.
        writer.appendInterface(sb, "maker", "LU", 2020, false, null);
        assertTrue(sb.toString().endsWith(" taxYear=\"2020\" taxType=\"LUnP2020\"/>\r\n"), sb.toString());

        assertEquals("LUjPKap2020", writer.buildTaxTypeBarcode(2020, "type_JP_KG"));
        assertEquals("LUjPVer2020", writer.buildTaxTypeBarcode(2020, "type_JP_VS"));
        // Any key other than the two known ones gives the plain jP type.
        assertEquals("LUjP2020", writer.buildTaxTypeBarcode(2020, "other"));
        // field refs are written as they come
        assertEquals("<FVB bref=\"1\" fref=\"2\" seq=\"1\">ja</FVB>\r\n", writer.buildBarcodeField("1;2;1;B", "1", new String[] { "nein", "ja" }));
    }
}
