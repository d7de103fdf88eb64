/*
 * Prints the securities form's barcodes. printTo writes NP_Wertschriften into SectionWH.itemBc001
 * and itemBc002 with arguments 1 and 2. printPages writes the sheet code into itemBc003 and stores
 * the given table's counter in itemNr50.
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
public class SecuritiesSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(SecuritiesSection.class);


    public SecuritiesSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Wertschriften);
        entry.printBarcode(1, document, TaxFormFields.SectionWH.itemBc001 );
        entry.printBarcode(2, document, TaxFormFields.SectionWH.itemBc002 );
    }

    /**
     * Print n-times the barcode on that page
     */
    @Override
    public void printPages(Pages table, SettingsEntry document) {
        BarcodeEntry printer = getProvider(FormCode.NP_Wertschriften_Blatt);
        // Page barcodes use NP_Wertschriften_Blatt with argument 1. The router, by contrast,
        // prints NP_Lotto_Blatt for the two WH item tables registered by id.
        printer.printBarcode(1, document,  TaxFormFields.SectionWH.itemBc003);
        // print the counter
        document.setValue( TaxFormFields.SectionWH.itemNr50, table.getCounter());
    }
}
