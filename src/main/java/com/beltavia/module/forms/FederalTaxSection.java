/*
 * Writes the federal tax main form barcode into DbSection.bc001 from the provider that getProvider
 * returns for NP_Bundessteuern, and leaves every table page untouched.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.BarcodeEntry;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;
import com.beltavia.jtax.forms.tree.pages.Pages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Federal tax main form. BarcodeRouterSection handles DB table pages with NP_Bundessteuern_Blatt.
 */
class FederalTaxSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(FederalTaxSection.class);


    public FederalTaxSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        // The provider is looked up again on each printTo call instead of being kept in a field.
        BarcodeEntry entry = getProvider(FormCode.NP_Bundessteuern);
        // Prints only one barcode, with index 1.
        entry.printBarcode(1, document, TaxFormFields.DbSection.bc001 );
    }

    /**
     * Writes nothing per table page, so this form adds no page barcode of its own.
     */
    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
