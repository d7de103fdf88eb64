/*
 * printTo gets the NP_NO provider and prints a single barcode at position 1 with FormKM.bc000,
 * while printPages prints nothing.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ExpenseSectionA extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(ExpenseSectionA.class);
	
	public ExpenseSectionA(FormRegistry registry) {
		super(registry);
	}

	/**
	 * Uses the same form code and position as ExpenseSectionB; only the field constant passed,
	 * FormKM rather than FormKMP, differs between the two.
	 */
	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_NO).printBarcode(1,entry,TaxFormFields.FormKM.bc000);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		// nothing to do
	}

	
}
