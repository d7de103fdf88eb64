/*
 * Loads the shared SZ return into an SzPrintJob set up for a print preview, together with three
 * uploads and, in the first test, two anchors, then reads the list that ModalityAnchorProvider
 * builds from the job. The list holds mandatory anchors and the uploads coded OTHER or OPT-; the
 * optional anchor and the LOHN upload are left out. The first test then copies the attachments
 * design into ./reports and fills it through the job's JasperReportSource, checking the printed
 * lines in order.
 */
package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.report.jasper.JasperReportSource;
import com.beltavia.module.SZ.attachment.Attachment;
import com.beltavia.module.report.sz.ReportRunnerTest;
import com.beltavia.module.report.sz.SzPrintJob;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

/**
 * An SZ return loaded by the SZ print job with its active anchors (the custom text) and its
 * uploaded attachments; the anchor provider lists what the anchors ask for, and the attachments list
 * XML of the dynamic forms (registered by ReportFactory's ReportRegistration) is built from it. The
 * form library is the shipped one (forms/vj with its forms catalog, SZ/config/forms_SZ_1.xml), the
 * attachments list's design the shipped reports/attachments.jrxml, read from ./reports/.
 */
class ModalityAnchorProviderTest {

	/**
	 * Two anchors in the GH group: LOHN is mandatory and SPENDEN optional, with the sort order
	 * given as strings.
	 */
	static final String ANCHORS = "[{\"anchorId\":\"LOHN\",\"modalityType\":\"MANDATORY\",\"sort\":\"1\","
			+ "\"properties\":{\"group\":\"GH\",\"description\":\"Lohnausweis\"}},"
			+ "{\"anchorId\":\"SPENDEN\",\"modalityType\":\"OPTIONAL\",\"sort\":\"2\","
			+ "\"properties\":{\"group\":\"GH\",\"description\":\"Spendenbelege\"}}]";

	/**
	 * Three uploads in one reference group, each with a blob id, extra code and description:
	 * blob-1 is OTHER, blob-2 LOHN and blob-3 OPT-1.
	 */
	static final String UPLOADS = "[{\"attachmentRefs\":["
			+ "{\"properties\":{\"attachmentBlobId\":\"blob-1\",\"description\":\"Mietvertrag\",\"extraCode\":\"OTHER\",\"fileName\":\"miete.pdf\",\"pageCount\":1}},"
			+ "{\"properties\":{\"attachmentBlobId\":\"blob-2\",\"description\":\"Lohnausweis\",\"extraCode\":\"LOHN\",\"fileName\":\"lohn.pdf\",\"pageCount\":1}},"
			+ "{\"properties\":{\"attachmentBlobId\":\"blob-3\",\"description\":\"Nebenkosten\",\"extraCode\":\"OPT-1\",\"fileName\":\"nk.pdf\",\"pageCount\":1}}]}]";

	@Test
	void theActiveAnchorsAndOtherUploadsMakeTheAttachmentsList() throws Exception {
		SzPrintJob job = new SzPrintJob(new Locale("de", "CH"), "PRINT", new Date());
		job.setPrintPurpose(PrintMode.PRINT_PREVIEW);
		job.configurePrint(0, false);
		// The return is the same one the print-task tests use, read from its UTF-8 bytes, with the
		// uploads and anchors JSON as the last two arguments.
		job.loadDocumentWithData(new ByteArrayInputStream(ReportRunnerTest.RETURN.getBytes(StandardCharsets.UTF_8)), null, null, UPLOADS,
				ANCHORS);

		List<Attachment> list = new ModalityAnchorProvider(job).getAttachments();
		assertEquals(3, list.size(), "the mandatory anchor and the OTHER and OPT- uploads; the optional anchor and the LOHN upload are not listed");
		// The mandatory anchor comes before the uploads and keeps its anchor id.
		assertEquals("LOHN", list.get(0).getId());
		assertEquals("MANDATORY", list.get(0).getCode());
		// An upload is identified by its blob id, and the OTHER upload gets the provider's
		// optional code.
		assertEquals("blob-1", list.get(1).getId());
		assertEquals(ModalityAnchorProvider.MODALITY_OPTIONAL, list.get(1).getCode());
		assertEquals("Mietvertrag", list.get(1).getDescription());

		// the dynamic form of the attachments list, filled as the print fills dynamic forms
		Path reports = Paths.get("reports");
		// createDirectories does nothing if the folder already exists.
		Files.createDirectories(reports);
		// The source is found under the folder named by the basedir system property, so that
		// property has to point at the project; REPLACE_EXISTING lets a rerun overwrite an earlier
		// copy.
		Files.copy(Paths.get(System.getProperty("basedir"), "reports", "attachments.jrxml"), reports.resolve("attachments.jrxml"),
				StandardCopyOption.REPLACE_EXISTING);
		// The report source comes from the model of the document just loaded, so the fill runs on
		// this return and its uploads.
		JasperReportSource source = job.getDocument().getDocumentModel().get(JasperReportSource.class);
		// The source's own data provider is passed in, so the list is built from the job's data
		// rather than from a test fixture.
		JasperPrint print = source.fill(source.getDataSourceProvider(), "attachments", -1, Locale.GERMAN);
		List<String> lines = new ArrayList<String>();
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement element : page.getElements()) {
				if (element instanceof JRPrintText) {
					// Trimmed so that padding in the design's text fields does not affect the
					// comparison.
					lines.add(((JRPrintText) element).getFullText().trim());
				}
			}
		}
		// the uploads in the order they were made
		assertEquals(List.of("Einkommen 85000.40", "GH LOHN Lohnausweis", "OTHER blob-1 Mietvertrag", "OTHER blob-3 Nebenkosten"), lines);
	}

	/** A return printed without active anchors (no custom text) still lists its OTHER upload. */
	@Test
	void withoutActiveAnchorsTheOtherUploadIsListed() throws Exception {
		SzPrintJob job = new SzPrintJob(new Locale("de", "CH"), "PRINT", new Date());
		job.setPrintPurpose(PrintMode.PRINT_PREVIEW);
		job.configurePrint(0, false);
		// The anchors argument is null, as for a return printed without custom text.
		job.loadDocumentWithData(new ByteArrayInputStream(ReportRunnerTest.RETURN.getBytes(StandardCharsets.UTF_8)), null, null, UPLOADS,
				null);

		List<Attachment> list = new ModalityAnchorProvider(job).getAttachments();
		// Only the OTHER and OPT-1 uploads remain, since there is no mandatory anchor to list.
		assertEquals(2, list.size());
		assertEquals("Mietvertrag", list.get(0).getDescription());
	}
}
