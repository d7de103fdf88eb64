/*
 * Base for forms that print barcodes into a settings entry, using entries looked up in a barcode
 * registry. Subclasses supply printTo and printPages. addEntry only delegates to printTo, and
 * getProvider passes through the registry lookup, so it returns null for form codes the registry
 * lacks.
 */
package com.beltavia.tax.form.barcode;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basistemplate für druckbare Formulare mit Barcodes.
 */
public abstract class PrintableForm {
    private static final Logger logger = LoggerFactory.getLogger(PrintableForm.class.getName());

    private BarcodeRegistry registry;

    public PrintableForm(BarcodeRegistry registry) {
        this.registry = registry;
    }

    protected final BarcodeRegistry getRegistry() {
        return registry;
    }
    
    
    public abstract void printTo(SettingsEntry settingsEntry);
    
    public abstract void printPages(Pages pages, SettingsEntry settingsEntry);

    /**
     * Writes this form's barcodes into the given entry of the return.
     */
    public void addEntry(SettingsEntry settingsEntry) {
        printTo(settingsEntry);
    }

    protected BarcodeEntry getProvider(FormCode formCode) {
        return getRegistry().getProvider(formCode);
    }
}
