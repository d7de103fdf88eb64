/*
 * Prints the three barcodes of the employment-income form from printTo. Each barcode comes from a
 * different form code, goes into its own BaFields field and uses argument 1. printPages prints
 * nothing.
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

/**
 * Customize barcodes for the various cases
 *
 */
public class EmploymentIncomeSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(EmploymentIncomeSection.class);


    public EmploymentIncomeSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Erwerbseinkommen);
        entry.printBarcode(1, document, TaxFormFields.BaFields.bc001);

        entry = getProvider(FormCode.NP_Berufsauslagen);
        entry.printBarcode(1, document, TaxFormFields.BaFields.bc002);
        // NP_Berufsauslagen_Blatt is also the code BarcodeRouterSection assigns to pages in the BA
        // namespace. Here it goes into the main form's bcPrintout1 field.
        entry = getProvider(FormCode.NP_Berufsauslagen_Blatt);
        entry.printBarcode(1, document, TaxFormFields.BaFields.bcPrintout1);

    }

    @Override
    public void printPages(Pages table, SettingsEntry document) {

    }
}
