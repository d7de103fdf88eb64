/*
 * Exports a batch of declaration documents and checks the descriptor XML the exporter writes.
 * BatchExporter supplies the year, the origin and the batch resource, and decides how each
 * descriptor item becomes documents: form elements as pages, group members with a group id and
 * index, attachments one document each. declaration() builds the app controller through the print
 * pipeline and fills its attachments holder from JSON. The holder is then passed to export.
 * values() reads parameter values back out of the XML text. The declaration must exist before the
 * exporter is built, because the exporter takes it as its context.
 */
package com.beltavia.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.declaration.model.SortCounter;
import com.beltavia.form.element.FormDescriptor;
import com.beltavia.form.element.FormElement;
import com.beltavia.form.element.FormGroup;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.declaration.PageDeclaration;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;

import org.junit.jupiter.api.Test;

/**
 * A batch of declaration documents is exported with a running sort id, and its descriptor
 * written as XML.
 */
public class DocumentExporterTest {

	/**
	 * A batch exporter as a module writes one: form elements give one document of their pages,
	 * group members follow the group's first sort id, attachments one document each.
	 */
	private static class BatchExporter extends DocumentExporter {
		/**
		 * Resource name of the batch descriptor ("batch.xml" or "unordered.xml"), read by
		 * loadBatch from the /com/beltavia/export/ directory.
		 */
		private final String batch;

		BatchExporter(AppController context, String batch) {
			super(context);
			this.batch = batch;
		}

		@Override
		public int getYear() {
			// Fixed year; it shows up as the second part of every file name, e.g.
			// "31415926-2020-100-ste.pdf".
			return 2020;
		}

		@Override
		public String getOrigin() {
			// The exporter uses the origin as the tax case ("fall") wherever an element leaves it
			// blank, hence four of the five "SZ01" values checked below.
			return "SZ01";
		}

		@Override
		public FormDescriptor loadBatch() throws Exception {
			return new FormDescriptor("/com/beltavia/export/" + batch);
		}

		/**
		 * Builds one document holding a single group named after the element's namespace, with one
		 * named page unit for the element's doc name.
		 */
		private Document2 pages(FormElement element) {
			Document2 doc = new Document2(true);
			doc.createGroup(element.getNamespace()).addUnit(PageDeclaration.createNamed(element.getDocName()));
			return doc;
		}

		@Override
		protected void writeLeafDocument(DescriptorWriter writer, SortCounter counter, Document2 document,
				AttachmentsHolder buffers, FormElement element) throws Exception {
			// Forms give exactly one document. Any other element gets one document per attachment
			// whose field code it lists, with a 1-based index i; the last argument is true only
			// when there are two or more attachments.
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
			// The index restarts at 1 for each group, and every member is passed the group id and
			// true. That yields "wv_WV_1_1" and "wv_WV_1_2" at sort ids 300 and 301: the first
			// member jumps to the base, the second follows by one.
			int index = 1;
			for (FormElement element : group.getElements()) {
				addDocumentWithCounter(writer, pages(element), counter, element, group.getGroupId(), index++, true);
			}
		}
	}

	/**
	 * Two attachment refs on the same field code LOHN (uuids u1, u2). The LOHN element therefore
	 * yields two documents, sort ids 900 and 901 named lohn_1 and lohn_2, and a group "LOHN#u2"
	 * for the second.
	 */
	static final String JSON = "[{\"attachmentRefs\":["
			+ "{\"properties\":{\"attachmentBlobId\":\"a1\",\"fieldCode\":\"LOHN\",\"uuid\":\"u1\",\"fileName\":\"lohn-2020.pdf\",\"pageCount\":1}},"
			+ "{\"properties\":{\"attachmentBlobId\":\"a2\",\"fieldCode\":\"LOHN\",\"uuid\":\"u2\",\"fileName\":\"lohn-2020-b.pdf\",\"pageCount\":2}}]}]";

	/**
	 * The declaration as the print loads it: its values, its attachments and the descriptor
	 * document of its printed pages (none here).
	 */
	public static ExtendedAppController declaration(String json) throws Exception {
		// Year 2020, module SZ and de-CH locales, the same locale handed to the localized
		// resources below.
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		LocalizedResources resources = new LocalizedResources(config, new Locale("de", "CH"));
		TaxForm form = new TaxForm(new ThemeLibrary(), 1);
		form.setName("HA");
		FormsHolder holder = new FormsHolder();
		// The pipeline's preload info carries only this one collected form, "HA" from "HA.tfd".
		holder.collectControls(form, "HA.tfd");
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder), resources,
				new TypedDataMap(), null);
		// The identification 31415926 becomes every document's pid and the first part of its file
		// name; the tax year 2020 is not used for the pid.
		String xml = "<values domainmodel-id='ste-uj-2'><value id='pd/np.taxYear' type='DECIMAL'>2020</value>"
				+ "<value id='pd/np.identification' type='STRING'>31415926</value></values>";
		ExtendedAppController data = pipeline.process(PrintPipeline.PageType.NP,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Fills the attachments holder returned by getMenuBar; export later reads the attachments
		// from that same holder.
		new AttachmentsHolderFromJsonBuilder(json).build(data.getMenuBar());
		// An empty page array gives a descriptor document with no printed pages.
		data.getSession().fillDocument(resources, null, new RenderedPage[0]);
		return data;
	}

	private static List<String> values(String xml, String parameter) {
		List<String> result = new ArrayList<>();
		// Captures the value attribute of every tag whose name attribute equals parameter, in
		// document order. The parameter goes into the pattern unquoted, so it must hold no regex
		// metacharacters; "sortid", "fname", "pid" and "fall" do not.
		Matcher m = Pattern.compile("name=\"" + parameter + "\" value=\"([^\"]*)\"").matcher(xml);
		while (m.find()) {
			result.add(m.group(1));
		}
		return result;
	}

	@Test
	void batchIsExportedWithARunningSortId() throws Exception {
		AppController declaration = declaration(JSON);

		String xml = new BatchExporter(declaration, "batch.xml").export(declaration.getMenuBar()).toXml();

		// the first of a group jumps to its sort id base, the rest follow by one
		assertEquals(List.of("100", "300", "301", "900", "901"), values(xml, "sortid"));
		// pid (the identification, not the tax year), year, sort id, file name, group id and index
		assertEquals(List.of("31415926-2020-100-ste.pdf", "31415926-2020-300-wv_WV_1_1.pdf",
				"31415926-2020-301-wv_WV_1_2.pdf", "31415926-2020-900-lohn_1.pdf", "31415926-2020-901-lohn_2.pdf"),
				values(xml, "fname"));
		// Every document carries the same pid, one entry for each of the five sort ids.
		assertEquals(List.of("31415926", "31415926", "31415926", "31415926", "31415926"), values(xml, "pid"));
		// a blank tax case takes the origin
		assertEquals(List.of("SZ01", "2", "SZ01", "SZ01", "SZ01"), values(xml, "fall"));
		// Either serialisation of an empty attachment element is accepted, open/close pair or
		// self-closed.
		assertTrue(xml.contains("<group name=\"LOHN#u2\"><attachment name=\"lohn-2020-b.pdf\" id=\"a2\"></attachment>")
				|| xml.contains("<group name=\"LOHN#u2\"><attachment name=\"lohn-2020-b.pdf\" id=\"a2\"/>"), xml);
	}

	@Test
	void sortIdBasesMustRise() {
		// Uses no attachments and an empty holder, so only the descriptor's sort-id bases matter.
		// Their order in "unordered.xml" makes export fail on base 200.
		Exception e = assertThrows(Exception.class,
				() -> new BatchExporter(declaration("[]"), "unordered.xml").export(new AttachmentsHolder()));
		assertTrue(e.getMessage().contains("Requested Sort ID 200"), e.getMessage());
	}
}
