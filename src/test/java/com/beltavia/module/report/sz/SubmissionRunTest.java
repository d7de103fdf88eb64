package com.beltavia.module.report.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.print.job.PrintException;

import stubs.efiling.FilingServer;

/**
 * F8: a return of our own submitted from the SZ print job's start (ReportRunner.runSubmission) to
 * the filing server's stand-in, found through BASE_URL_FOR_TEST. The stand-in stores the
 * declaration PDF with the return's income, the descriptor and the eCH-0119 Eingangs.XML; the job
 * prints the listing and the receipt sheet (form _QUITTUNG_ of the test library, the receipt form of
 * SZ/config/forms_SZ_1.xml) with the time limit the stand-in's receipt gave. The personal data (PID,
 * access code, case and form id) come from the return through the forms catalog (form PD).
 */
class SubmissionRunTest {

	static final String RETURN = "<datamodel id=\"SZ2020\"><person><income>85000.40</income><pid>12345678</pid>"
			+ "<accessCode>4711</accessCode><taxCase>1</taxCase><formId>20201234</formId></person></datamodel>";

	@TempDir
	Path hub;

	@Test
	void aReturnIsSubmittedFromTheJobsStartAndItsReceiptIsPrinted() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		try {
			ReportRunner runner = ReportRunnerTest.runner();
			runner.setDataStream(ReportRunnerTest.stream(RETURN));
			long before = System.currentTimeMillis();
			runner.runSubmission();
			long after = System.currentTimeMillis();

			File[] stored = hub.toFile().listFiles();
			assertEquals(1, stored.length);
			Path folder = stored[0].toPath();
			String pdf = ReportRunnerTest.text(Files.readAllBytes(folder.resolve("declaration.pdf")));
			assertTrue(pdf.contains("85'000.4"), pdf);
			// the PDF for the authorities is marked as submitted, not as a draft
			assertTrue(pdf.contains("eTax: eingereicht am "), pdf);
			assertTrue(!pdf.contains("Entwurf"), pdf);
			String descriptor = Files.readString(folder.resolve("descriptor.xml"));
			assertTrue(descriptor.contains("<group name=\"STE\"><declaration page=\"*\""), descriptor);
			String message = Files.readString(folder.resolve("attachment.1-Eingangs.XML"));
			assertTrue(message.contains(">20201234</eingangDokument:uniqueFormIdentifier>"), message);
			String head = Files.readString(folder.resolve("submission.properties"));
			assertTrue(head.contains("property.accessCode=4711"), head);
			assertTrue(head.contains("property.persid=12345678"), head);

			String listing = ReportRunnerTest.text(runner.getPrimaryOutput());
			assertTrue(listing.contains("85'000.4"), listing);
			// the time limit: the stand-in's first transfer plus its tolerance
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			String receipt = ReportRunnerTest.text(runner.getSecondaryOutput());
			long tolerance = FilingServer.TOLERANCE_HOURS * 3600_000L;
			assertTrue(receipt.contains("eingereicht am " + format.format(new Date(before + tolerance)))
					|| receipt.contains("eingereicht am " + format.format(new Date(after + tolerance))), receipt);
		} finally {
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	@Test
	void aReturnWithoutItsAccessDataIsNotSentAndEveryMissingFieldIsNamed() throws Exception {
		ReportRunner runner = ReportRunnerTest.runner();
		runner.setDataStream(ReportRunnerTest.stream(
				"<datamodel id=\"SZ2020\"><person><income>85000.40</income><pid>12345678</pid><formId>2020</formId></person></datamodel>"));
		PrintException refused = assertThrows(PrintException.class, runner::runSubmission);
		String text = refused.getMessage();
		assertTrue(text.contains("Zugangscode fehlt"), text);
		assertTrue(text.contains("Formular-ID muss mindestens 8 Zeichen"), text);
		assertTrue(text.contains("Fall-ID fehlt"), text);
		assertTrue(!text.contains("PID"), text);
	}
}
