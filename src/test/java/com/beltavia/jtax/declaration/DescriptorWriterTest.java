/*
 * Checks the e-filing descriptor XML. DefaultDescriptor builds it from an AttachmentsHolder, and
 * DescriptorWriter builds it from a hand-made Document2 entry. Each result is parsed with a
 * namespace-aware DOM parser and searched by local name in any namespace. The first test checks
 * the root element, its namespace and version, a declaration document first and then one document
 * per attachment. The second test checks the document id, the replacement of a repeated parameter
 * and a named page declaration.
 */
package com.beltavia.jtax.declaration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.attachments.AttachmentsHolder;

/** The e-filing descriptor of a declaration and its attachments. */
class DescriptorWriterTest {

	/**
	 * Copies the four values into a new record as given; either code may be an empty string.
	 */
	private static AttachmentRecord record(String id, String fieldCode, String extraCode, String fileName) {
		AttachmentRecord r = new AttachmentRecord();
		r.setAttachmentId(id);
		r.setFieldCode(fieldCode);
		r.setExtraCode(extraCode);
		r.setFileName(fileName);
		return r;
	}

	private static org.w3c.dom.Document parse(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getLocalName and for the "*" searches with
		// getElementsByTagNameNS; without it, getLocalName returns null for elements.
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	void defaultDescriptorListsDeclarationThenAttachments() throws Exception {
		AttachmentsHolder holder = new AttachmentsHolder();
		holder.getAttachments().add(record("B1", "LOHN#7", "", "lohn.pdf"));
		holder.getAttachments().add(record("B2", "", "X1", "beleg.pdf"));

		org.w3c.dom.Document xml = parse(new DefaultDescriptor(holder).toXml());
		Element root = xml.getDocumentElement();
		assertEquals("descriptor", root.getLocalName());
		assertEquals("http://schemas.vendor.example/efiling/schemas/efiling_descriptor_02.xsd", root.getNamespaceURI());
		assertEquals("1", root.getAttribute("version"));

		NodeList documents = root.getElementsByTagNameNS("*", "document");
		// There are three documents: the declaration and one for each of the two attachments.
		assertEquals(3, documents.getLength());
		Element ste = (Element) ((Element) documents.item(0)).getElementsByTagNameNS("*", "group").item(0);
		assertEquals("STE", ste.getAttribute("name"));
		Element page = (Element) ste.getElementsByTagNameNS("*", "declaration").item(0);
		// The declaration covers every page, and its name keeps the ${documentId} and ${taxYear}
		// placeholders as literal text.
		assertEquals("*", page.getAttribute("page"));
		assertEquals("${documentId}-${taxYear}", page.getAttribute("name"));

		Element wage = (Element) ((Element) documents.item(1)).getElementsByTagNameNS("*", "group").item(0);
		// A record with a field code uses that code as its group name.
		assertEquals("LOHN#7", wage.getAttribute("name"));
		Element file = (Element) wage.getElementsByTagNameNS("*", "attachment").item(0);
		assertEquals("lohn.pdf", file.getAttribute("name"));
		assertEquals("B1", file.getAttribute("id"));
		// no field code: the extra code names the group
		assertEquals("X1", ((Element) ((Element) documents.item(2)).getElementsByTagNameNS("*", "group").item(0)).getAttribute("name"));
	}

	@Test
	void documentIdAndParameters() throws Exception {
		Document2 doc = new Document2();
		doc.setId("STE-2020-001");
		doc.putParameter("year", "2019");
		// The same key is put twice, so only the later value "2020" remains and one parameter
		// element is written.
		doc.putParameter("year", "2020");
		// A group named STE gets one page declaration named STE-1, which is read back as the
		// declaration's name attribute.
		doc.createGroup("STE").addUnit(PageDeclaration.createNamed("STE-1"));
		DescriptorWriter writer = new DescriptorWriter();
		writer.addEntry(doc);

		Element document = (Element) parse(writer.toXml()).getElementsByTagNameNS("*", "document").item(0);
		assertEquals("STE-2020-001", document.getAttribute("id"));
		NodeList parameters = document.getElementsByTagNameNS("*", "parameter");
		assertEquals(1, parameters.getLength());
		assertEquals("2020", ((Element) parameters.item(0)).getAttribute("value"));
		assertEquals("STE-1", ((Element) document.getElementsByTagNameNS("*", "declaration").item(0)).getAttribute("name"));
	}
}
