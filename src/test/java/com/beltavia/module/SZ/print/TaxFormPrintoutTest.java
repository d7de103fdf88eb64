/*
 * Exercises TaxFormPrintout end to end and in parts. The first test runs a full official print
 * through SzPrintJob, renders the PDF and scans it back with ZXing. The second checks the ScanTax
 * Subject built from personal data loaded through the print pipeline, and the third checks the
 * per-field barcode lines of a form built in code. The helpers pid and barcodeText are public and
 * static, so other tests can make long incompressible PIDs and decode a printed PDF's macro PDF417
 * segments into the checked header and the inflated payload.
 */
package com.beltavia.module.SZ.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.jtax.barcode2.BarcodeTools;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.datamodel.node.DataModelParser;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.module.report.sz.ReportRunnerTest;
import com.beltavia.module.report.sz.SzPrintJob;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.Inflater;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.Test;

/**
 * TaxFormPrintout writes the return's barcode text, deflated behind its header, into the rows
 * of the barcode table as macro PDF417 segments; the digest is that of the text the barcodes carry.
 */
public class TaxFormPrintoutTest {

	/**
	 * The official print of a return, as ReportRunner.runOfficialPrint starts it: the barcode form BC
	 * of the shipped form library (the barcode table BC/BCTABLE: a macro PDF417 column BC/Bcp000 and
	 * a row number column, one row below the other, two rows shown; the forms catalog takes the
	 * table's rows from the model's barcode rows) is printed with the symbols TaxFormPrintout fills in.
	 * The PID is long enough that the text needs three symbols, and the return has three barcode rows:
	 * the third goes on to a copy of BC's listing form LBC. Read back from the rendered pages and
	 * joined in segment order, they give the header and the deflated text, whose digest is the one
	 * the print keeps.
	 */
	@Test
	void theOfficialPrintCarriesTheTextAndItsDigestInItsBarcodes() throws Exception {
		// 4000 random base-36 characters hardly shrink under deflate, which pushes the payload
		// past two symbols, so the third barcode row and the LBC continuation page are needed.
		String pid = pid(4000);
		SzPrintJob job = new SzPrintJob(new Locale("de", "CH"), "PRINT_OFFICIAL", new Date());
		job.setPrintPurpose(PrintMode.PRINT_ON_PAPER);
		job.configurePrint(0, false);
		// Every occurrence of 12345678 in the sample return becomes the long PID. A symbol with
		// idx 2 and nr 3 is inserted before the closing barcode tag, which gives the model a third
		// barcode row.
		job.loadDocument(new ByteArrayInputStream(ReportRunnerTest.RETURN.replace("12345678", pid)
				.replace("</barcode>", "<symbol idx=\"2\"><nr>3</nr></symbol></barcode>").getBytes(StandardCharsets.UTF_8)), null, "");
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// The second output stream is discarded, and only the PDF is decoded.
		job.generatePrintResult(pdf, new ByteArrayOutputStream());

		// without the mend BC printed only its two rows: segments 0 and 1
		String payload = barcodeText(pdf.toByteArray(), 3);

		// the person block opens with the return's PID
		assertTrue(payload.contains("PRINT_OFFICIAL<HB>" + pid + ";"), payload);
		// The digest kept in the project store must be the MD5 of the inflated payload, not of the
		// compressed bytes or the header.
		assertEquals(BarcodeTools.md5Digest(payload), job.getDocument().getProjectStore().getValue());
	}

	/** A PID of the given length whose digits and letters do not compress. */
	public static String pid(int length) {
		// The fixed seed makes the PID, and with it the symbol count, the same on every run.
		Random random = new Random(1);
		StringBuilder pid = new StringBuilder();
		while (pid.length() < length) {
			// forDigit with radix 36 maps 0 to 35 onto 0-9 and a-z, so every character is a digit
			// or a lowercase letter.
			pid.append(Character.forDigit(random.nextInt(36), 36));
		}
		return pid.toString();
	}

	/**
	 * The barcode text of a printed return: the given number of macro PDF417 symbols, read from its
	 * pages rendered at 300 dpi and joined in segment order, give the header and the deflated text.
	 */
	public static String barcodeText(byte[] pdf, int symbols) throws Exception {
		// The TreeMap orders segments by macro index, whatever page or order ZXing finds them in.
		// A segment read twice simply overwrites its earlier entry.
		TreeMap<Integer, byte[]> segments = new TreeMap<>();
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			for (int page = 0; page < doc.getNumberOfPages(); page++) {
				// Each page is rendered to an RGB image at 300 dpi and handed to the multi-symbol
				// PDF417 reader.
				BufferedImage image = new PDFRenderer(doc).renderImageWithDPI(page, 300);
				int w = image.getWidth();
				int h = image.getHeight();
				Result[] results;
				try {
					results = new PDF417Reader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(
							new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w)))));
				} catch (NotFoundException e) {
					// A page on which no symbol is found is skipped rather than failing the test.
					continue;
				}
				for (Result result : results) {
					PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata()
							.get(ResultMetadataType.PDF417_EXTRA_METADATA);
					// The decoded text is turned back into bytes with ISO-8859-1, which maps each
					// char from 0 to 255 to one byte, so the binary deflate stream survives the
					// round trip through String.
					segments.put(macro.getSegmentIndex(), result.getText().getBytes(StandardCharsets.ISO_8859_1));
				}
			}
		}
		// Together the two checks demand exactly the indices 0 to symbols-1. With 3 symbols there
		// must be three keys and the last must be 2.
		assertEquals(symbols, segments.size(), "the symbols of the text, each read");
		assertEquals(symbols - 1, segments.lastKey());
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		for (byte[] b : segments.values()) {
			all.write(b);
		}
		byte[] data = all.toByteArray();

		// The first 11 bytes are the header. The rest is the deflated stream in the zlib format
		// that Inflater expects by default.
		String header = new String(data, 0, 11, StandardCharsets.ISO_8859_1);
		Inflater inflater = new Inflater();
		inflater.setInput(Arrays.copyOfRange(data, 11, data.length));
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Each inflate call fills up to 4096 bytes, and the loop ends once the stream's end is
		// reached.
		while (!inflater.finished()) {
			text.write(buf, 0, inflater.inflate(buf));
		}
		String payload = text.toString("ISO-8859-1");

		// The header is 05P, then the payload length zero-padded to seven digits, then 1. A
		// payload of 12345 characters gives 05P00123451, eleven characters in all.
		assertEquals("05P" + String.format("%07d", payload.length()) + "1", header);
		return payload;
	}

	/** A return loaded through the print's data pipeline: the ScanTax subject is its personal data. */
	@Test
	void theSubjectOfTheScanTaxTextIsThePersonalDataOfTheReturn() throws Exception {
		// This is a second, minimal pipeline with an empty FormsHolder, so no forms are preloaded
		// and only the pd/np personal data values reach the tree.
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(new FormsHolder()),
				new LocalizedResources(config, new Locale("de", "CH")), new TypedDataMap(), null);
		String xml = "<values domainmodel-id='ste-vj-1'>"
				+ "<value id='pd/np.identification' type='STRING'>12-345-6</value>"
				+ "<value id='pd/np.address.streetAndNumber' type='STRING'>Bahnhofstrasse 1</value>"
				+ "<value id='pd/np.address.zip' type='STRING'>6430</value>"
				+ "<value id='pd/np.address.city' type='STRING'>Schwyz</value>"
				+ "<value id='pd/np.taxpayer.firstName' type='STRING'>Hans</value>"
				+ "<value id='pd/np.taxpayer.lastName' type='STRING'>Muster</value>"
				+ "<value id='pd/np.taxpayer.ahvNumber' type='STRING'>756.1234.5678.97</value>"
				+ "<value id='pd/np.taxpayer.birthDate' type='DATE'>1970-01-02</value>"
				+ "</values>";
		ExtendedAppController tree = pipeline.process(PrintPipeline.PageType.NP,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		// Only getAppConfig is stubbed on the mocked context and the Root is a bare mock, so the
		// Subject values asserted below come from the loaded tree.
		DocumentContext options = mock(DocumentContext.class);
		when(options.getAppConfig()).thenReturn(config);
		String text = new TaxFormPrintout(tree, mock(Root.class), options, PrintMode.SUBMISSION, false).getLabel();

		// The Subject attributes carry the identification, the social security number, the last
		// and first name, the birth date, the street, the zip code and the city from the loaded
		// values, in this fixed order.
		assertTrue(text.contains("<Subject taxIdentification=\"12-345-6\" socialSecurityNumber=\"756.1234.5678.97\""
				+ " name=\"Muster\" firtsName=\"Hans\" dateOfBirth=\"1970-01-02\" address=\"Bahnhofstrasse 1\""
				+ " zipCode=\"6430\" city=\"Schwyz\"/>"), text);
	}

	/**
	 * A form of the return (the pension form RP, a BarcodeBuilder section) loaded through the
	 * print's data pipeline: its fields whose control has a barcode id (the control's description)
	 * are written into the barcode text; a field without one and an unticked box are not.
	 */
	@Test
	void theBarcodeTextCarriesTheLoadedValuesOfAFormByTheirBarcodeIds() throws Exception {
		// Builds the RP form in code rather than from an RP.tfd file. It has five controls on page
		// 0, each with identifier RP, a control id that matches a value id in the XML, and a
		// barcode id as its description.
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("RP");
		OutputField amount = new OutputField(form.getPage(0));
		// a value in this field makes the form's data shown (isSpecial)
		amount.setSpecial(true);
		AbstractControl[] controls = { new BoxedTextField(form.getPage(0)), new FormField(form.getPage(0)),
				new FormField(form.getPage(0)), amount, new OutputField(form.getPage(0)) };
		String[] ids = { "Tx205", "Bc200", "Bc201", "Nr210", "Nr220" };
		// Each barcode id is split at its slashes into the fields of a WB line, so 0/200/01/B
		// gives 0;200;01;B. Nr220 has an empty id, which keeps it out of the text although its
		// value is loaded.
		String[] barcodeIds = { "0/205/01/T", "0/200/01/B", "0/201/01/B", "0/210/01/N", "" };
		for (int i = 0; i < controls.length; i++) {
			controls[i].setIdentifier("RP");
			controls[i].setControlId(ids[i]);
			controls[i].setDescription(barcodeIds[i]);
			form.getPage(0).addControl(controls[i]);
		}
		FormsHolder holder = new FormsHolder();
		// Registers the form's controls under RP.tfd, the file_path that the form list below
		// names.
		holder.collectControls(form, "RP.tfd");
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, new Locale("de", "CH")), new TypedDataMap(), null);
		// Bc201 is false, so it is absent from the expected text. Bc200 being true is written as
		// 1, and the decimal 1250.5 is written as given.
		String xml = "<values domainmodel-id='ste-vj-1'><value id='RP/Tx205' type='STRING'>Rente AHV Zürich</value>"
				+ "<value id='RP/Bc200' type='BOOLEAN'>true</value><value id='RP/Bc201' type='BOOLEAN'>false</value>"
				+ "<value id='RP/Nr210' type='DECIMAL'>1250.5</value><value id='RP/Nr220' type='DECIMAL'>3</value></values>";
		ExtendedAppController tree = pipeline.process(PrintPipeline.PageType.NP,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		FormListBuilder forms = new FormListBuilder();
		forms.setConfig(config);
		// The form list names RP with one page at position 1, and it is resolved into the tree
		// before the printout reads it.
		tree.resolveModel(forms.parseFormList("<forms language=\"de\"><form id=\"RP\" pos=\"1\" name=\"Renten\">"
				+ "<file_path>RP.tfd</file_path><pages><page>Seite 1</page></pages></form></forms>"));

		// createDummyContext supplies the options without running a print job, and the empty
		// datamodel gives a Root with no data.
		DocumentContext options = new SzPrintJob(new Locale("de", "CH"), "PRINT_OFFICIAL", new Date()).createDummyContext();
		Root root = new DataModelParser().parse(new ByteArrayInputStream("<datamodel id='x'/>".getBytes(StandardCharsets.UTF_8)));
		// The expected WB lines are ordered by field number, 200, then 205, then 210, not by the
		// order in which the controls were added.
		String text = new TaxFormPrintout(tree, root, options, PrintMode.PRINT_ON_PAPER, false).getLabel();

		// without the mend no field was written: the text had no RP block
		assertTrue(text.endsWith("<FB>106;0;0;Formular 3;<FD>\r\n<WB>0;200;01;B;1;<WE>\r\n"
				+ "<WB>0;205;01;T;Rente AHV Zürich;<WE>\r\n<WB>0;210;01;N;1250.5;<WE>\r\n<FE>\r\n"), text);
	}
}
