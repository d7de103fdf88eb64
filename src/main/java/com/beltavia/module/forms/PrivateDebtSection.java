/*
 * Output is split over two form codes: printTo prints position 1 from the NP_Privatschulden
 * provider with SvSection.bc001, and printPages prints position 1 from the NP_Privatschulden_Blatt
 * provider with SvSection.bc002.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PrivateDebtSection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(PrivateDebtSection.class);
	
	
	public PrivateDebtSection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Privatschulden).printBarcode(1,entry,TaxFormFields.SvSection.bc001);
	}

	/**
	 * field is not read, so each call repeats position 1 whatever page it is given.
	 */
	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		getProvider(FormCode.NP_Privatschulden_Blatt).printBarcode(1,entry,TaxFormFields.SvSection.bc002);
	}

	
}
