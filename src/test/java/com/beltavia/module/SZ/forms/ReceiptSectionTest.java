/*
 * Loads a small return through the print data pipeline and checks that the receipt section
 * registered as the registry's Executor copies a transfer's recipient, id and deadline into the
 * _QUITTUNG_ entry. The shared print helper builds the config, the form library preload and the
 * pipeline, then feeds in a values XML. The test hands a TransferSettings to the resulting tree
 * through setSelectionModel and reads the receipt fields back, once by value id and once by full
 * name. PersonalDataReaderTest reuses the same helper.
 */
package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.registry.Executor;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.SettingsEntry;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The submission receipt "_QUITTUNG_" of a loaded return filled from the transfer, as
 * the print hands the transfer to the receipt section it has registered (ReportFactory registers
 * ReceiptSection as the print's Executor).
 */
class ReceiptSectionTest {

	/**
	 * A return of tax year 2020 with its receipt page, loaded through the print's data pipeline with
	 * the shipped form library's preload.info (the receipt _QUITTUNG_ and the personal data page PD).
	 */
	static ExtendedAppController print(TypedDataMap registry) throws Exception {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		FormsHolder holder = new FormsHolder();
		// The preload.info resource has to be on the test classpath, because it declares the
		// _QUITTUNG_ and PD pages that the XML values are placed into.
		holder.loadStream(ReceiptSectionTest.class.getResourceAsStream("/forms/vj/preload.info"));
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, new Locale("de", "CH")), registry, null);
		// The holder element declares one instance of the receipt. The pd/np values feed the
		// year-with-period text and the identification, and the PD values feed the personal data
		// reader.
		String xml = "<values domainmodel-id='ste-vj-1'>"
				+ "<holder id='_QUITTUNG_' size='1'/>"
				+ "<value id='pd/np.taxYear' type='DECIMAL'>2020</value>"
				+ "<value id='pd/np.taxPeriodDuration' type='STRING'>01.01.2020 - 31.12.2020</value>"
				+ "<value id='pd/np.identification' type='STRING'>1234567</value>"
				+ "<value id='PD/AccessCode' type='STRING'>A7K2</value>"
				+ "<value id='PD/TaxCase' type='STRING'>3</value>"
				+ "</values>";
		return pipeline.process(PrintPipeline.PageType.NP, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Looks up a setting by value id and returns its value, or null when the receipt has no such
	 * setting, so a missing field fails the equality check instead of throwing.
	 */
	private static Object value(SettingsEntry receipt, com.beltavia.jtax.value.ValueId id) {
		Setting s = receipt.findById(id);
		return s == null ? null : s.getValue();
	}

	@Test
	void theReceiptShowsTheTransfersTimeLimitAndStatus() throws Exception {
		TypedDataMap registry = new TypedDataMap();
		// ReceiptSection is registered under Executor.class, which is the hook the print uses once
		// the transfer is set below.
		registry.put(Executor.class, new ReceiptSection());
		ExtendedAppController print = print(registry);
		TransferSettings transfer = new TransferSettings();
		transfer.setRecipient("HASH-1");
		transfer.setTransferId("T-42");
		// GregorianCalendar months are zero-based, so 4 is the fifth month. The receipt formats
		// this instant both as a date-time and as a sentence with a connecting word.
		transfer.setDeadline(new GregorianCalendar(2021, 4, 3, 14, 30).getTime());

		// Setting the transfer as the selection model is the trigger, so the receipt fields are
		// read only after this call.
		print.setSelectionModel(transfer);

		SettingsEntry receipt = print.getEntry("_QUITTUNG_");
		assertEquals(Boolean.TRUE, value(receipt, TaxFormFields.Receipt.submittedFlag));
		assertEquals("HASH-1", String.valueOf(value(receipt, TaxFormFields.Receipt.barcodeHashCode)));
		assertEquals("T-42", String.valueOf(value(receipt, TaxFormFields.Receipt.submissionId)));
		assertEquals("03.05.2021 14:30", String.valueOf(value(receipt, TaxFormFields.Receipt.timestamp)));
		assertEquals("03.05.2021 um 14:30", String.valueOf(value(receipt, TaxFormFields.Receipt.timestampText)));
		assertEquals("2020 (01.01.2020 - 31.12.2020)", String.valueOf(value(receipt, TaxFormFields.Receipt.yearWithPeriod)));
		// the status as the receipt's watermark planner reads it (by the value id's full name)
		Setting submitted = receipt.findByName(TaxFormFields.Receipt.submittedFlag.getFullName());
		assertTrue(((BooleanSetting) submitted).isChecked());
	}
}
