/*
 * Prints the NP_GH_Blatt barcode with argument 1 into PersonalDataSection.bc000 from printTo.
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

class GhSheetSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(GhSheetSection.class);


    public GhSheetSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_GH_Blatt);
        // BarcodeRouterSection also prints NP_GH_Blatt on GH namespace pages and on the two
        // children tables it lists by id.
        entry.printBarcode(1, document, TaxFormFields.PersonalDataSection.bc000 );
    }

    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
