/*
 * Feeds AttachmentXmlBuilder a list of attachments through a supplier and inspects the DOM it
 * returns. There is one group element per known group code, in the builder's order rather than
 * input order, each with its title and with anchors ordered by title. Group codes match without
 * regard to case, attachments with an unknown code are dropped, HTML in a description becomes
 * plain text, and a null source gives an empty root.
 */
package com.beltavia.module.SZ.attachment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Attachment anchors rendered as the attachmentsList/group/anchor XML. */
class AttachmentXmlBuilderTest {

	/**
	 * Sets the id, group code, title and description; every other field keeps its default.
	 */
	private static Attachment attachment(String id, String group, String title, String description) {
		Attachment a = new Attachment();
		a.setId(id);
		a.setGroupCode(group);
		a.setTitle(title);
		a.setDescription(description);
		return a;
	}

	@Test
	void groupsInListOrderAnchorsByTitle() throws Exception {
		List<Attachment> attachments = Arrays.asList(
				attachment("a2", "OTHER", "999999", "Eigener Beleg"),
				attachment("a1", "wh", "20", "<html>Bankauszug<br>2020</html>"),
				attachment("a0", "WH", "10", "Steuerauszug"),
				attachment("a3", "ZZ", "1", "no such group"),
				attachment("a4", "GH", "5", "Lohnausweis"));
		AttachmentXmlBuilder builder = new AttachmentXmlBuilder();
		// Called twice on one builder, so the assertions check the document from the second call.
		builder.toDom(() -> attachments);
		Document dom = builder.toDom(() -> attachments);

		Element root = dom.getDocumentElement();
		assertEquals("attachmentsList", root.getTagName());
		NodeList groups = root.getElementsByTagName("group");
		// ZZ has no group, so the five attachments fall into three groups, with wh and WH merged.
		assertEquals(3, groups.getLength());
		assertEquals("GH", ((Element) groups.item(0)).getAttribute("id"));
		Element wh = (Element) groups.item(1);
		assertEquals("WH", wh.getAttribute("id"));
		assertEquals("2 Wertschriften- und Guthabenverzeichnis", wh.getElementsByTagName("title").item(0).getTextContent());
		assertEquals("OTHER", ((Element) groups.item(2)).getAttribute("id"));

		// a second call does not repeat the anchors of the first
		NodeList anchors = wh.getElementsByTagName("anchor");
		// These are a0 and a1, ordered by their titles 10 and 20 rather than by input order;
		// repeated anchors would make four.
		assertEquals(2, anchors.getLength());
		Element first = (Element) anchors.item(0);
		assertEquals("a0", first.getAttribute("id"));
		assertEquals("WH", first.getAttribute("group"));
		assertEquals("false", first.getAttribute("complete"));
		// The br tag in the HTML description becomes a space and the html tags are dropped.
		assertEquals("Bankauszug 2020", anchors.item(1).getTextContent());
	}

	@Test
	void noSourceGivesAnEmptyList() throws Exception {
		// A null supplier still yields an attachmentsList root, only without children.
		Document dom = new AttachmentXmlBuilder().toDom(null);
		assertEquals(0, dom.getDocumentElement().getChildNodes().getLength());
	}
}
