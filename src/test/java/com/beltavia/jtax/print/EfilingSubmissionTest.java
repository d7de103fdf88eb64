/*
 * Drives an AbstractEfilingSession against a local FilingServer. The session helper builds a
 * PrintJobFactory whose attachment reader always returns SALARY, fixes the person data and the
 * signature code, and gives a server URL. The server's own URL is published through the
 * BASE_URL_FOR_TEST system property before each session is made. send calls initialize and then
 * execute with a ResponseListener and returns the listener's result. Each test then reads what the
 * server stored under the result's reference, or checks the failure, and in a finally block
 * releases the session, clears the property and stops the server.
 */
package com.beltavia.jtax.print;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.efiling.api.model.ClientType;
import com.beltavia.jtax.binding.FormFiles;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.declaration.AttachmentProvider;
import com.beltavia.jtax.declaration.NamedCode;
import com.beltavia.jtax.declaration.ResultStatus;
import com.beltavia.jtax.form2.FileFormList;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;
import com.beltavia.jtax.print.job.PrintJobFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.module.SZ.submission.xml.XmlSubmission;
import com.beltavia.module.report.ch.etax.AbstractEfilingSession;
import com.beltavia.module.report.ch.etax.ResponseListener;

import stubs.efiling.FilingServer;

/**
 * The e-filing session's own branches (the whole submission from the SZ print job's start is
 * module.report.sz.SubmissionRunTest): a return's attachment goes to the filing server (the
 * stand-in, found through BASE_URL_FOR_TEST) with its group in the descriptor; a submission whose
 * PDF cannot be printed is refused and ends as a failed result.
 */
class EfilingSubmissionTest {

	/**
	 * These are the bytes the attachment reader returns for every path, so the stored attachment
	 * must match them exactly.
	 */
	static final byte[] SALARY = "%PDF-1.4 Lohnausweis 2020 Muster AG".getBytes(StandardCharsets.ISO_8859_1);

	/**
	 * This is a JUnit temporary folder that is new for each test. The server stores its
	 * submissions here, and the second test also relies on it starting empty.
	 */
	@TempDir
	Path hub;

	/** the session of SzPrintJob.generateOutput for this data, against the server */
	static AbstractEfilingSession session(AppConfig config, FormList tree, FileFormList loader, ExtendedAppController data) {
		// The reader lambda ignores the path it is given, so every attachment the print asks for
		// is SALARY.
		PrintJobFactory factory = new PrintJobFactory(config, PrintProcessorTest.DE_CH, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> new ByteArrayInputStream(SALARY), data, null);
		Map<String, String> personExtras = new HashMap<String, String>();
		personExtras.put("accessCode", "4711");
		personExtras.put("persid", "12345678");
		personExtras.put("taxCase", "1");
		// The anonymous session supplies an XmlSubmission for the year 2020 as its extra
		// declaration, and a fixed name and code as its signature provider.
		AbstractEfilingSession session = new AbstractEfilingSession(factory, "NP", null, ClientType.standard, personExtras) {
			@Override
			protected AttachmentProvider getExtraDeclaration() {
				return new XmlSubmission(2020, "4711", "12345678");
			}

			@Override
			protected NamedCode getSignatureProvider() {
				return new NamedCode() {
					public String getName() {
						return "2020.1.0";
					}

					public String getCode() {
						return "2020-12345678-1";
					}
				};
			}
		};
		// the URL ReportRunner hands over; the settings' test URL replaces it
		session.setServerUrl("https://demo.submission.example/FilingHub/");
		return session;
	}

	static ResultStatus send(AbstractEfilingSession session) throws Exception {
		// initialize must run before execute. The assertion then requires isReadOnly to be true
		// before anything is sent.
		session.initialize(PrintProcessorTest.DE_CH);
		assertTrue(session.isReadOnly(), "the server is reachable");
		ResponseListener listener = new ResponseListener(session);
		// execute reports through the listener. The result is read only after execute has returned
		// true.
		assertTrue(session.execute(listener));
		return listener.getResult();
	}

	@Test
	void aReturnsAttachmentIsSentWithItsGroupInTheDescriptor() throws Exception {
		// Port 0 lets the server pick a free port. Its URL goes into the system property before
		// any config or session is built, and the finally block clears it again so it cannot reach
		// other tests.
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		AbstractEfilingSession session = null;
		try {
			AppConfig config = PrintProcessorTest.config();
			File root = new File(hub.toFile(), "forms-root");
			// The forms root is deleted and written again, so every run loads the HA form from the
			// current code.
			FormFiles.delete(root);
			PrintProcessorTest.writeForm(new File(root, "forms/vj"));
			ExtendedAppController data = PrintProcessorTest.data(config, new TypedDataMap());
			// The attachment reference has blob id "blob-1", field code "LOHN", uuid "u1" and file
			// name "lohn.pdf". Its field code and uuid make up the group name the descriptor is
			// checked for.
			new AttachmentsHolderFromJsonBuilder("[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"blob-1\","
					+ "\"description\":\"Lohnausweis\",\"fieldCode\":\"LOHN\",\"uuid\":\"u1\","
					+ "\"fileName\":\"lohn.pdf\",\"pageCount\":1}}]}]").build(data.getMenuBar());
			FormList tree = PrintProcessorTest.forms(config);
			session = session(config, tree, PrintProcessorTest.loader(config, tree, root), data);

			ResultStatus status = send(session);
			assertFalse(status.isFailed(), status.toString());

			// The server keeps each submission in a folder found by the result's reference. The
			// descriptor, the attachment file and the properties file are read from that folder.
			Path folder = server.folder(status.getReference());
			String descriptor = Files.readString(folder.resolve("descriptor.xml"));
			assertTrue(descriptor.contains("<group name=\"LOHN#u1\"><attachment name=\"lohn.pdf\" id=\"blob-1\"/>"), descriptor);
			// The attachment is stored as "attachment." followed by its index 0, a dash and its
			// file name, and its bytes equal what the reader returned.
			assertArrayEquals(SALARY, Files.readAllBytes(folder.resolve("attachment.0-lohn.pdf")));
			String head = Files.readString(folder.resolve("submission.properties"));
			assertTrue(head.contains("attachment.0.fileName=lohn.pdf"), head);
		} finally {
			// The session is released even when an assertion fails. The null check covers a
			// failure before the session existed.
			if (session != null)
				session.release();
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}

	@Test
	void aSubmissionWhosePdfCannotBePrintedIsRefused() throws Exception {
		FilingServer server = FilingServer.start(0, hub);
		System.setProperty(AppConfig.BASE_URL_FOR_TEST_KEY, server.url());
		AbstractEfilingSession session = null;
		try {
			AppConfig config = PrintProcessorTest.config();
			ExtendedAppController data = PrintProcessorTest.data(config, new TypedDataMap());
			// no forms to print from
			session = session(config, null, null, data);

			ResultStatus status = send(session);
			assertTrue(status.isFailed());
			assertEquals(FilingServer.STATUS_NO_DOCUMENT, status.getErrorCode());
			assertTrue(status.getErrorMessage().contains("PDF"), status.getErrorMessage());
			// The hub folder stays empty, which shows that a refused submission leaves nothing on
			// the server.
			assertEquals(0, hub.toFile().list().length, "nothing stored");
		} finally {
			if (session != null)
				session.release();
			System.clearProperty(AppConfig.BASE_URL_FOR_TEST_KEY);
			server.stop();
		}
	}
}
