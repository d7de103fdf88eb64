/*
 * Asks the inherited getProvider for the NP_Pflegekosten provider and has it print one barcode at
 * position 1 with SectionPk.bc001; nothing else is printed for this section.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CareCostsSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(CareCostsSection.class);
	
	
	public CareCostsSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Pflegekosten).printBarcode(1,entry,TaxFormFields.SectionPk.bc001);
	}

	/**
	 * Left empty, so page-level output adds no barcode and only printTo produces one.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}
	
}
