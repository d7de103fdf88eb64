/*
 * Drives an AbstractPrintService subclass through preview, official print, submission check and
 * attachment lookup, and tests the conversion between TransferSettings and RequestContext. service
 * builds each service anew, with forms from the class path and an AttachmentResolver over an
 * in-memory store. The subclass makes the SZ print job read its forms through the service's
 * configuration and its attachments through the service's print context. request wraps a return as
 * a PrintRequest, and text extracts PDF text with PDFBox.
 */
package com.beltavia.print.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.declaration.TransferStatusInfo;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintProcessorTest;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.util.ClasspathResourceLocator;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.module.report.sz.ReportRunnerTest;
import com.beltavia.module.report.sz.SzPrintJob;
import com.beltavia.print.api.PrintRequest;
import com.beltavia.print.model.DebugInfo;
import com.beltavia.print.model.RequestContext;
import com.beltavia.taxcloud.datamodel.exception.PrintServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * The print service form of the print-task service: nothing in the program subclasses
 * AbstractPrintService, the host hands the concrete service in. The host's part here is the
 * subclass below (it prints with the SZ print job, as the program's own task handler UrlReport
 * does, its forms from the class path's shipped form library - see ReportRunnerTest), the print
 * request, and the attachment store behind AttachmentResolver.
 */
class AbstractPrintServiceTest {

	static final String RETURN = ReportRunnerTest.RETURN;

	/**
	 * createDocument returns a job whose formatter and data source are the service's own
	 * configuration and print context. So whatever setConfiguration and setPrintContext received
	 * in service is what the job reads. The locale comes from the caller.
	 */
	static class SzPrintService extends AbstractPrintService {
		@Override
		protected AbstractTaxPrinter createDocument(Locale locale, int modelId) throws Exception {
			return new SzPrintJob(locale, "PRINT", new Date()) {
				@Override
				public ResourceLocator createFormatter() {
					return getConfiguration();
				}

				@Override
				public ResourceLoader getDataSource() {
					return getPrintContext();
				}
			};
		}
	}

	/**
	 * getDocumentStream builds a new stream on each call, so the service may read the document
	 * more than once. onPaper is true only for the official print below.
	 */
	static PrintRequest request(String data, boolean onPaper) {
		return new PrintRequest() {
			public String getDomainModelId() {
				return "ste-vj-1";
			}

			public Locale getLocale() {
				return new Locale("de", "CH");
			}

			public InputStream getDocumentStream() {
				return new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
			}

			public String getFileName() {
				return "return.xml";
			}

			public boolean isOnPaper() {
				return onPaper;
			}
		};
	}

	static SzPrintService service() throws Exception {
		// Maps attachment ids to PDF bytes; blob-1 carries the text the attachment test looks for.
		Map<String, byte[]> store = new HashMap<>();
		store.put("blob-1", PrintProcessorTest.attachmentPdf("Lohnausweis 2020 Muster AG"));
		AttachmentResolver attachments = new AttachmentResolver();
		attachments.setAttachmentKey("return-1");
		// Content is served only when the key is return-1 and the id is in the store. Otherwise
		// the lookup gives null, and the attachment test shows this surfacing as
		// FileNotFoundException.
		attachments.setStore((docId, key) -> !"return-1".equals(key) || !store.containsKey(docId) ? null
				: () -> new ByteArrayInputStream(store.get(docId)));
		SzPrintService service = new SzPrintService();
		service.setConfiguration(new ClasspathResourceLocator());
		service.setPrintContext(attachments);
		return service;
	}

	static String text(byte[] pdf) throws Exception {
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	void aPreviewAndAnOfficialPrintGiveThePdfWithTheValues() throws Exception {
		ByteArrayOutputStream preview = new ByteArrayOutputStream();
		service().writePreview(request(RETURN, false), null, preview);
		String text = text(preview.toByteArray());
		assertTrue(text.contains("85'000.4"), text);

		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// A request on paper is reported back with submission mode OFFICIAL_PRINT.
		RequestContext printed = service().print(request(RETURN, true), null, pdf, new ByteArrayOutputStream());
		text = text(pdf.toByteArray());
		assertTrue(text.contains("85'000.4"), text);
		assertEquals("OFFICIAL_PRINT", printed.getSubmissionMode());
	}

	@Test
	void aSubmissionCheckWritesTheSummaryAndAReturnWithoutItsFormIdIsRefused() throws Exception {
		String full = RETURN.replace("<taxId>", "<accessCode>4711</accessCode><formId>20201234</formId><taxCase>1</taxCase><taxId>");
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		// The submission check writes a zip: the content type says so, the file name ends in the
		// PID, and the first byte is 0x50, the P that starts the ZIP signature.
		DebugInfo info = service().submit(request(full, false), null, xml);
		// the barcode text and the XML payload zipped under the PID
		assertEquals("application/zip", info.getContentType());
		assertTrue(info.getFileName().endsWith("_12345678.zip"), info.getFileName());
		assertEquals(0x50, xml.toByteArray()[0]);

		// Removing only the form id is enough for a refusal, and the message names that field.
		String noFormId = full.replace("<formId>20201234</formId>", "");
		PrintServiceException refused = assertThrows(PrintServiceException.class,
				() -> service().submit(request(noFormId, false), null, new ByteArrayOutputStream()));
		assertEquals("Übermittlung fehlgeschlagen. 'Formular-ID' fehlt.", refused.getMessage());
	}

	@Test
	void theAttachmentStoreServesTheAttachmentsAndAMissingOneIsNotFound() throws Exception {
		ResourceLoader attachments = service().getPrintContext();
		try (InputStream in = attachments.openResource("blob-1")) {
			assertTrue(text(in.readAllBytes()).contains("Lohnausweis 2020 Muster AG"));
		}
		// blob-2 is not in the store, so the lookup fails with the id in its message.
		FileNotFoundException missing = assertThrows(FileNotFoundException.class, () -> attachments.openResource("blob-2"));
		assertEquals("Failed to get content of attachment: blob-2", missing.getMessage());
	}

	@Test
	void aTimeLimitedSubmissionIsValidUntilTheStatusLimitElseTheDeadlinePlusTheTolerance() {
		TransferSettings transfer = new TransferSettings();
		transfer.setMode(TransferSettings.DeliveryMode.TIME_LIMITED);
		// Sets the deadline at epoch zero with 48 hours of tolerance. Without a transfer status
		// the timestamp is the deadline, and the limit is 48 x 3'600'000 = 172'800'000 ms later.
		transfer.setDeadline(new Date(0));
		transfer.setToleranceHours(48);
		RequestContext context = SubmissionConverter.toSubmissionData(transfer);
		assertEquals(new Date(0), context.getTimestamp());
		assertEquals(new Date(48 * 3600_000L), context.getValidUntil());

		// Once a status is set it takes over. The timestamp is the last transfer (2000, not the
		// first at 1000), the limit is getLatestTransferAt (3000) rather than deadline plus
		// tolerance, and the hours left go into the metadata.
		transfer.setTransferStatus(new TransferStatusInfo() {
			public Date getFirstTransfer() {
				return new Date(1000);
			}

			public Date getLastTransfer() {
				return new Date(2000);
			}

			public TransferMode getMode() {
				return TransferMode.FROM_LAST_SUBMISSION;
			}

			public int getToleranceHoursConfigured() {
				return 48;
			}

			public int getToleranceHoursLeft() {
				return 24;
			}

			public Date getLatestTransferAt() {
				return new Date(3000);
			}
		});
		context = SubmissionConverter.toSubmissionData(transfer);
		assertEquals(new Date(2000), context.getTimestamp());
		assertEquals(new Date(3000), context.getValidUntil());
		assertEquals(24, context.getMetaData().get("TransferStatusInfo_ToleranceHoursLeft"));
		// fromSubmissionData turns the context back into settings with the same delivery mode.
		assertEquals(TransferSettings.DeliveryMode.TIME_LIMITED,
				SubmissionConverter.fromSubmissionData(context).getMode());
	}
}
