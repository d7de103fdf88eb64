/*
 * printTo looks up the NP_Krankheitskosten provider and prints two barcodes from it, positions 1
 * and 2 with FormKK.bc001 and bc002; printPages adds nothing.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.BarcodeEntry;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class IllnessCostsSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(IllnessCostsSection.class);
	
	public IllnessCostsSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		// The provider is fetched once and reused, so both barcodes come from the same
		// BarcodeEntry instance.
		BarcodeEntry e = getProvider(FormCode.NP_Krankheitskosten);
		e.printBarcode(1,entry,TaxFormFields.FormKK.bc001);
		e.printBarcode(2,entry,TaxFormFields.FormKK.bc002);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}

	
}
