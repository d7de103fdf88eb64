/*
 * Checks the attachments produced for the e-filing upload. XmlSubmission builds one receipt XML
 * attachment whose form identifier must be numeric. Ech0119Attachments wraps a given XML as a zip
 * with one entry, or returns no attachment at all when given null. The read helper drains any
 * stream into a byte array so that sizes and contents can be compared.
 */
package com.beltavia.module.SZ.submission.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.common.api.error.ProcessingException;
import com.beltavia.jtax.declaration.AttachmentData;
import com.beltavia.module.SZ.forms.Ech0119Attachments;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

/** The receipt message handed to the e-filing upload as an extra attachment. */
class XmlSubmissionTest {

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// transferTo copies until the end of the stream, and the stream is not closed here.
		in.transferTo(out);
		return out.toByteArray();
	}

	@Test
	void listsTheReceiptMessageAsXmlAttachment() throws Exception {
		// The third argument ends up as uniqueFormIdentifier in the XML, and 123 parses as a
		// number.
		List<AttachmentData> list = new XmlSubmission(2020, "4711", "123").listAttachments();

		assertEquals(1, list.size());
		AttachmentData data = list.get(0);
		assertEquals("Eingangs.XML", data.getCode());
		assertEquals(AttachmentData.ContentType2.ZIP_ECH_0119_DUMMY_XML, data.getContentType());
		byte[] bytes = read(data.openStream());
		// The reported size must equal the number of bytes the stream actually delivers.
		assertEquals(bytes.length, data.getSize());
		String xml = new String(bytes, StandardCharsets.UTF_8);
		assertTrue(xml.contains("<eingangDokument:uniqueFormIdentifier>123</eingangDokument:uniqueFormIdentifier>"), xml);
	}

	@Test
	void aFormIdThatIsNoNumberIsAProcessingError() {
		// A non-numeric id such as P-123 fails inside listAttachments, not in the constructor, and
		// surfaces as a ProcessingException with the German message prefix.
		ProcessingException e = assertThrows(ProcessingException.class,
				() -> new XmlSubmission(2020, "4711", "P-123").listAttachments());
		assertTrue(e.getMessage().startsWith("Fehler beim Vorbereiten der Daten"), e.getMessage());
	}

	@Test
	void zipAttachmentHoldsTheXml() throws Exception {
		List<AttachmentData> list = Ech0119Attachments.createZipAttachment("<a/>");

		assertEquals(1, list.size());
		AttachmentData data = list.get(0);
		assertEquals("eCH-0119.zip", data.getCode());
		assertEquals(AttachmentData.ContentType2.ZIP_ECH_0119, data.getContentType());
		try (ZipInputStream zip = new ZipInputStream(data.openStream())) {
			// Only the first entry is read, and it must hold the XML unchanged.
			zip.getNextEntry();
			assertEquals("<a/>", new String(read(zip), StandardCharsets.UTF_8));
		}
		// without XML there is nothing to attach
		assertTrue(Ech0119Attachments.createXmlAttachment("x.xml", null).isEmpty());
	}
}
