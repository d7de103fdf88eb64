/*
 * printTo prints a single barcode at position 1 from the NP_SP provider with SpSection.bc001.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SpecialSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(SpecialSection.class);
	
	public SpecialSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_SP).printBarcode(1,entry,TaxFormFields.SpSection.bc001);
	}

	/**
	 * Empty, so per-page printing contributes no barcode and all output comes from printTo.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}
	
	
}
