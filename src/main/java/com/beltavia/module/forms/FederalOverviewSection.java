/*
 * Prints the two barcodes of the federal-tax overview sheet: the NP_Bundessteuern_Uebersichtsblatt
 * provider goes into SectionZf.bc001 with argument 1 and into bc002 with argument 2. printPages
 * prints nothing.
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

class FederalOverviewSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(FederalOverviewSection.class);


    public FederalOverviewSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Bundessteuern_Uebersichtsblatt);
        entry.printBarcode(1, document, TaxFormFields.SectionZf.bc001 );
        // The same provider instance serves both calls; only the argument and target field differ.
        entry.printBarcode(2, document, TaxFormFields.SectionZf.bc002 );
    }

    @Override
    public void printPages(Pages page, SettingsEntry document) {

    }
}
