/*
 * Checks the barcode text that the registry's form providers write into a print entry. A print of
 * form AU with one value is built once through the print pipeline. Each provider's printBarcode
 * then writes its caption into the same barcode field, and barcode reads it back, so every
 * assertion sees only the caption of the call just before it. Three cases are compared: an
 * official online registry, its duplicate provider, and a non-official registry for the tax
 * office.
 */
package com.beltavia.module.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.FormCode;

import org.junit.jupiter.api.Test;

/**
 * The SZ form registry writes each form's ScanTax barcode id into the print's data.
 */
class FormRegistryTest {

	/**
	 * Builds the print the barcode is written into: a de-CH config, one form named AU whose
	 * controls are collected under AU.tfd, and a pipeline fed one decimal value for AU/Nr001. The
	 * returned controller holds the processed entries, looked up by form name.
	 */
	private static ExtendedAppController print() throws Exception {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		TaxForm form = new TaxForm(new ThemeLibrary(), 1);
		form.setName("AU");
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form, "AU.tfd");
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, new Locale("de", "CH")), new TypedDataMap(), null);
		String xml = "<values domainmodel-id='ste-uj-2'><value id='AU/Nr001' type='DECIMAL'>1200</value></values>";
		return pipeline.process(PrintPipeline.PageType.NP, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Reads back what printBarcode wrote. The field's setting is cast to CaptionSetting, so this
	 * throws if the field holds any other setting type.
	 */
	private static String barcode(SettingsEntry entry) {
		return ((CaptionSetting) entry.findById(TaxFormFields.AlimonyForm.bcField001)).getCaption();
	}

	@Test
	void barcodeIdsOfTheSzForms() throws Exception {
		// initialize runs before getProvider, here and for the draft registry below.
		FormRegistry registry = new FormRegistry(2020, true, DeliveryChannel.ETAX_ONLINE);
		registry.initialize();
		SettingsEntry alimony = print().getEntry("AU");

		// form code, 1 = official, tax year, 17, sort id, the channel's tag 30, 1, parent form
		registry.getProvider(FormCode.NP_Alimente).printBarcode(3, alimony, TaxFormFields.AlimonyForm.bcField001);
		// The first argument of printBarcode shows up two digits wide, so 3 gives "03", and the
		// year 2020 gives "20".
		assertEquals("150" + "1" + "20" + "17" + "03" + "78" + "1" + "010", barcode(alimony));

		// the duplicate carries its fixed code, year 99 and is never official
		registry.getProvider(FormCode.NP_Duplikat).printBarcode(1, alimony, TaxFormFields.AlimonyForm.bcField001);
		// Sort id 1 becomes "01". The flag digit reads 6 here even though the registry is
		// official, as it does for the draft below.
		assertEquals("901" + "6" + "99" + "17" + "01" + "84" + "1" + "000", barcode(alimony));

		// a draft for the tax office
		FormRegistry draft = new FormRegistry(2020, false, DeliveryChannel.TAX_OFFICE);
		draft.initialize();
		draft.getProvider(FormCode.NP_Alimente).printBarcode(12, alimony, TaxFormFields.AlimonyForm.bcField001);
		// With official false the flag digit is 6 instead of 1, and sort id 12 fills both digits.
		// Form code 150 and the closing 010 match the official case.
		assertEquals("150" + "6" + "20" + "17" + "12" + "71" + "1" + "010", barcode(alimony));
	}
}
