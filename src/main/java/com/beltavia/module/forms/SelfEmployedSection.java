/*
 * Prints the self-employed forms' barcodes. printTo writes five barcodes, one for each of the
 * codes NP_Selbstaendige_42 through NP_Selbstaendige_46, into CapitalSection.bc001 through bc005.
 * printPages writes the NP_Selbstaendige_Blatt barcode into bc010 and bc011.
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
public class SelfEmployedSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(SelfEmployedSection.class);


    public SelfEmployedSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Selbstaendige_42);
        entry.printBarcode(1, document, TaxFormFields.CapitalSection.bc001);

        entry = getProvider(FormCode.NP_Selbstaendige_43);
        // The arguments alternate 1, 2, 1, 2, 1 across the five codes, so bc002 and bc004 are
        // printed with 2 and the other three with 1.
        entry.printBarcode(2, document, TaxFormFields.CapitalSection.bc002);

        entry = getProvider(FormCode.NP_Selbstaendige_44);
        entry.printBarcode(1, document, TaxFormFields.CapitalSection.bc003);

        entry = getProvider(FormCode.NP_Selbstaendige_45);
        entry.printBarcode(2, document, TaxFormFields.CapitalSection.bc004);

        entry = getProvider(FormCode.NP_Selbstaendige_46);
        entry.printBarcode(1, document, TaxFormFields.CapitalSection.bc005);
    }

    /**
     * Print n-times the barcode on that page
     */
    @Override
    public void printPages(Pages table, SettingsEntry document) {
        // Both page fields take the sheet code with argument 1; the second getProvider call asks
        // for the same code again. BarcodeRouterSection also uses this code for F246 pages, and
        // unlike D1Section this method writes no counter.
        BarcodeEntry entry = getProvider(FormCode.NP_Selbstaendige_Blatt);
        entry.printBarcode(1, document, TaxFormFields.CapitalSection.bc010);
        entry = getProvider(FormCode.NP_Selbstaendige_Blatt);
        entry.printBarcode(1, document, TaxFormFields.CapitalSection.bc011);
    }
}
