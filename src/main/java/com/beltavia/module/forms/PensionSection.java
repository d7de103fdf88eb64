/*
 * printTo prints one barcode at position 1 from the NP_Renten_Pensionen provider with
 * RpForm.bc001Field; printPages is empty.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PensionSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(PensionSection.class);
	
	public PensionSection(FormRegistry registry) {
		super(registry);
	}

	/**
	 * This is the only call made, so the whole output of the section is this one barcode.
	 */
	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Renten_Pensionen).printBarcode(1,entry,TaxFormFields.RpForm.bc001Field);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}

	
}
