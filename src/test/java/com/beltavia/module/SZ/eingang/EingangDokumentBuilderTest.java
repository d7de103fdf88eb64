/*
 * Exercises EingangDokumentBuilder in two ways: main writes a sample message to D:/TEMP, while an
 * instance built from a year and two ids marshals a message in send and validates it in submit.
 * Each send gives the header a new message id, so the builder keeps state between calls and submit
 * has to follow a send. The last test strips or empties receivingDate in the marshalled response
 * and validates it against the receipt schema with XmlValidator, checking how the error names the
 * element at fault.
 */
package com.beltavia.module.SZ.eingang;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.jtax.forms.xml.XmlValidator;
import com.beltavia.module.SZ.other.xml.generated.SubmissionSchemas;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A9: the receipt message ("Eingangsdokument") built, written and validated against its XSDs. */
class EingangDokumentBuilderTest {

	@Test
	void mainWritesTheMessage() throws Exception {
		File out = new File("D:/TEMP/EingangDokument.xml");
		out.getParentFile().mkdirs();
		// Deleted first, so the reads below see only what main writes in this run.
		out.delete();

		EingangDokumentBuilder.main(new String[0]);

		String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("minorVersion=\"0\""), xml);
		assertTrue(xml.contains("<eingangDokument:uniqueFormIdentifier>987654</eingangDokument:uniqueFormIdentifier>"), xml);
		// 36 characters of hex digits and dashes, the length of a UUID in its usual text form.
		assertTrue(xml.matches("(?s).*<eingangDokument:messageId>[0-9a-f-]{36}</eingangDokument:messageId>.*"), xml);
		// Any date with a four-digit year, month and day matches, so the test does not depend on
		// the day it runs.
		assertTrue(xml.matches("(?s).*<eingangDokument:receivingDate>\\d{4}-\\d\\d-\\d\\d</eingangDokument:receivingDate>.*"), xml);
	}

	@Test
	void sentMessageIsValidAndEachSendHasItsOwnId() throws Exception {
		EingangDokumentBuilder builder = new EingangDokumentBuilder(2020, "4711", "123");
		builder.send();
		String firstId = builder.getMessage().getHeader().getMessageId();
		builder.submit();
		assertTrue(builder.getErrors().isEmpty());

		builder.send();
		assertNotEquals(firstId, builder.getMessage().getHeader().getMessageId());
	}

	@Test
	void errorPaths() throws Exception {
		// The third argument has to parse as a number; a letter and a dash make send throw
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> new EingangDokumentBuilder(2020, "4711", "A-12").send());
		// submit() checks what send() marshalled; without send() there is nothing to check
		assertThrows(Exception.class, () -> new EingangDokumentBuilder(2020, "4711", "12").submit());
	}

	@Test
	void schemaRejectsAMessageWithoutReceivingDate() throws Exception {
		EingangDokumentBuilder builder = new EingangDokumentBuilder(2020, "4711", "12");
		builder.send();
		XmlValidator validator = new XmlValidator();
		// Logging of failures is turned off, and the errors stay available through getErrors.
		validator.setLogFailures(false);
		validator.setSchema(new SubmissionSchemas().getEingangSchema());
		// The regex removes the whole receivingDate element along with its text, so the schema has
		// to report a missing element.
		validator.setXml(builder.getResponse().replaceAll("<eingangDokument:receivingDate>[^<]*</eingangDokument:receivingDate>", ""));

		Exception e = assertThrows(Exception.class, validator::validate);
		assertFalse(validator.getErrors().isEmpty());
		assertTrue(e.getMessage().contains("line number"), e.getMessage());
		// With the element missing, the message names the enclosing content element, where the
		// schema expected it.
		assertTrue(e.getMessage().endsWith(" element 'eingangDokument:content'"), e.getMessage());

		// an empty element is named by its own tag
		validator.setXml(builder.getResponse().replaceAll("<eingangDokument:receivingDate>[^<]*</eingangDokument:receivingDate>",
				"<eingangDokument:receivingDate />"));
		e = assertThrows(Exception.class, validator::validate);
		assertTrue(e.getMessage().endsWith(" element 'eingangDokument:receivingDate'"), e.getMessage());
	}

}
