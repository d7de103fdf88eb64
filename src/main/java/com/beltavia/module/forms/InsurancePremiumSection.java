/*
 * Output is split across two form codes: printTo prints position 1 from the
 * NP_Versicherungspraemien provider with FormVp.bc001, and printPages prints position 1 from the
 * NP_Versicherungspraemien_Zuwendungen_Blatt provider with FormVp.bc002.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class InsurancePremiumSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(InsurancePremiumSection.class);
	
	
	public InsurancePremiumSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Versicherungspraemien).printBarcode(1,entry,TaxFormFields.FormVp.bc001);
	}

	/**
	 * The Pages argument is never read, so every call prints the same position 1 barcode whatever
	 * page or index it receives.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		getProvider(FormCode.NP_Versicherungspraemien_Zuwendungen_Blatt).printBarcode(1,entry,TaxFormFields.FormVp.bc002);
	}

	
}
