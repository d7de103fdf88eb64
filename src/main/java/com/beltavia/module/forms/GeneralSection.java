/*
 * printTo prints four barcodes in order, positions 1 to 4, each from the NP_GH provider and paired
 * with the MainFormFields constant of the same number; printPages adds nothing.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GeneralSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(GeneralSection.class);
	
	
	public GeneralSection(FormRegistry registry) {
		super(registry);
	}

	/**
	 * getProvider is called again for every barcode instead of being kept in a local, and in each
	 * call the position matches the bc suffix, e.g. position 3 goes with bc003.
	 */
	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_GH).printBarcode(1,entry,TaxFormFields.MainFormFields.bc001);
		getProvider(FormCode.NP_GH).printBarcode(2,entry,TaxFormFields.MainFormFields.bc002);
		getProvider(FormCode.NP_GH).printBarcode(3,entry,TaxFormFields.MainFormFields.bc003);
		getProvider(FormCode.NP_GH).printBarcode(4,entry,TaxFormFields.MainFormFields.bc004);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}
	
}
