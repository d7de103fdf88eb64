/*
 * Drives UrlReport with print-task requests: the return XML from ReportRunnerTest is written to a
 * temporary file and attached as data, and the request values carry the task, locale, domain model
 * id and an optional upload list. The handler reads forms through a ClasspathResourceLocator and
 * answers with PDF attachments whose resource type names the task. text extracts the first
 * attachment's text with PDFBox so the tests can look for the return's income amount.
 */
package com.beltavia.l.d.report;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.jtax.util.ClasspathResourceLocator;
import com.beltavia.module.report.sz.ReportRunnerTest;
import com.beltavia.print.api.TaskRequest;
import com.beltavia.print.api.TaskResult;
import com.beltavia.print.api.impl.FileAttachment;
import com.beltavia.print.api.impl.TaskRequestFields;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SZ print-task handler answers a preview task and an official-print task for a return of
 * our own with the PDFs; the forms come through the task's resource provider (the shipped form
 * library on the class path, see ReportRunnerTest).
 */
class UrlReportTest {

	/**
	 * JUnit creates a fresh temporary folder for each test and removes it afterwards.
	 */
	@TempDir
	Path dir;

	TaskResult handle(String task) throws Exception {
		return handle(task, null);
	}

	TaskResult handle(String task, String uploads) throws Exception {
		// The file is written again on every call, so both tasks in one test read the same return.
		File data = dir.resolve("return.xml").toFile();
		Files.writeString(data.toPath(), ReportRunnerTest.RETURN, StandardCharsets.UTF_8);
		TaskRequest request = new TaskRequest();
		request.getValues().put(TaskRequestFields.KEY_EXECUTION_TASK, task);
		request.getValues().put(TaskRequestFields.KEY_LOCALE, "de-CH");
		request.getValues().put(TaskRequestFields.KEY_DOMAIN_MODEL_ID, "ste-vj-1");
		// For tasks without uploads, a null is put under this key as it is.
		request.getValues().put(TaskRequestFields.KEY_LOAD_OPTIONS, uploads);
		request.getAttachments().add(new FileAttachment(data, "data"));
		UrlReport handler = new UrlReport();
		handler.setTitle("PRINT");
		handler.setResourceProvider(new ClasspathResourceLocator());
		return handler.handle(request);
	}

	static String text(TaskResult result) throws Exception {
		// Only the first attachment is read; try-with-resources closes the PDF after the text is
		// extracted.
		try (PDDocument doc = Loader.loadPDF(((FileAttachment) result.getAttachments().get(0)).getFile())) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	void previewAndOfficialPrintTasksAreAnsweredWithThePdfs() throws Exception {
		TaskResult preview = handle("printPreview");
		assertEquals(1, preview.getAttachments().size());
		assertEquals("typePrintPreviewOutput", preview.getAttachments().get(0).getProperties().get(TaskRequestFields.KEY_RESOURCE_TYPE));
		String text = text(preview);
		// Matching on 85'000.4 leaves any digits that follow free, and the apostrophe is the
		// thousands separator printed for de-CH.
		assertTrue(text.contains("85'000.4"), text);

		TaskResult official = handle("officialPrint");
		// the official print and the tax calculation (HA is the calculation form of the form list)
		assertEquals(2, official.getAttachments().size());
		assertEquals("typeOfficialPrintOutput", official.getAttachments().get(0).getProperties().get(TaskRequestFields.KEY_RESOURCE_TYPE));
		text = text(official);
		assertTrue(text.contains("85'000.4"), text);
	}

	/** The result names the uploads the print covers by their ids (the store's ids), not by their file names. */
	@Test
	void theResultNamesTheUploadsByTheirIds() throws Exception {
		// One upload whose blob id differs from its file name, so the check below can pass only if
		// ids are used.
		TaskResult official = handle("officialPrint", "[{\"attachmentRefs\":[{\"properties\":"
				+ "{\"attachmentBlobId\":\"blob-1\",\"fileName\":\"scan.pdf\",\"extraCode\":\"OTHER\",\"pageCount\":1}}]}]");
		// The value is a String array with one entry per upload the print covers.
		assertArrayEquals(new String[] { "blob-1" }, (String[]) official.getValues().get("keySubmittedAttachmentIds"));
	}
}
