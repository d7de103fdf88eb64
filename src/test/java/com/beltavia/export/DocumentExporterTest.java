package com.beltavia.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.beltavia.declaration.model.SortCounter;
import com.beltavia.form.element.FormDescriptor;
import com.beltavia.form.element.FormElement;
import com.beltavia.form.element.FormGroup;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.declaration.DocumentHolder;
import com.beltavia.jtax.declaration.PageDeclaration;
import com.beltavia.jtax.tree.view.AppController;

import org.junit.jupiter.api.Test;

/**
 * H13: a batch of declaration documents is exported with a running sort id, and its descriptor
 * written as XML (G6, G11).
 */
class DocumentExporterTest {

	/**
	 * A batch exporter as a module writes one: form elements give one document of their pages,
	 * group members follow the group's first sort id, attachments one document each.
	 */
	private static class BatchExporter extends DocumentExporter {
		private final String batch;

		BatchExporter(AppController context, String batch) {
			super(context);
			this.batch = batch;
		}

		@Override
		public int getYear() {
			return 2020;
		}

		@Override
		public String getOrigin() {
			return "SZ01";
		}

		@Override
		public FormDescriptor loadBatch() throws Exception {
			return new FormDescriptor("/com/beltavia/export/" + batch);
		}

		private Document2 pages(FormElement element) {
			Document2 doc = new Document2(true);
			doc.createGroup(element.getNamespace()).addUnit(PageDeclaration.createNamed(element.getDocName()));
			return doc;
		}

		@Override
		protected void writeLeafDocument(DescriptorWriter writer, SortCounter counter, Document2 document,
				AttachmentsHolder buffers, FormElement element) throws Exception {
			if (element.isForm()) {
				addSimpleDocument(writer, pages(element), counter, element, false);
			} else {
				List<Attachment> files = buffers.findFieldCodeAttachments(element.getFieldCodes());
				for (int i = 1; i <= files.size(); i++) {
					Document2 doc = new Document2(false);
					doc.addGroup(files.get(i - 1));
					addDocumentWithCounter(writer, doc, counter, element, "", i, files.size() > 1);
				}
			}
		}

		@Override
		protected void writeCompositeDocument(DescriptorWriter writer, SortCounter counter, Document2 document,
				AttachmentsHolder buffers, FormGroup group) throws Exception {
			int index = 1;
			for (FormElement element : group.getElements()) {
				addDocumentWithCounter(writer, pages(element), counter, element, group.getGroupId(), index++, true);
			}
		}
	}

	private static AppController session() {
		DocumentHolder holder = mock(DocumentHolder.class);
		when(holder.getDocument()).thenReturn(new Document2());
		AppController context = mock(AppController.class);
		when(context.getSession()).thenReturn(holder);
		when(context.getVersion()).thenReturn("7");
		return context;
	}

	private static AttachmentRecord wageStatement(String id, String file) {
		AttachmentRecord record = new AttachmentRecord();
		record.setAttachmentId(id);
		record.setFieldCode("LOHN#" + id);
		record.setFileName(file);
		return record;
	}

	private static List<String> values(String xml, String parameter) {
		List<String> result = new ArrayList<>();
		Matcher m = Pattern.compile("name=\"" + parameter + "\" value=\"([^\"]*)\"").matcher(xml);
		while (m.find()) {
			result.add(m.group(1));
		}
		return result;
	}

	@Test
	void batchIsExportedWithARunningSortId() throws Exception {
		AttachmentsHolder attachments = new AttachmentsHolder();
		attachments.getAttachments().add(wageStatement("a1", "lohn-2020.pdf"));
		attachments.getAttachments().add(wageStatement("a2", "lohn-2020-b.pdf"));

		String xml = new BatchExporter(session(), "batch.xml").export(attachments).toXml();

		// the first of a group jumps to its sort id base, the rest follow by one
		assertEquals(List.of("100", "300", "301", "900", "901"), values(xml, "sortid"));
		assertEquals(List.of("7-2020-100-ste.pdf", "7-2020-300-wv_WV_1_1.pdf", "7-2020-301-wv_WV_1_2.pdf",
				"7-2020-900-lohn_1.pdf", "7-2020-901-lohn_2.pdf"), values(xml, "fname"));
		// a blank tax case takes the origin
		assertEquals(List.of("SZ01", "2", "SZ01", "SZ01", "SZ01"), values(xml, "fall"));
		assertTrue(xml.contains("<group name=\"LOHN#a2\"><attachment name=\"lohn-2020-b.pdf\" id=\"a2\"></attachment>")
				|| xml.contains("<group name=\"LOHN#a2\"><attachment name=\"lohn-2020-b.pdf\" id=\"a2\"/>"), xml);
	}

	@Test
	void sortIdBasesMustRise() {
		Exception e = assertThrows(Exception.class,
				() -> new BatchExporter(session(), "unordered.xml").export(new AttachmentsHolder()));
		assertTrue(e.getMessage().contains("Requested Sort ID 200"), e.getMessage());
	}
}
