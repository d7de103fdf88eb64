/*
 * Runs submissions against a local filing server that is started for each test and reached through
 * the system property BASE_URL_FOR_TEST_KEY. The server stores each submission as a folder under
 * the temporary directory hub, so the tests read the files it received and compare them with the
 * listing and receipt PDFs the runner returns. Every test that starts a server sets the property
 * before the run, then clears it and stops the server in finally, so no later test reaches a
 * stopped server. The last two tests start no server, because the return is refused before
 * anything is sent.
 */
package com.beltavia.module.report.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.job.PrintException;
import com.beltavia.module.SZ.print.TaxFormPrintoutTest;

import stubs.efiling.FilingServer;

/**
 * A return of our own submitted from the SZ print job's start (ReportRunner.runSubmission) to
 * the filing server's stand-in, found through BASE_URL_FOR_TEST. The stand-in stores the
 * declaration PDF with the return's income, the descriptor and the eCH-0119 Eingangs.XML; the job
 * prints the listing and the receipt sheet (form _QUITTUNG_, the receipt form of the shipped
 * SZ/config/forms_SZ_1.xml) with the PID, the submission id and the time limit the stand-in's
 * receipt gave. The personal data (PID, access code, case and form id, tax year, the taxpayer's name,
 * AHV number and address) come from the return through the forms catalog (form PD).
 */
class SubmissionRunTest {

	/**
	 * Adds the submission data to the shared return by string replacement. Access code, form id,
	 * case and period go before taxId, and the address and the taxpayer's separate names go before
	 * taxpayer. Each marker occurs once in the base XML, so each insertion happens once.
	 */
	static final String RETURN = ReportRunnerTest.RETURN.replace("<taxId>",
			"<accessCode>4711</accessCode><formId>20201234</formId><taxCase>1</taxCase><taxPeriodDuration>01.01.2020 - 31.12.2020</taxPeriodDuration><taxId>")
			.replace("<taxpayer>", "<address><city>Schwyz</city><streetAndNumber>Bahnhofstrasse 1</streetAndNumber><zip>6430</zip></address>"
					+ "<taxpayer><ahvNumber>756.1234.5678.97</ahvNumber><firstName>Hans</firstName><lastName>Muster</lastName>");

	/**
	 * JUnit gives every test a new, empty directory, which is what lets the tests expect exactly
	 * one stored folder.
	 */
	@TempDir
	Path hub;

	@Test
	void aReturnIsSubmittedFromTheJobsStartAndItsReceiptIsPrinted() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		try {
			ReportRunner runner = ReportRunnerTest.runner();
			runner.setDataStream(ReportRunnerTest.stream(RETURN));
			// before and after bracket the run, and the time limit is set somewhere in between. A
			// minute-precise expectation is therefore accepted if it matches the time computed
			// from either end.
			long before = System.currentTimeMillis();
			runner.runSubmission();
			long after = System.currentTimeMillis();

			File[] stored = hub.toFile().listFiles();
			// One run gives one submission folder. Its name is the server's reference, which the
			// receipt prints as the submission id.
			assertEquals(1, stored.length);
			Path folder = stored[0].toPath();
			String pdf = ReportRunnerTest.text(Files.readAllBytes(folder.resolve("declaration.pdf")));
			assertTrue(pdf.contains("85'000.4"), pdf);
			// the PDF for the authorities is marked as submitted, not as a draft
			assertTrue(pdf.contains("eTax: eingereicht am "), pdf);
			// Checked by absence: the submitted PDF must not carry the draft marking.
			assertTrue(!pdf.contains("Entwurf"), pdf);
			String descriptor = Files.readString(folder.resolve("descriptor.xml"));
			assertTrue(descriptor.contains("<group name=\"STE\"><declaration page=\"*\""), descriptor);
			String message = Files.readString(folder.resolve("attachment.1-Eingangs.XML"));
			assertTrue(message.contains(">20201234</eingangDokument:uniqueFormIdentifier>"), message);
			String head = Files.readString(folder.resolve("submission.properties"));
			assertTrue(head.contains("property.accessCode=4711"), head);
			// The return's PID is sent as persid.
			assertTrue(head.contains("property.persid=12345678"), head);
			// the ScanTax subject: the taxpayer's personal data
			assertTrue(head.contains("socialSecurityNumber\\=\"756.1234.5678.97\" name\\=\"Muster\" firtsName\\=\"Hans\" address\\=\"Bahnhofstrasse 1\" zipCode\\=\"6430\" city\\=\"Schwyz\""), head);

			String listing = ReportRunnerTest.text(runner.getPrimaryOutput());
			assertTrue(listing.contains("85'000.4"), listing);
			// the time limit: the stand-in's first transfer plus its tolerance
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			String receipt = ReportRunnerTest.text(runner.getSecondaryOutput());
			// TOLERANCE_HOURS is converted to milliseconds at 3'600'000 ms per hour, so a
			// tolerance of 2 hours would add 7'200'000 ms to the submission moment.
			long tolerance = FilingServer.TOLERANCE_HOURS * 3600_000L;
			assertTrue(receipt.contains("eingereicht am " + format.format(new Date(before + tolerance)))
					|| receipt.contains("eingereicht am " + format.format(new Date(after + tolerance))), receipt);
			// the receipt page's own values: PID, submission id (the stand-in's reference), tax year and time limit
			assertTrue(receipt.contains("12345678"), receipt);
			assertTrue(receipt.contains(stored[0].getName()), receipt);
			// The tax year followed by the period the return carries in taxPeriodDuration.
			assertTrue(receipt.contains("2020 (01.01.2020 - 31.12.2020)"), receipt);
			// The same limit in the receipt page's own format, with the word um between the day
			// and the time.
			SimpleDateFormat limit = new SimpleDateFormat("dd.MM.yyyy 'um' HH:mm");
			assertTrue(receipt.contains(limit.format(new Date(before + tolerance)))
					|| receipt.contains(limit.format(new Date(after + tolerance))), receipt);
		} finally {
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	/**
	 * A return whose barcode text needs three symbols (a long PID, three barcode rows): the listing
	 * prints the third on a copy of the barcode sheet's listing form LBC, and the receipt follows.
	 */
	@Test
	void aReturnWhoseBarcodeNeedsThreeSymbolsIsListedWithAllThree() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		try {
			// pid(4000) yields a PID long enough that, with a third barcode row added, the barcode
			// text needs a third symbol.
			String pid = TaxFormPrintoutTest.pid(4000);
			ReportRunner runner = ReportRunnerTest.runner();
			runner.setDataStream(ReportRunnerTest.stream(RETURN.replace("12345678", pid)
					.replace("</barcode>", "<symbol idx=\"2\"><nr>3</nr></symbol></barcode>")));
			runner.runSubmission();

			// barcodeText reads the third symbol printed in the listing, which must contain the
			// PID between <HB> and a semicolon.
			assertTrue(TaxFormPrintoutTest.barcodeText(runner.getPrimaryOutput(), 3).contains("<HB>" + pid + ";"));
			// The receipt still prints after the extra listing page.
			assertTrue(ReportRunnerTest.text(runner.getSecondaryOutput()).contains("Quittung"));
		} finally {
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	/** The server took the return but cannot give its receipt: the submission stands, its time limit is the server's timestamp. */
	@Test
	void aSubmissionWhoseReceiptCannotBeFetchedKeepsTheServersTimestamp() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		// The server accepts the submission but withholds its receipt.
		server.setReceipts(false);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		try {
			ReportRunner runner = ReportRunnerTest.runner();
			runner.setDataStream(ReportRunnerTest.stream(RETURN));
			long before = System.currentTimeMillis();
			runner.runSubmission();
			long after = System.currentTimeMillis();

			String receipt = ReportRunnerTest.text(runner.getSecondaryOutput());
			assertTrue(receipt.contains(hub.toFile().listFiles()[0].getName()), receipt);
			SimpleDateFormat limit = new SimpleDateFormat("dd.MM.yyyy 'um' HH:mm");
			// No tolerance is added here: the limit equals the moment the server took the return,
			// again bracketed by before and after.
			assertTrue(receipt.contains(limit.format(new Date(before))) || receipt.contains(limit.format(new Date(after))), receipt);
		} finally {
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	/** An upload whose content the job does not have is sent as the placeholder the program ships, a blank page. */
	@Test
	void anUploadWithoutContentIsSentAsTheBlankPlaceholder() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		try {
			// Built by hand rather than through ReportRunner so the test can hand in an attachment
			// list. Nothing here supplies content for blob-1.
			SzPrintJob job = new SzPrintJob(new Locale("de", "CH"), "SUBMISSION", new Date());
			job.restoreAnchorsCatalog("https://demo.submission.example/FilingHub/");
			job.setPrintPurpose(PrintMode.SUBMISSION);
			job.configurePrint(0, false);
			// The fourth argument is the attachment list as JSON, holding one reference, blob-1,
			// for a one-page file named miete.pdf.
			job.loadDocumentWithData(ReportRunnerTest.stream(RETURN), null, null, "[{\"attachmentRefs\":[{\"properties\":"
					+ "{\"attachmentBlobId\":\"blob-1\",\"description\":\"Mietvertrag\",\"fileName\":\"miete.pdf\",\"pageCount\":1}}]}]", null);
			// The three output streams are discarded; only what reached the server is checked.
			job.generateAllOutputs(new ByteArrayOutputStream(), new ByteArrayOutputStream(), new ByteArrayOutputStream());

			try (PDDocument sent = Loader.loadPDF(hub.toFile().listFiles()[0].toPath().resolve("attachment.0-miete.pdf").toFile())) {
				assertEquals(1, sent.getNumberOfPages());
			}
		} finally {
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	@Test
	void aReturnWithoutItsAccessDataIsNotSentAndEveryMissingFieldIsNamed() throws Exception {
		ReportRunner runner = ReportRunnerTest.runner();
		// Gives a form id of four characters and no access code or case. The refusal names each
		// missing or short field, but not the PID, which the return does carry.
		runner.setDataStream(ReportRunnerTest.stream(ReportRunnerTest.RETURN.replace("<taxId>", "<formId>2020</formId><taxId>")));
		// The run throws before sending, which is why this test starts no server.
		PrintException refused = assertThrows(PrintException.class, runner::runSubmission);
		String text = refused.getMessage();
		assertTrue(text.contains("Zugangscode fehlt"), text);
		assertTrue(text.contains("Formular-ID muss mindestens 8 Zeichen"), text);
		assertTrue(text.contains("Fall-ID fehlt"), text);
		assertTrue(!text.contains("PID"), text);
	}

	/** Without any access data the print data has no "PD" entry: refused all the same. */
	@Test
	void aReturnWithNoAccessDataAtAllIsRefusedNamingTheThreeFields() throws Exception {
		// With no access data at all, the form id is missing rather than too short, so all three
		// messages read fehlt.
		String text = assertThrows(PrintException.class, ReportRunnerTest.runner()::runSubmission).getMessage();
		assertTrue(text.contains("Zugangscode fehlt") && text.contains("Formular-ID fehlt") && text.contains("Fall-ID fehlt"), text);
	}
}
