/*
 * Prints the barcode of the effective travel costs form: printTo takes the
 * NP_Berufsauslagen_Effektive_Fahrkosten provider and prints it into EmploymentSection.bc001 and
 * bc002. printPages prints nothing.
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

class TravelCostsSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(TravelCostsSection.class);


    public TravelCostsSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Berufsauslagen_Effektive_Fahrkosten);
        entry.printBarcode(1, document, TaxFormFields.EmploymentSection.bc001);
        // bc002 receives the same code with the same argument 1 as bc001.
        entry.printBarcode(1, document, TaxFormFields.EmploymentSection.bc002);
    }

    @Override
    public void printPages(Pages table, SettingsEntry document) {
        // no extra page barcodes
    }
}
