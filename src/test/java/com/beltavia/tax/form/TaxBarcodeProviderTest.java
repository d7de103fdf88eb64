/*
 * Checks the SZ writer: the interface header carries canton, purpose, year, tax type and input
 * reference. A field spec of four semicolon-separated parts becomes an FVN or FVS element, chosen
 * by its last part.
 */
package com.beltavia.tax.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The SZ ScanTax writer.
 */
class TaxBarcodeProviderTest
{
    @Test
    void writesTheSzTaxTypeAndThreeDigitFieldRefs()
    {
        TaxBarcodeProvider writer = new TaxBarcodeProvider();
        StringBuffer sb = new StringBuffer();

        writer.appendInterface(sb, "maker", "SZ", 2020, true, "R-1");
        assertTrue(sb.toString().contains(" canton=\"SZ\" purpose=\"1\" taxYear=\"2020\" taxType=\"SZnP2020\" inputReference=\"R-1\"/>"),
                sb.toString());

        // Field ref 7 is padded to 007, and 1012 is cut to its last three digits 012; the value is
        // escaped for XML.
        assertEquals("<FVN bref=\"100\" fref=\"007\" seq=\"3\">5</FVN>\r\n", writer.buildBarcodeField("100;7;3;N", "5", null));
        assertEquals("<FVS bref=\"100\" fref=\"012\" seq=\"1\">A &amp; B</FVS>\r\n",
                writer.buildBarcodeField("100;1012;1;S", "A & B", null));
    }
}
