/*
 * Prints the D1 form's barcodes. printTo writes the NP_D1 barcode with argument 1 into
 * ExpenseSection.BC_CODE_001. printPages writes the same form code with argument 2 into
 * BC_CODE_002 and stores the given table's counter in NR_CODE_030.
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

public class D1Section extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(D1Section.class);


    public D1Section(FormRegistry registry) {
        super(registry);
    }

    @Override
    public void printTo(SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_D1);
        entry.printBarcode(1, document, TaxFormFields.ExpenseSection.BC_CODE_001);
    }

    /**
     * Print n-times the barcode on that page
     */
    @Override
    public void printPages(Pages table, SettingsEntry document) {
        BarcodeEntry entry = getProvider(FormCode.NP_D1);
        // This uses the same NP_D1 code as printTo, but with argument 2 and field BC_CODE_002. The
        // router also maps namespace D1 to NP_D1.
        entry.printBarcode(2, document, TaxFormFields.ExpenseSection.BC_CODE_002);
        // print the counter
        document.setValue(TaxFormFields.ExpenseSection.NR_CODE_030, table.getCounter());
    }
}
