/*
 * Prints the alimony form's barcode: printTo fetches the NP_Alimente provider and prints it into
 * AlimonyForm.bcField001 with argument 1, while printPages adds nothing per page.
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

class AlimonySection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(AlimonySection.class);


    public AlimonySection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        // Alimony sheets in the AU namespace get NP_Alimente_Blatt from BarcodeRouterSection, not
        // from this class.
        BarcodeEntry entry = getProvider(FormCode.NP_Alimente);
        entry.printBarcode(1, document, TaxFormFields.AlimonyForm.bcField001 );
    }

    @Override
    public void printPages(Pages table, SettingsEntry document) {
        // no extra page barcodes
    }
}
