/*
 * Prints section barcodes and table page barcodes: printTo prints position 1 from
 * NP_Liegenschaften and position 2 from NP_Liegenschaften_Zusammenfassung, while printPages picks
 * a provider by matching the page's model name against two HcSection table fields and prints at
 * the page's own index.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PropertySection extends PrintableForm {

	private static final Logger log = LoggerFactory.getLogger(PropertySection.class);
	
	public PropertySection(FormRegistry registry) {
		super(registry);
	}

	@Override
	public void printTo(SettingsEntry entry) {
		getProvider(FormCode.NP_Liegenschaften).printBarcode(1,entry,TaxFormFields.HcSection.bc001);
		getProvider(FormCode.NP_Liegenschaften_Zusammenfassung).printBarcode(2,entry,TaxFormFields.HcSection.bc002);
	}

	@Override
	public void printPages(Pages field, SettingsEntry entry) {
		// Model names are compared ignoring case; for example a page for table003 with index 3
		// prints position 3 of the NP_Liegenschaften_Blatt provider with bc003.
		if (TaxFormFields.HcSection.table003Field.getFullName().equalsIgnoreCase(field.getModel().getName())) {
			getProvider(FormCode.NP_Liegenschaften_Blatt).printBarcode(field.getIndex(),entry,TaxFormFields.HcSection.bc003);;
		}
		// Checked on its own rather than as else-if, so the two table checks are independent and a
		// page whose name matches neither table prints nothing.
		if (TaxFormFields.HcSection.table002Field.getFullName().equalsIgnoreCase(field.getModel().getName())) {
			getProvider(FormCode.NP_Liegenschaften_Zusammenfassung_Blatt).printBarcode(field.getIndex(),entry,TaxFormFields.HcSection.bc004);
		}
		
	}

	
}
