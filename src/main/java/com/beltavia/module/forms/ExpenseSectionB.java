/*
 * A single barcode is printed per section: printTo takes the NP_NO provider and prints position 1
 * with FormKMP.bc000, and printPages is empty.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ExpenseSectionB extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(ExpenseSectionB.class);
	
	public ExpenseSectionB(FormRegistry registry) {
		super(registry);
	}

	/**
	 * Same form code and position as ExpenseSectionA; the FormKMP field constant is the only
	 * difference in the call.
	 */
	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_NO).printBarcode(1,entry,TaxFormFields.FormKMP.bc000);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		
	}

	
}
