/*
 * printTo prints a single barcode at position 1 from the NP_Spezialdeklarationen provider with
 * SdSection.bc001, and printPages adds nothing.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SpecialDeclarationSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(SpecialDeclarationSection.class);
	
	
	public SpecialDeclarationSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Spezialdeklarationen).printBarcode(1,entry,TaxFormFields.SdSection.bc001);
	}

	/**
	 * Empty, so per-page printing contributes no barcode for this section.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}
	
}
