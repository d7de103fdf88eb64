/*
 * Generic barcode page for a given form type and print mode that adjusts two cases before
 * delegating to FormatPage: rows of one table get cell width 2, and one text field is never
 * emitted.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FormPage extends FormatPage {
    private static final Logger log = LoggerFactory.getLogger(FormPage.class);

    public FormPage(PrintMode taxMode, FormType type, FieldLookup settings, DocumentContext options) {
        super(type, settings, options);
        setPrintMode(taxMode);
    }

    @Override
    protected void emitRow(TableSetting setting, int row) {

        /**
         * Cells of this table are limited to a width of 2.
         */
        if (setting.matches(TaxFormFields.HcSection.tbBc521Field)) {
            for (int c = 0; c < setting.getColumnCount(); c++) {
                Setting s = setting.getCell(row, c);
                // The width is not restored afterwards, so it stays 2 on these cells for any later
                // use.
                s.setWidth(2);
            }
        }
        super.emitRow(setting, row);
    }

    @Override
    protected boolean shouldEmit(Setting setting) {

        // Compared by full name ignoring case; a null setting skips this test and goes to the base
        // check.
        if (setting != null && TaxFormFields.HcSection.tx014Field.getFullName().equalsIgnoreCase(setting.getName())) {
            return false;
        }

        return super.shouldEmit(setting);
    }

}
