/*
 * Builds e-filing descriptors through AbstractFormBuilder with a subclass that supplies fixed
 * element settings and loads a named form definition from the test resources. The resulting XML is
 * then read back with a regex. JSON holds three attachments, two with field code LOHN and one with
 * BELEG, which declaration turns into an AppController. The tests cover file naming and numbering
 * of attachments, selection of printed form pages, skipping of elements without a type, and the
 * error for an attachment element without a code.
 */
package com.beltavia.tax.submission.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.export.DocumentExporterTest.declaration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.Locale;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.formdef.model.FormDescriptor;
import com.beltavia.formdef.model.FormElement;
import com.beltavia.formdef.model.FormGroup;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.tree.view.AppController;

import org.junit.jupiter.api.Test;

/**
 * The e-filing descriptor of a declaration, built from its form definition and its
 * attachments.
 */
class AbstractFormBuilderTest {

	private static class SubmissionBuilder extends AbstractFormBuilder {
		private final String definition;

		/**
		 * definition is the file name of the form definition that loadForm reads.
		 */
		SubmissionBuilder(AppController document, String definition) {
			super(document);
			this.definition = definition;
		}

		@Override
		protected ElementInfo createSettings(AppController document) {
			// Values shared by every element; the descriptor normalises pid and ahvOrUid, and an
			// element's own period and tax case can override period and form name.
			return new ElementInfo() {
				public String getDocumentId() { return "DOC1"; }
				public String getPid() { return "012.345"; }
				public boolean isRequired() { return true; }
				public String getDocName() { return "Steuererklaerung"; }
				public String getAhvOrUid() { return "756.1234.5678.97"; }
				public String getBfs() { return "1301"; }
				public int getPeriod() { return 2020; }
			};
		}

		@Override
		protected FormDescriptor loadForm() throws Exception {
			// The path is the package folder followed by the definition's file name.
			return new FormDescriptor("/com/beltavia/tax/submission/elements/" + definition);
		}

		@Override
		public String getFormName() {
			return "NP";
		}

		@Override
		protected void addGroup(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
				FormGroup group) throws Exception {
			for (FormElement element : group.getElements()) {
				if (element.isForm()) {
					// the second copy of the repeated form
					addIndexedElement(writer, incoming, element, "2", 1, -1);
				} else {
					// Non-form elements, such as attachment elements, take the simple path, which
					// draws on the attachments holder.
					addSimpleElement(writer, incoming, attachments, element);
				}
			}
		}
	}

	/**
	 * Each attachment has a blob id, field code, uuid, file name and page count; the two LOHN
	 * entries check how repeated codes are numbered.
	 */
	static final String JSON = "[{\"attachmentRefs\":["
			+ "{\"properties\":{\"attachmentBlobId\":\"a1\",\"fieldCode\":\"LOHN\",\"uuid\":\"u1\",\"fileName\":\"lohn-a.pdf\",\"pageCount\":1}},"
			+ "{\"properties\":{\"attachmentBlobId\":\"a2\",\"fieldCode\":\"LOHN\",\"uuid\":\"u2\",\"fileName\":\"lohn-b.pdf\",\"pageCount\":1}},"
			+ "{\"properties\":{\"attachmentBlobId\":\"a3\",\"fieldCode\":\"BELEG\",\"uuid\":\"u3\",\"fileName\":\"beleg.pdf\",\"pageCount\":1}}]}]";

	/**
	 * Collects every value of the given parameter in document order, so list positions line up
	 * with element order. The parameter name goes into the pattern unescaped, so it must contain
	 * no regex metacharacters.
	 */
	private static List<String> values(String xml, String parameter) {
		List<String> result = new ArrayList<>();
		Matcher m = Pattern.compile("name=\"" + parameter + "\" value=\"([^\"]*)\"").matcher(xml);
		while (m.find()) {
			result.add(m.group(1));
		}
		return result;
	}

	@Test
	void descriptorNamesEachAttachmentDocument() throws Exception {
		AppController declaration = declaration(JSON);

		// The declaration's menu bar supplies the attachments holder that buildDocuments reads.
		String xml = new SubmissionBuilder(declaration, "submission.xml").buildDocuments(declaration.getMenuBar())
				.toXml();

		// the declaration has no printed pages, so its form element gives no document; two
		// attachments of one code are numbered, a single one is not
		assertEquals(List.of("012345-2020-lohn_1.pdf", "012345-2020-lohn_2.pdf", "012345-2020-beleg.pdf"),
				values(xml, "fname"));
		// The document type number comes from the definition's element, so both LOHN files share
		// E2.
		assertEquals(List.of("E2", "E2", "E3"), values(xml, "docTypeNr"));
		// pid drops the leading zero, ahvOrUid keeps the digits only
		assertEquals(List.of("12345", "12345", "12345"), values(xml, "pid"));
		assertEquals(List.of("7561234567897", "7561234567897", "7561234567897"), values(xml, "ahvOrUid"));
		// an element's own period and tax case win over the taxpayer's and the form name
		assertEquals(List.of("2019", "2019", "2020"), values(xml, "period"));
		assertEquals(List.of("NP", "NP", "4"), values(xml, "fall"));
		// Each attachment gets a group named by field code and uuid, holding its file name and
		// blob id.
		assertTrue(xml.contains("<group name=\"LOHN#u2\"><attachment name=\"lohn-b.pdf\" id=\"a2\""), xml);
	}

	/**
	 * Printed pages of two copies of a three-page form, as the print renders them.
	 */
	private static RenderedPage[] printedPages() {
		// A three-page form named WV. The first copy renders all three pages and the second copy
		// only page 0, giving four pages in print order.
		TaxForm form = new TaxForm(new ThemeLibrary(), 3);
		form.setName("WV");
		List<RenderedPage> pages = new ArrayList<>();
		for (int copy = 0; copy < 2; copy++) {
			for (int i = 0; i < (copy == 0 ? 3 : 1); i++) {
				RenderedPage page = RenderedPage.createPage(null, new Placement(), form.getPage(i), i);
				page.setHeader("WV");
				// The sequence marks the copy, which lets the descriptor tell the two copies
				// apart.
				page.setSequence(copy);
				page.setShading(true);
				page.setPriority(i + 1);
				page.setOrder(3);
				pages.add(page);
			}
		}
		return pages.toArray(new RenderedPage[0]);
	}

	@Test
	void descriptorSelectsThePrintedPagesOfAForm() throws Exception {
		AppController declaration = declaration("[]");
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		// fillDocument hands the rendered pages to the session, and the pages definition selects
		// from them.
		declaration.getSession().fillDocument(new LocalizedResources(config, new Locale("de", "CH")), null,
				printedPages());

		String xml = new SubmissionBuilder(declaration, "pages.xml").buildDocuments(declaration.getMenuBar()).toXml();

		// pages 1 and 3 of the form's pages in print order; the second copy on its own
		assertEquals(List.of("012345-2020-wv.pdf", "012345-2020-wv.pdf"), values(xml, "fname"));
		// The first copy and the second copy each get their own document, E5 and E6; the second
		// docname gains a 2.
		assertEquals(List.of("E5", "E6"), values(xml, "docTypeNr"));
		assertEquals(List.of("Wertschriften", "Wertschriften 2"), values(xml, "docname"));
		Matcher pages = Pattern.compile("<declaration page=\"(\\d+)\"").matcher(xml);
		List<String> printed = new ArrayList<>();
		while (pages.find()) {
			printed.add(pages.group(1));
		}
		// Page numbers run on across copies: 1 and 3 are the first copy's first and third pages,
		// and 4 is the second copy's only page.
		assertEquals(List.of("1", "3", "4"), printed, xml);
	}

	@Test
	void anElementWithoutTypeIsSkipped() throws Exception {
		AppController declaration = declaration(JSON);

		String xml = new SubmissionBuilder(declaration, "untyped.xml").buildDocuments(declaration.getMenuBar())
				.toXml();

		// the element without a type attribute gives no document; the attachment after it does
		assertEquals(List.of("012345-2020-beleg.pdf"), values(xml, "fname"));
	}

	@Test
	void attachmentElementWithoutCodeIsRejected() {
		// With an empty attachments holder, the nocode definition's element E9 has neither
		// fieldCode nor extraCode, and the build fails with a message naming it.
		Exception e = assertThrows(Exception.class,
				() -> new SubmissionBuilder(declaration("[]"), "nocode.xml").buildDocuments(new AttachmentsHolder()));
		assertTrue(e.getMessage().contains("ENAIO id=E9 had no fieldCode and no extraCode"), e.getMessage());
	}
}
