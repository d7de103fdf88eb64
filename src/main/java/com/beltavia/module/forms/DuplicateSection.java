/*
 * Prints the duplicate form: printTo prints the NP_Duplikat barcode with argument 1 into three
 * fields: DuSection.txSuperCode, bc002 and lb002. printPages prints nothing.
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

class DuplicateSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(DuplicateSection.class);


    public DuplicateSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        // FormRegistry registers NP_Duplikat with the fixed duplicateCode, so all three fields
        // stay the same whatever the delivery channel.
        BarcodeEntry entry = getProvider(FormCode.NP_Duplikat);
        entry.printBarcode(1, document, TaxFormFields.DuSection.txSuperCode );
        entry.printBarcode(1, document, TaxFormFields.DuSection.bc002 );
        entry.printBarcode(1, document, TaxFormFields.DuSection.lb002);
    }

    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
