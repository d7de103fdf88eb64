package com.beltavia.module.report.sz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * F7: a return of our own printed by the SZ print job's start as preview, tax preview and official
 * print. The form library on the class path was written with the program's own form-file code
 * (TaxForm, engine.form.Form.saveAs, FormsHolder.save, as PrintProcessorTest.writeForm does):
 * forms/vj/HA.tfd (the income field HA/Nr100), its font and theme libraries, preload.info (HA and
 * the barcode form BC with BC/Nr001 and the BCTABLE the SZ print prepares, its layout in BC.tfd, used by
 * TaxFormPrintoutTest; PD with the access data
 * fields and the receipt form _QUITTUNG_, for SubmissionRunTest); SZ/config/forms_SZ_1.xml lists HA
 * as a calculation form (berechnung), which the tax preview prints, and _QUITTUNG_ as the receipt; the forms catalog
 * (forms/uj/formsCatalog.xml: the SZ print reads the strict variant) maps the return's data onto the fields.
 */
class ReportRunnerTest {

	static final String RETURN = "<datamodel id=\"SZ2020\"><person><income>85000.40</income><pid>12345678</pid></person></datamodel>";

	static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	static ReportRunner runner() {
		ReportRunner runner = new ReportRunner();
		runner.setLocale(new Locale("de", "CH"));
		runner.setPageNumber(0);
		runner.setOption(false);
		runner.setLabel("");
		runner.setDataStream(stream(RETURN));
		runner.setResourceStream(ReportRunnerTest.class.getResourceAsStream("/forms/uj/formsCatalog.xml"));
		return runner;
	}

	static String text(byte[] pdf) throws Exception {
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	void previewTaxPreviewAndOfficialPrintCarryTheReturnsValues() throws Exception {
		ReportRunner runner = runner();
		runner.runPrintPreview();
		String preview = text(runner.getPrimaryOutput());
		assertTrue(preview.contains("85'000.4"), preview);

		runner = runner();
		runner.runTaxCalculationPreview();
		String taxPreview = text(runner.getPrimaryOutput());
		assertTrue(taxPreview.contains("85'000.4"), taxPreview);

		runner = runner();
		runner.runOfficialPrint();
		String official = text(runner.getPrimaryOutput());
		assertTrue(official.contains("85'000.4"), official);
	}
}
