/*
 * One barcode per section and one per page call: printTo uses the NP_Weitere_Liegenschaften
 * provider with MainSection.bc001, printPages the NP_Weitere_Liegenschaften_Blatt provider with
 * MainSection.bc002, both at position 1.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declared public, unlike the other sections shown, so code outside this package can construct it
 * directly as well as through SectionFactory.
 */
public class OtherPropertySection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(OtherPropertySection.class);
	
	public OtherPropertySection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Weitere_Liegenschaften).printBarcode(1,entry,TaxFormFields.MainSection.bc001);
		
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		getProvider(FormCode.NP_Weitere_Liegenschaften_Blatt).printBarcode(1,entry,TaxFormFields.MainSection.bc002);
		
	}

	
}
