/*
 * Prints one return through ReportRunner in three modes and checks the resulting PDFs by their
 * extracted text. runner() sets up a runner with the de-CH locale, the return XML and the forms
 * catalog from the class path. A run method then fills getPrimaryOutput, and for the official
 * print also getSecondaryOutput. text turns the PDF bytes into plain text with PDFBox so the tests
 * can search for values.
 */
package com.beltavia.module.report.sz;

import static org.junit.jupiter.api.Assertions.assertNotNull;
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
 * A return of the shipped model printed by the SZ print job's start as preview, tax preview and
 * official print, with the form library the program ships (forms/vj: HA, BC, _QUITTUNG_ and
 * preload.info with PD; SZ/config/forms_SZ_1.xml lists HA as the calculation form, which the tax
 * preview prints; forms/uj/formsCatalog.xml, the variant the SZ print reads, binds the fields to the
 * model's paths).
 */
public class ReportRunnerTest {

	/** The data XML of a return as A1 writes it (the model computes the tax year, the name and the barcode rows). */
	public static final String RETURN = "<datamodel id=\"com.beltavia.ch.np.sz.2020.1\"><barcode><symbol idx=\"0\"><nr>1</nr></symbol>"
			+ "<symbol idx=\"1\"><nr>2</nr></symbol></barcode><personalData><taxId>12345678</taxId><taxYear>2020</taxYear>"
			+ "<taxpayer><fullName>Hans Muster</fullName></taxpayer></personalData><revenue><employment>85000.40</employment></revenue></datamodel>";

	/**
	 * Wraps text as UTF-8 bytes. Each call gives a new, unread stream, so every runner gets its
	 * own.
	 */
	static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Each print gets its own runner so that it reads streams nobody has read yet. Page number 0,
	 * option false and the empty label are settings every test shares, and callers may replace the
	 * data stream before running.
	 */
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

	/**
	 * Loads the bytes with PDFBox and closes the document after extraction. Bytes that are not a
	 * PDF throw and fail the test.
	 */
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
		// The amount 85000.40 from the return prints with an apostrophe as thousands separator and
		// without its trailing zero. Passing the text as the message shows the whole page on
		// failure.
		assertTrue(preview.contains("85'000.4"), preview);
		assertTrue(preview.contains("Hans Muster"), preview);

		// A new runner, not the old one, because the old runner's streams have already been read.
		runner = runner();
		runner.runTaxCalculationPreview();
		String taxPreview = text(runner.getPrimaryOutput());
		assertTrue(taxPreview.contains("85'000.4"), taxPreview);

		runner = runner();
		runner.runOfficialPrint();
		String official = text(runner.getPrimaryOutput());
		assertTrue(official.contains("85'000.4"), official);
	}

	/** The official print hands back its second PDF, the optional pages (HA, the calculation form), too. */
	@Test
	void officialPrintKeepsItsSecondPdf() throws Exception {
		ReportRunner runner = runner();
		runner.runOfficialPrint();
		// Checked for null first, so a missing second PDF fails with a plain assertion rather than
		// inside text.
		assertNotNull(runner.getSecondaryOutput());
		String second = text(runner.getSecondaryOutput());
		assertTrue(second.contains("85'000.4"), second);
	}
}
