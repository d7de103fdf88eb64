package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.ValueBlockWriter;
import com.beltavia.tax.form.PrintMode;
import com.beltavia.tax.form.TaxBarcodeProvider;

class ScanTaxTextLine extends ValueBlockWriter {
    private PrintMode source;
    private boolean scanTax;

    public ScanTaxTextLine(DocumentContext options, PrintMode source, int formCode, boolean scanTax) {
        super(options, "", formCode, "");
        this.source = source;
        this.scanTax = scanTax;
        getFormatter().setAlwaysEncode(false);
        getFormatter().setGermanText(true);
        getFormatter().setQuoteValues(true);
    }

    @Override
    protected String buildBlock(String value) {
        StringBuffer buffer = new StringBuffer();

        if (source == PrintMode.SCANTAX) {

            TaxBarcodeProvider p = new TaxBarcodeProvider();
            p.appendInterface(buffer, getProductName(), getSettings().getAppConfig().getModuleCode(), getCode2(), scanTax, value);

        } else {

            buffer.append("");

            buffer.append("");
            buffer.append(getFormatter().formatNow()).append("");

            buffer.append(getFormCode()).append("");

            buffer.append(value).append("");
            buffer.append("");
            buffer.append(getCode2()).append("");
            buffer.append("");

            buffer.append(getProductName());
            buffer.append(" ");

            buffer.append(getSettings().getAppConfig().getVersion());
            buffer.append("");
            buffer.append("");

        }
        return buffer.toString();
    }
}
