/*
 * Prints the single barcode of the contractual-representation form into FormVv.bc001 with argument
 * 1. printPages prints nothing.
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
 * Print forms for contractual representation cases
 *
 */
public class ContractualRepresentationSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(ContractualRepresentationSection.class);


    public ContractualRepresentationSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        // FormRegistry registers NP_Vertragliche_Vertretung with the fixed representationCode
        // instead of the delivery channel code, so this barcode does not change when the delivery
        // channel changes.
        BarcodeEntry entry = getProvider(FormCode.NP_Vertragliche_Vertretung);
        entry.printBarcode(1, document, TaxFormFields.FormVv.bc001 );
    }

    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
