/*
 * Prints the inheritance form's barcodes from printTo. The NP_Erbschaften code goes into
 * HeirSection.bc001 and bc002, and the sheet code NP_Erbschaften_Blatt goes into bc003. printPages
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

class InheritanceSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(InheritanceSection.class);


    public InheritanceSection(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_Erbschaften);
        entry.printBarcode(1, document, TaxFormFields.HeirSection.bc001);
        // The lookup asks for NP_Erbschaften again, so bc001 and bc002 share one form code and
        // differ only by the argument, 1 versus 2.
        entry = getProvider(FormCode.NP_Erbschaften);
        entry.printBarcode(2, document, TaxFormFields.HeirSection.bc002);
        // bc003 uses the sheet code, which is also the code the router assigns to the ER
        // namespace.
        entry = getProvider(FormCode.NP_Erbschaften_Blatt);
        entry.printBarcode(1, document, TaxFormFields.HeirSection.bc003);
    }

    @Override
    public void printPages(Pages table, SettingsEntry document) {
        // no extra page barcodes
    }
}
