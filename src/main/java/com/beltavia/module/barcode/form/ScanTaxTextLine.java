/*
 * Builds one text line around a value for the form code given at construction. In SCANTAX mode
 * TaxBarcodeProvider writes the line from the product name, module code, code2, the scanTax flag
 * and the value. In any other mode the line is assembled from the current time, form code, value,
 * code2, product name and application version, and the scanTax flag is not used.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.ValueBlockWriter;
import com.beltavia.tax.form.PrintMode;
import com.beltavia.tax.form.TaxBarcodeProvider;

class ScanTaxTextLine extends ValueBlockWriter {
    private PrintMode format;
    private boolean scanTax;

    public ScanTaxTextLine(DocumentContext options, PrintMode format, int formCode, boolean scanTax) {
        super(options, "", formCode, "");
        this.format = format;
        this.scanTax = scanTax;
        getFormatter().setAlwaysEncode(false);
        getFormatter().setGermanText(true);
        getFormatter().setQuoteValues(true);
    }

    @Override
    protected String buildBlock(String value) {
        StringBuffer buffer = new StringBuffer();

        if (format == PrintMode.SCANTAX) {

            TaxBarcodeProvider provider = new TaxBarcodeProvider();
            provider.appendInterface(buffer, getProductName(), getSettings().getAppConfig().getModuleCode(), getCode2(), scanTax, value);

        } else {

            buffer.append("");

            buffer.append("");
            buffer.append(getFormatter().formatNow()).append("");

            buffer.append(getFormCode()).append("");

            buffer.append(value).append("");
            buffer.append("");
            buffer.append(getCode2()).append("");
            buffer.append("");

            // Product name and version are separated by a single space.
            buffer.append(getProductName());
            buffer.append(" ");

            buffer.append(getSettings().getAppConfig().getVersion());
            buffer.append("");
            buffer.append("");

        }
        return buffer.toString();
    }
}
