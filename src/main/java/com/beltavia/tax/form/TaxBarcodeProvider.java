/*
 * Adapts the ScanTax XML writer for barcode output: values are padded to three characters, and the
 * tax type is built from the year alone.
 */
package com.beltavia.tax.form;

import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ScanTax to barcode translator. 
 */
public class TaxBarcodeProvider extends ScanTaxXmlWriter {
    private static final Logger logger = LoggerFactory.getLogger(TaxBarcodeProvider.class);

    @Override
    protected String transformValue(String value) {
        // Pads with zeros and keeps the last three characters, so "7" becomes "007".
        return TextUtils.right("000" + value, 3);
    }

    @Override
    protected String getTaxType(int taxYear, boolean retour) {
        // The retour flag is ignored; taxYear 5 gives "SZnP5".
        return "SZnP" + taxYear;
    }
}
