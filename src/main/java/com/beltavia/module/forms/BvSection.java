/*
 * Prints the two barcodes of the NP_BV form into DeductionSection.bc001 and bc002 from printTo.
 * printPages prints nothing.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.BarcodeEntry;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BvSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(BvSection.class);


    public BvSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_BV);
        // The provider is fetched once and reused, so both fields carry the same form code,
        // printed with arguments 1 and 2.
        entry.printBarcode(1, document, TaxFormFields.DeductionSection.bc001 );
        entry.printBarcode(2, document, TaxFormFields.DeductionSection.bc002 );
    }

    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
