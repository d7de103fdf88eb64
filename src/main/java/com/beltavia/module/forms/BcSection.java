/*
 * Prints the two barcodes of the NP_BC form: printTo takes one provider and prints it into
 * BcFields.bc001 with argument 1 and into bc002 with argument 2. printPages prints nothing.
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

public class BcSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(BcSection.class);


    public BcSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_BC);
        // Both fields use the same provider; only the numeric argument and the target field
        // differ.
        entry.printBarcode(1, document, TaxFormFields.BcFields.bc001 );
        entry.printBarcode(2, document, TaxFormFields.BcFields.bc002 );
    }

    @Override
    public void printPages(Pages table, SettingsEntry document) {

    }
}
