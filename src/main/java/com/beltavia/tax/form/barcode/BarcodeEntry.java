/*
 * Pairs one form code with the generator that builds its barcode. printBarcode passes the sort id
 * and the stored form code to that generator, then stores the resulting string in the settings
 * entry under the given choice id, so one entry can print any number of sort ids.
 */
package com.beltavia.tax.form.barcode;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.ChoiceValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeEntry {
    private static final Logger logger = LoggerFactory.getLogger(
            BarcodeEntry.class.getName());

    private final FormCode formCode;
    private final BarcodeGenerator generator;

    public BarcodeEntry(FormCode formCode, BarcodeGenerator generator) {
        this.formCode = formCode;
        this.generator = generator;
    }

    public FormCode getFormCode() {
        return formCode;
    }

    private String generateBarcode(int sortId) {
        return generator.generate(formCode, sortId);
    }

    public void printBarcode(int sortId, SettingsEntry settingsEntry,
            ChoiceValueId codeId) {
        settingsEntry.setValue(codeId, generateBarcode(sortId));

    }
}
