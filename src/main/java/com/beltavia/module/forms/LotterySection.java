/*
 * printTo asks the NP_Lotto_Blatt provider to print a single barcode at position 1 with
 * SectionLo.bc001.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LotterySection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(LotterySection.class);
	
	
	public LotterySection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Lotto_Blatt).printBarcode(1,entry,TaxFormFields.SectionLo.bc001);
	}

	/**
	 * Empty, so printing pages for this section produces nothing beyond what printTo prints.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}
	
}
