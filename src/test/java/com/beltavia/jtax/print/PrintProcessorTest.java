package com.beltavia.jtax.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import java.awt.print.PrinterJob;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;

import com.beltavia.app.print.watermark.WatermarkFactory;
import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.Spacer;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.binding.FormFiles;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FileFormList;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.listing.PrintController;
import com.beltavia.jtax.listing.PrintFlags;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintableData2;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;
import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.report.jasper.AbstractReportProviderTest;
import com.beltavia.jtax.report.jasper.JasperReportSource;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.TreeNodeSync;
import com.beltavia.jtax.util.ResourceLocator;

/**
 * A declaration of one form page with a value is printed by the print processor (the print
 * controller, the page list, the painters and the PDF exporter) into a PDF that holds the value.
 */
public class PrintProcessorTest {

	static final Locale DE_CH = new Locale("de", "CH");

	static AppConfig config() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(DE_CH);
		return config;
	}

	/** The tax data, loaded through the print's data pipeline. */
	static ExtendedAppController data(AppConfig config, TypedDataMap registry) throws Exception {
		return data(config, registry, "<values domainmodel-id='ste-uj-2'><holder id='HA' size='1'/>"
				+ "<value id='HA/Nr100' type='DECIMAL'>85000.40</value></values>");
	}

	static ExtendedAppController data(AppConfig config, TypedDataMap registry, String xml) throws Exception {
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("HA");
		OutputField field = new OutputField(form.getPage(0));
		field.setIdentifier("HA");
		field.setControlId("Nr100");
		form.getPage(0).addControl(field);
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form, "HA.tfd");
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, DE_CH), registry, null);
		return pipeline.process(PrintPipeline.PageType.NP, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/** The form list: HA, as in the shipped SZ list, is the calculation form (berechnung). */
	static FormList forms(AppConfig config) {
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		return builder.parseFormList("<forms language=\"de\"><form id=\"HA\" pos=\"1\" name=\"Hauptformular\""
				+ " print_always=\"true\" berechnung=\"true\"><file_path>HA.tfd</file_path><pages><page>Seite 1</page></pages></form></forms>");
	}

	/**
	 * Writes forms/vj/HA.tfd with its font and theme libraries through the program's own form
	 * file code: one A4 page (its placement) with the number field HA/Nr100.
	 */
	static void writeForm(File dir) {
		dir.mkdirs();
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("HA");
		OutputField field = new OutputField(form.getPage(0));
		field.setIdentifier("HA");
		field.setControlId("Nr100");
		field.setBounds(new Rectangle2D.Float(100, 100, 200, 20));
		// the print paints the values of fields the form does not show itself (PrintableData)
		field.setVisible(false);
		form.getPage(0).addControl(field);
		TextElement total = new TextElement(form.getPage(0));
		total.setIdentifier("HA");
		total.setControlId("Total");
		total.setFormula("=Nr100 + 1000");
		total.setBounds(new Rectangle2D.Float(100, 200, 200, 20));
		form.getPage(0).addControl(total);
		FontLibrary fonts = new FontLibrary(new File(dir, "fl.fl").getPath());
		fonts.saveTo(new File(dir, "fl.fl").getPath());
		theme.saveToFile(new File(dir, "tl.tl").getPath());
		com.beltavia.jtax.engine.form.Form file = new com.beltavia.jtax.engine.form.Form(fonts, theme);
		file.setLayout(form);
		Placement page = new Placement();
		page.setOffsetX(form.getPage(0).getStoredPageWidth());
		page.setOffsetY(form.getPage(0).getStoredPageHeight());
		file.getDocument().addPlacement(page);
		assertTrue(file.saveAs(new File(dir, "HA.tfd").getPath()));
	}

	/** An attachment: a one-page PDF with a line of text. */
	public static byte[] attachmentPdf(String text) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
				content.beginText();
				content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
				content.newLineAtOffset(72, 700);
				content.showText(text);
				content.endText();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			doc.save(out);
			return out.toByteArray();
		}
	}

	/** The program's form loader, reading the form folder written by the program's own code. */
	public static FileFormList loader(AppConfig config, FormList tree, File root) {
		return new FileFormList(config, tree, false, true) {
			@Override
			public ResourceLocator createReader() {
				return new ResourceLocator() {
					@Override
					public InputStream openStream(String path) {
						try {
							return new FileInputStream(new File(root, path));
						} catch (IOException e) {
							return null;
						}
					}

					@Override
					public String findResourcePath(String path, String ending) {
						for (String name : new File(root, path).list()) {
							if (name.endsWith(ending)) {
								return path + name;
							}
						}
						return null;
					}
				};
			}
		};
	}

	/**
	 * Prints the plan through the controller onto the JDK's PostScript stream print service, as the
	 * printer path does, and gives the PostScript.
	 */
	static String printPostScript(PrintController controller, ExtendedAppController data, PrintPlan plan, PrintFlags flags)
			throws Exception {
		ByteArrayOutputStream ps = new ByteArrayOutputStream();
		StreamPrintService printer = StreamPrintServiceFactory
				.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0]
				.getPrintService(ps);
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintService(printer);
		PrintableData2 pages = controller.printDocument(data, job, plan, flags, false, false);
		pages.setPaginated(flags.isDuplex());
		job.setPageable(pages);
		job.print();
		pages.dispose();
		printer.dispose();
		return ps.toString(StandardCharsets.ISO_8859_1);
	}

	@Test
	void aDeclarationIsPrintedToOnePdfHoldingItsValues() throws Exception {
		AppConfig config = config();
		// the print gets an attachments printer
		config.setShowHidden(true);
		File root = new File("target/print-processor-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		TypedDataMap registry = new TypedDataMap();
		registry.put(Planner.class, new WatermarkFactory(true, "HA", "HA", null, null, null));
		ExtendedAppController data = data(config, registry);
		new AttachmentsHolderFromJsonBuilder("[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"blob-1\","
				+ "\"description\":\"Lohnausweis\",\"fieldCode\":\"LOHN\",\"uuid\":\"u1\","
				+ "\"fileName\":\"lohn.pdf\",\"pageCount\":1}}]}]").build(data.getMenuBar());
		// the attachment page's media box starts at 50,50
		PDDocument scan = Loader.loadPDF(attachmentPdf("Lohnausweis 2020 Muster AG"));
		scan.getPage(0).setMediaBox(new PDRectangle(50, 50, 595, 842));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		scan.save(bytes);
		scan.close();
		byte[] salary = bytes.toByteArray();
		FormList tree = forms(config);
		FileFormList loader = loader(config, tree, root);
		FormTreeItem item = tree.getFlatItems().get(0);

		PrintPlan plan = new PrintPlan();
		plan.addEntry(loader.createForm(item), item, 0);
		plan.addPrinter(data.findStore("blob-1"));

		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> new ByteArrayInputStream(salary), false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		processor.export(plan, pdf);
		processor.dispose();

		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			assertEquals(2, doc.getNumberOfPages());
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setStartPage(1);
			stripper.setEndPage(1);
			String form = stripper.getText(doc);
			// the value in the number field's Swiss format and the formula field's result
			assertTrue(form.contains("85'000.4"), form);
			assertTrue(form.contains("86000.4"), form);
			// the stamp line with the page count of the print
			assertTrue(form.contains("Seite 1/2"), form);
			// the watermark's outline crosses the middle of the page, where the form has nothing
			BufferedImage image = new PDFRenderer(doc).renderImageWithDPI(0, 72);
			int marked = 0;
			for (int x = 200; x < 400; x++) {
				for (int y = 350; y < 490; y++) {
					marked += image.getRGB(x, y) != Color.WHITE.getRGB() ? 1 : 0;
				}
			}
			assertTrue(marked > 50, "watermark pixels: " + marked);
			stripper.setStartPage(2);
			stripper.setEndPage(2);
			String attachment = stripper.getText(doc);
			assertTrue(attachment.contains("Lohnausweis 2020 Muster AG"), attachment);
			// the calculation form's page is counted: the last page reads n/n
			assertTrue(attachment.contains("Seite 2/2"), attachment);
			// the stamp stands on the attachment page where it stands on the form's page
			List<String> stamps = new ArrayList<String>();
			new PDFTextStripper() {
				@Override
				protected void writeString(String text, List<TextPosition> positions) {
					if (text.contains("Seite")) {
						stamps.add(Math.round(positions.get(0).getX()) + "," + Math.round(positions.get(0).getY()));
					}
				}
			}.getText(doc);
			assertEquals(stamps.get(0), stamps.get(1), stamps.toString());
		}
	}

	/**
	 * The same declaration through the print controller onto a printer, here the JDK's
	 * PostScript stream print service: the page the controller lays out is printed with the value,
	 * the attachment page after it with its text.
	 */
	@Test
	void theSameDeclarationPrintsThroughThePrintControllerOnAPrinter() throws Exception {
		AppConfig config = config();
		config.setShowHidden(true);
		File root = new File("target/print-controller-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		ExtendedAppController data = data(config, new TypedDataMap());
		new AttachmentsHolderFromJsonBuilder("[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"blob-1\","
				+ "\"fileName\":\"lohn.pdf\",\"pageCount\":1}}]}]").build(data.getMenuBar());
		byte[] salary = attachmentPdf("Lohnausweis 2020 Muster AG");
		FormList tree = forms(config);
		FileFormList loader = loader(config, tree, root);
		FormTreeItem item = tree.getFlatItems().get(0);
		PrintPlan plan = new PrintPlan();
		plan.addEntry(loader.createForm(item), item, 0);
		plan.addPrinter(data.findStore("blob-1"));
		PrintController controller = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> new ByteArrayInputStream(salary), false, true).getController();

		PrintFlags flags = new PrintFlags();
		flags.setHeader(true);
		flags.setEnabled(true);
		String out = printPostScript(controller, data, plan, flags);
		assertTrue(out.contains("%%Page: 2 2") && !out.contains("%%Page: 3"), "two pages");
		assertTrue(out.startsWith("%!PS"), out.substring(0, Math.min(40, out.length())));
		assertTrue(out.contains("%%Page: 1 1"), "one page");
		// the printer gets the value as glyph outlines inside the number field (100,100 200x20)
		int inField = 0;
		Matcher move = Pattern.compile("(?m)^([0-9.]+) ([0-9.]+) M$").matcher(out.substring(out.indexOf("%%Page: 1 1"), out.indexOf("%%Page: 2 2")));
		while (move.find()) {
			double x = Double.parseDouble(move.group(1));
			double y = Double.parseDouble(move.group(2));
			if (x > 100 && x < 300 && y > 100 && y < 120) {
				inField++;
			}
		}
		assertTrue(inField >= 7, "glyph outlines in the field: " + inField);
		// the attachment page's first fill, its clearing, is white (1.0 SG), not black under its black text
		String attachment = out.substring(out.indexOf("%%Page: 2 2"));
		int white = attachment.indexOf("1.0 SG");
		assertTrue(white > 0 && white < attachment.indexOf("WF"), attachment.substring(0, 300));
	}

	/**
	 * A table's row numbers (printRowNumbers, prefix "Nr") are printed beside its rows; the
	 * side-by-side numbers are the table's own choice (strictNumbering), not that of every table of
	 * two or more columns. Here the shipped table BC/BCTABLE (two columns, no strictNumbering) with
	 * printRowNumbers, saved with the program's own form code, prints two rows.
	 */
	@Test
	void aTableOfTwoColumnsPrintsItsRowNumbers() throws Exception {
		byte[] pdf = printShippedTable("target/print-table-test", 2, table -> {
			table.setPrintListingAlways(true);
			table.setRowHeader("Nr");
		}, "");
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			// one number beside each row (without the mend: none, and "Expected pattern format" logged)
			assertEquals(2, text.split("Nr \\d").length - 1, text);
		}
	}

	/**
	 * A field with the rule hideIfEmpty(HA/Nr200) prints while Nr200 holds a value and is
	 * hidden while it is empty: writeForm's HA/Nr100 with that rule and a number field Nr200.
	 */
	@Test
	void aHideIfEmptyFieldPrintsOnlyWhileItsReferenceHoldsAValue() throws Exception {
		assertEquals("85'000.4|86000.4|7", printHideIfEmpty("<value id='HA/Nr200' type='DECIMAL'>7</value>"));
		// the formula field Total (=Nr100 + 1000) prints either way; without the mend the other way
		// round: "86000.4|7" with the reference, "85'000.4|86000.4" without
		assertEquals("86000.4", printHideIfEmpty(""));
	}

	/**
	 * The same under a holder of size 1 whose values carry no index: without the mend Nr100
	 * printed with Nr200 absent ("85'000.4|86000.4"), as the rules ran only on the holder's copies.
	 * The note HA/Tx500 of the absent table HA/TB stays hidden, as without holder: without that
	 * mend it printed ("86000.4|siehe Beilage"), its placeholder made only in the holder's copies.
	 */
	@Test
	void aHideIfEmptyFieldUnderAHolderPrintsOnlyWhileItsReferenceHoldsAValue() throws Exception {
		assertEquals("86000.4", printHideIfEmpty("<holder id='HA' size='1'/>"));
		assertEquals("85'000.4|86000.4|7", printHideIfEmpty("<holder id='HA' size='1'/><value id='HA/Nr200' type='DECIMAL'>7</value>"));
	}

	/**
	 * A formula cell whose value is true draws its shape, on the form and in a table's column:
	 * writeForm's HA with the formula cell HA/FC (100,300 40x20) and the table HA/TB whose one
	 * column is the formula cell HA/CF (100,400 40x14), both true.
	 */
	@Test
	void aTrueFormulaCellDrawsItsShapeOnTheFormAndInATable() throws Exception {
		File root = new File("target/print-formula-cell-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		File file = new File(root, "forms/vj/HA.tfd");
		Form form = Form.openFile(file, null);
		FormulaCell cell = new FormulaCell(form.getDocument().getPage(0));
		cell.setIdentifier("HA");
		cell.setControlId("FC");
		cell.setBounds(new Rectangle2D.Float(100, 300, 40, 20));
		cell.setVisible(false);
		cell.setCreateValue(true);
		form.getDocument().getPage(0).addControl(cell);
		TableControl2 table = new TableControl2(form.getDocument().getPage(0));
		table.setIdentifier("HA");
		table.setControlId("TB");
		table.setBounds(new Rectangle2D.Float(100, 400, 200, 20));
		table.setVisibleRows((byte) 2);
		table.setRowHeight(20);
		table.setVisible(false);
		form.getDocument().getPage(0).addControl(table);
		FormulaCell column = new FormulaCell(form.getDocument().getPage(0));
		column.setIdentifier("HA");
		column.setControlId("CF");
		column.setVisible(false);
		column.setCreateValue(true);
		column.setBounds(new Rectangle2D.Float(100, 400, 40, 14));
		table.addControl(column);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		String xml = "<values domainmodel-id='ste-uj-2'><holder id='HA' size='1'/><value id='HA/FC' type='BOOLEAN'>true</value>"
				+ "<table id='HA/TB'><row><value id='HA/CF' type='BOOLEAN'>true</value></row></table></values>";
		BufferedImage image = printFirstPage(root, form, xml);
		// without the mend both stay white: a checked cell was drawn only while hidden
		assertTrue(image.getRGB(120, 310) != Color.WHITE.getRGB(), "on the form");
		assertTrue(image.getRGB(120, 407) != Color.WHITE.getRGB(), "in the table");
	}

	/**
	 * A combed list field of numbers fills its boxes from the last, as its list values and its
	 * uncombed text do: writeForm's HA with the number list field HA/LS (100,300, four boxes of 15)
	 * holding 3 prints it in the fourth box.
	 */
	@Test
	void aCombedNumberListFieldFillsItsBoxesFromTheLast() throws Exception {
		File root = new File("target/print-combed-list-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		File file = new File(root, "forms/vj/HA.tfd");
		Form form = Form.openFile(file, null);
		ColumnControl list = new ColumnControl(form.getDocument().getPage(0));
		list.setIdentifier("HA");
		list.setControlId("LS");
		list.setBounds(new Rectangle2D.Float(100, 300, 60, 20));
		list.setVisible(false);
		list.setNumberValue(true);
		list.setBoxing(true, new float[] { 0, 15, 30, 45 }, new float[] { 15, 15, 15, 15 });
		form.getDocument().getPage(0).addControl(list);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		String xml = "<values domainmodel-id='ste-uj-2'><value id='HA/LS' type='STRING'>3</value></values>";
		BufferedImage image = printFirstPage(root, form, xml);
		int[] ink = new int[4];
		for (int x = 100; x < 160; x++) {
			for (int y = 300; y < 320; y++) {
				ink[(x - 100) / 15] += image.getRGB(x, y) != Color.WHITE.getRGB() ? 1 : 0;
			}
		}
		// without the mend the first box: [n, 0, 0, 0]
		assertTrue(ink[0] == 0 && ink[3] > 0, java.util.Arrays.toString(ink));
	}

	/** Prints writeForm's HA under root, as form has it, holding the values of xml; its first page at 72 dpi. */
	private static BufferedImage printFirstPage(File root, Form form, String xml) throws Exception {
		AppConfig config = config();
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form.getDocument(), "HA.tfd");
		ExtendedAppController data = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, DE_CH), new TypedDataMap(), null).process(PrintPipeline.PageType.NP,
						new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		FormList tree = forms(config);
		FileFormList loader = loader(config, tree, root);
		FormTreeItem item = tree.getFlatItems().get(0);
		PrintPlan plan = new PrintPlan();
		plan.addEntry(loader.createForm(item), item, 0);
		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree, loader,
				data.getMenuBar(), path -> null, false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		processor.export(plan, pdf);
		processor.dispose();
		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			return new PDFRenderer(doc).renderImageWithDPI(0, 72);
		}
	}

	static String printHideIfEmpty(String reference) throws Exception {
		AppConfig config = config();
		File root = new File("target/print-hide-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		File file = new File(root, "forms/vj/HA.tfd");
		Form form = Form.openFile(file, null);
		form.getDocument().getItemByName("HA/Nr100").setDomainValueConverter("hideIfEmpty(HA/Nr200)");
		OutputField other = new OutputField(form.getDocument().getPage(0));
		other.setIdentifier("HA");
		other.setControlId("Nr200");
		other.setBounds(new Rectangle2D.Float(100, 300, 200, 20));
		other.setVisible(false);
		form.getDocument().getPage(0).addControl(other);
		// the table HA/TB, which the data lack, names the note HA/Tx500 as its listing message
		TextElement note = new TextElement(form.getDocument().getPage(0));
		note.setIdentifier("HA");
		note.setControlId("Tx500");
		note.setText("siehe Beilage");
		note.setBounds(new Rectangle2D.Float(100, 400, 200, 20));
		form.getDocument().getPage(0).addControl(note);
		TableControl2 table = new TableControl2(form.getDocument().getPage(0));
		table.setIdentifier("HA");
		table.setControlId("TB");
		table.setLabelForMessage("HA/Tx500");
		table.setVisible(false);
		form.getDocument().getPage(0).addControl(table);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form.getDocument(), "HA.tfd");
		// a form printed once: its values come without holder and index, as FormsPrintData writes them
		String xml = "<values domainmodel-id='ste-uj-2'><value id='HA/Nr100' type='DECIMAL'>85000.40</value>" + reference + "</values>";
		ExtendedAppController data = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, DE_CH), new TypedDataMap(), null).process(PrintPipeline.PageType.NP,
						new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		FormList tree = forms(config);
		FileFormList loader = loader(config, tree, root);
		FormTreeItem item = tree.getFlatItems().get(0);
		PrintPlan plan = new PrintPlan();
		plan.addEntry(loader.createForm(item), item, 0);
		PrintOptions options = new PrintOptions(config);
		options.setPrintFooter(false);
		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, options, tree, loader, data.getMenuBar(), path -> null, false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		processor.export(plan, pdf);
		processor.dispose();
		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			return new PDFTextStripper().getText(doc).trim().replaceAll("\\R", "|");
		}
	}

	/**
	 * A table's cells on the form print their values. BC/BCTABLE showing its 3 rows of data,
	 * which hold only the number column Nr003 (the second column, after the barcode), prints 1, 2
	 * and 3 as text.
	 */
	@Test
	void aTablesCellsPrintTheirValuesInTheirColumns() throws Exception {
		byte[] pdf = printShippedTable("target/print-cells-test", 3, table -> table.setVisibleRows(3), "");
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			// without the mend no cell prints: "null (Seite 1/1)" alone
			assertTrue(text.matches("(?s)1\\R2\\R3\\R.*"), text);
		}
	}

	/**
	 * A table whose rows hold no value for one of its columns prints. BC/BCTABLE with a summed
	 * number column Nr004 that neither of its 2 rows holds prints 1 and 2 in Nr003.
	 */
	@Test
	void aTableWhoseRowsLackAColumnsValuePrints() throws Exception {
		byte[] pdf = printShippedTable("target/print-lacking-test", 2, table -> {
			OutputField sum = new OutputField(table.getForm());
			sum.setIdentifier("BC");
			sum.setControlId("Nr004");
			table.addControl(sum);
			table.getColumnInfo(sum).setFrozen(true);
		}, "");
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			// without the mend the data load throws a NullPointerException (SumAccumulator)
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text.matches("(?s)1\\R2\\R.*"), text);
		}
	}

	/**
	 * Listing: the rows a table does not show go on copies of its listing form, as many as the
	 * listing's rows per copy need. The shipped table BC/BCTABLE showing 3 rows, with 4 rows of
	 * data, and its listing form LBC (the same table) print the form and one listing copy.
	 */
	@Test
	void theRowsBeyondATablesOwnGoOnAsManyListingCopiesAsTheyNeed() throws Exception {
		byte[] pdf = printListedTable("target/print-listing-test", 4,
				table -> table.isAllowedIn(TableControl2.ListingMode.JUST_EXTRA_ROWS));
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			// without the mend: three listing copies for the one row, the copy count taken from the row index 3
			assertEquals(2, doc.getNumberOfPages());
		}
	}

	/**
	 * Listing: a table in the default listing mode (hidden info or extra rows) asks whether its
	 * row header column prints; BC/BCTABLE (two columns) showing 3 of 4 rows prints with its listing.
	 */
	@Test
	void aDefaultTableWithMoreRowsThanColumnsPrintsWithItsListing() throws Exception {
		byte[] pdf = printListedTable("target/print-hidden-info-test", 4, table -> {
		});
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			// without the mend: IndexOutOfBoundsException (the last filled row 3 taken as a column)
			assertEquals(2, doc.getNumberOfPages());
		}
	}

	/**
	 * Listing: a table whose rows go on to its listing shows the sum of each summed (frozen)
	 * column on the form. BC/BCTABLE showing 3 of 4 rows, its number column Nr003 summed, prints 10.
	 */
	@Test
	void aListedTablePrintsItsColumnSumOnTheForm() throws Exception {
		byte[] pdf = printListedTable("target/print-sum-test", 4, table -> {
			// the phantom flag on: the form shows the listing note and the sums instead of its rows
			table.setStorePhantomFlag(true);
			table.getColumnInfo(table.getChild(1)).setFrozen(true);
		});
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setEndPage(1);
			// without the mend no sum: the form's columns were counted as the listing's rows (none)
			assertTrue(stripper.getText(doc).matches("(?s).*\\b10\\b.*"), stripper.getText(doc));
		}
	}

	/**
	 * Listing: the rows beyond those the form's table shows print on the copies of its listing
	 * form, as many per copy as the listing table shows. BC/BCTABLE showing 3 rows and its listing
	 * form LBC (a listing table of 3 rows), with 8, 6 and 4 rows of data, the row header on (as
	 * shipped) and off, in the default listing mode and in JUST_EXTRA_ROWS; with the phantom flag
	 * the form shows only the listing note and the copies all rows, with the carry-over row
	 * (printOnlyListingFlag) the form's last row shows the note, and its row goes on to the first copy.
	 */
	@Test
	void theListingCopiesPrintTheRowsBeyondTheForms() throws Exception {
		// each page's Nr003 values (1..rows): the form's, then each copy's; without their mends the
		// phantom flag's are "|4 5 6|7 8", "|4 5 6" and "|4" (rows 1 to 3 on no page), the carry-over
		// row's "1 2|4 5 6|7 8", "1 2|4 5 6" and "1 2|4" (row 3, and row 6 of 6, on no page)
		Map<String, String> expected = Map.of("none 8", "1 2 3|4 5 6|7 8", "none 6", "1 2 3|4 5 6", "none 4", "1 2 3|4",
				"phantom 8", "|1 2 3|4 5 6|7 8", "phantom 6", "|1 2 3|4 5 6", "phantom 4", "|1 2 3|4",
				"carry-over 8", "1 2|3 4 5|6 7 8", "carry-over 6", "1 2|3 4 5|6", "carry-over 4", "1 2|3 4");
		for (TableControl2.ListingMode mode : new TableControl2.ListingMode[] {
				TableControl2.ListingMode.HIDDEN_INFO_OR_EXTRA_ROWS, TableControl2.ListingMode.JUST_EXTRA_ROWS }) {
			for (boolean header : new boolean[] { true, false }) {
				for (String flag : new String[] { "none", "phantom", "carry-over" }) {
					for (int rows : new int[] { 8, 6, 4 }) {
						byte[] pdf = printListedTable("target/print-copies-test", rows, table -> {
							table.isAllowedIn(mode);
							table.setShowRowHeader(header);
							table.setStorePhantomFlag(flag.equals("phantom"));
							table.setPrintOnlyListingFlag(flag.equals("carry-over"));
						});
						assertEquals(expected.get(flag + " " + rows), pageValues(pdf), mode + ", row header " + header + ", " + flag);
					}
				}
			}
		}
	}

	/**
	 * Listing: a table showing one row prints each row of data once, in order: one row on the
	 * form, more after the form's listing note on the copies of its listing form, from the first.
	 * BC/BCTABLE showing one row, its listing form LBC a listing table of one and of 5 rows, with 1,
	 * 2, 5 and 6 rows of data, without a flag, with the phantom flag and with the carry-over row.
	 */
	@Test
	void aTableShowingOneRowPrintsEachRowOnceInOrder() throws Exception {
		// without the mends 1 row printed "" (TableField.isRepeating), each copy of a one-row listing
		// "1" (TableField.isRowSelected), and without a flag 6 rows "|1 2 3 4 5" (the copy count)
		Map<String, String> expected = Map.of("5 1", "1", "5 2", "|1 2", "5 5", "|1 2 3 4 5", "5 6", "|1 2 3 4 5|6",
				"1 1", "1", "1 2", "|1|2", "1 5", "|1|2|3|4|5", "1 6", "|1|2|3|4|5|6");
		for (int listingRows : new int[] { 5, 1 }) {
			for (String flag : new String[] { "none", "phantom", "carry-over" }) {
				for (int rows : new int[] { 1, 2, 5, 6 }) {
					byte[] pdf = printListedTable("target/print-one-row-test", rows, table -> {
						table.setVisibleRows(1);
						table.setStorePhantomFlag(flag.equals("phantom"));
						table.setPrintOnlyListingFlag(flag.equals("carry-over"));
					}, false, listingRows);
					assertEquals(expected.get(listingRows + " " + rows), pageValues(pdf), "listing " + listingRows + ", " + flag);
				}
			}
		}
	}

	/**
	 * Listing: a table set to print its listing always numbers its rows 1..n across the form and
	 * the copies of its listing form. BC/BCTABLE showing 3 rows, with 3 rows (all on the form) and
	 * with 8 (rows 4..8 on the copies).
	 */
	@Test
	void aListedTableNumbersItsRowsFromOneAcrossTheFormAndItsCopies() throws Exception {
		for (int rows : new int[] { 3, 8 }) {
			byte[] pdf = printListedTable("target/print-numbers-test", rows, table -> table.setPrintListingAlways(true));
			try (PDDocument doc = Loader.loadPDF(pdf)) {
				// each row's number, then its Nr003 value; without the mend numbered from 3 ("3 1 4 2 5 3")
				String text = new PDFTextStripper().getText(doc).replaceAll("(?m)^\\D.*$", "").trim().replaceAll("\\s+", " ");
				assertEquals(rows == 3 ? "1 1 2 2 3 3" : "1 1 2 2 3 3 4 4 5 5 6 6 7 7 8 8", text);
			}
		}
	}

	/**
	 * Listing: a form printed by itself (PrintProcessor's export of one PrintSelection) puts the
	 * rows beyond its table's on its listing pages as the plan does. BC/BCTABLE showing 3 of 8 rows,
	 * its page holding the listing area (a Spacer) its listing form LBC takes, prints 1 + 2 pages.
	 */
	@Test
	void aFormPrintedByItselfPrintsItsListing() throws Exception {
		byte[] pdf = printListedTable("target/print-alone-test", 8, table -> {
			Spacer area = new Spacer(table.getForm());
			area.setBounds(new Rectangle2D.Float(50, 100, 495, 600));
			table.getForm().addControl(area);
		}, true, 0);
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			// without the mend: NullPointerException, no listing template found under the form's name
			String text = new PDFTextStripper().getText(doc).replaceAll("(?m)^\\D.*$", "").trim().replaceAll("\\s+", " ");
			assertEquals("1 2 3 4 5 6 7 8", text);
		}
	}

	/**
	 * Listing: the shipped BC (its table showing 2 rows, no listing area) printed by itself with 3
	 * rows prints the pages the plan prints: the form with rows 1 and 2, a copy of LBC with row 3.
	 */
	@Test
	void aFormWithoutAListingAreaPrintedByItselfPrintsAsThePlan() throws Exception {
		byte[] pdf = printShippedTable("target/print-alone-shipped-test", 3, table -> {
		}, "<printouts><printout tableID=\"BC/BCTABLE\">2</printout></printouts></form>"
				+ "<form id=\"LBC\" pos=\"2\" name=\"Liste\" template=\"true\"><file_path>LBC.tfd</file_path><pages><page>Seite 1</page></pages>",
				true, 0);
		// without the mend: NullPointerException, bounds is null (the form's listing area)
		assertEquals("1 2|3", pageValues(pdf));
	}

	/** The lines of each page that start with a digit (the table's values), pages joined by '|'. */
	private static String pageValues(byte[] pdf) throws Exception {
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			String[] pages = new String[doc.getNumberOfPages()];
			PDFTextStripper stripper = new PDFTextStripper();
			for (int page = 1; page <= pages.length; page++) {
				stripper.setStartPage(page);
				stripper.setEndPage(page);
				pages[page - 1] = stripper.getText(doc).replaceAll("(?m)^\\D.*$", "").trim().replaceAll("\\s+", " ");
			}
			return String.join("|", pages);
		}
	}

	/**
	 * Prints the shipped table BC/BCTABLE with rows of data, showing 3 (the rest go to copies of
	 * its listing form LBC, which the printout names by its position 2), further set up by setUp.
	 */
	private static byte[] printListedTable(String root, int rows, java.util.function.Consumer<TableControl2> setUp) throws Exception {
		return printListedTable(root, rows, setUp, false, 0);
	}

	/**
	 * The same, the form BC printed by itself (a PrintSelection) when alone, LBC's table showing
	 * listingRows rows (0: as many as BC's).
	 */
	private static byte[] printListedTable(String root, int rows, java.util.function.Consumer<TableControl2> setUp,
			boolean alone, int listingRows) throws Exception {
		return printShippedTable(root, rows, table -> {
			table.setVisibleRows(3);
			table.setPrintOnlyVisibleRows(false);
			setUp.accept(table);
		}, "<printouts><printout tableID=\"BC/BCTABLE\">2</printout></printouts></form>"
				+ "<form id=\"LBC\" pos=\"2\" name=\"Liste\" template=\"true\"><file_path>LBC.tfd</file_path><pages><page>Seite 1</page></pages>",
				alone, listingRows);
	}

	/**
	 * Prints the shipped table BC/BCTABLE, set up by setUp and saved with the program's own form code
	 * as BC (and as its listing form LBC, its table showing listingRows rows unless 0), holding rows
	 * 1..rows, through the form list's form BC (more of its entry, and further forms, in moreForms).
	 */
	static byte[] printShippedTable(String root, int rows, java.util.function.Consumer<TableControl2> setUp,
			String moreForms) throws Exception {
		return printShippedTable(root, rows, setUp, moreForms, false, 0);
	}

	static byte[] printShippedTable(String root, int rows, java.util.function.Consumer<TableControl2> setUp,
			String moreForms, boolean alone, int listingRows) throws Exception {
		AppConfig config = config();
		File dir = new File(root, "forms/vj");
		FormFiles.delete(dir.getParentFile().getParentFile());
		dir.mkdirs();
		File shipped = new File(PrintProcessorTest.class.getResource("/forms/vj/BC.tfd").toURI()).getParentFile();
		for (String name : new String[] { "fl.fl", "tl.tl", "prop.bin" }) {
			Files.copy(new File(shipped, name).toPath(), new File(dir, name).toPath());
		}
		Form form = Form.openFile(new File(shipped, "BC.tfd"), null);
		TableControl2 table = (TableControl2) form.getDocument().getItemByName("BC/BCTABLE");
		setUp.accept(table);
		assertTrue(form.getBundle().saveAs(new File(dir, "BC.tfd").getPath()));
		// LBC: the same table set as a listing table, which prints the rows it is given
		boolean onlyVisible = table.isPrintOnlyVisibleRows();
		byte visible = table.getVisibleRows();
		table.setPrintOnlyVisibleRows(true);
		table.setVisibleRows(listingRows > 0 ? listingRows : visible);
		assertTrue(form.getBundle().saveAs(new File(dir, "LBC.tfd").getPath()));
		table.setPrintOnlyVisibleRows(onlyVisible);
		table.setVisibleRows(visible);
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form.getDocument(), "BC.tfd");
		StringBuilder xml = new StringBuilder("<values domainmodel-id='ste-uj-2'><holder id='BC' size='1'/><table id='BC/BCTABLE'>");
		for (int i = 1; i <= rows; i++) {
			xml.append("<row><value id='BC/Nr003' type='DECIMAL'>" + i + "</value></row>");
		}
		ExtendedAppController data = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, DE_CH), new TypedDataMap(), null).process(PrintPipeline.PageType.NP,
						new ByteArrayInputStream(xml.append("</table></values>").toString().getBytes(StandardCharsets.UTF_8)));
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		FormList tree = builder.parseFormList("<forms language=\"de\"><form id=\"BC\" pos=\"1\" name=\"Barcode\""
				+ " print_always=\"true\"><file_path>BC.tfd</file_path><pages><page>Seite 1</page></pages>" + moreForms
				+ "</form></forms>");
		FileFormList loader = loader(config, tree, dir.getParentFile().getParentFile());
		FormTreeItem item = tree.getFlatItems().get(0);
		PrintPlan plan = new PrintPlan();
		plan.addEntry(loader.createForm(item), item, 0);

		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> null, false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		if (alone) {
			processor.export(new PrintSelection(loader.createForm(item), item), pdf);
		} else {
			processor.export(plan, pdf);
		}
		processor.dispose();
		return pdf.toByteArray();
	}

	/**
	 * Duplex: each form and each attachment starts a new sheet. Forms WV and HA and two
	 * attachments, one page each, print as WV, blank, HA, blank, the first attachment, blank (the
	 * empty page between attachments), the second attachment.
	 */
	@Test
	void aDuplexPrintStartsEachFormAndAttachmentOnANewSheet() throws Exception {
		AppConfig config = config();
		config.setShowHidden(true);
		File root = new File("target/print-duplex-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		Files.copy(new File(root, "forms/vj/HA.tfd").toPath(), new File(root, "forms/vj/WV.tfd").toPath());
		ExtendedAppController data = data(config, new TypedDataMap());
		new AttachmentsHolderFromJsonBuilder("[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"blob-1\","
				+ "\"fileName\":\"a.pdf\",\"pageCount\":1}},{\"properties\":{\"attachmentBlobId\":\"blob-2\","
				+ "\"fileName\":\"b.pdf\",\"pageCount\":1}}]}]").build(data.getMenuBar());
		byte[] salary = attachmentPdf("Lohnausweis 2020 Muster AG");
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		FormList tree = builder.parseFormList("<forms language=\"de\"><form id=\"WV\" pos=\"1\" name=\"Wertschriften\""
				+ " print_always=\"true\"><file_path>WV.tfd</file_path><pages><page>Seite 1</page></pages></form>"
				+ "<form id=\"HA\" pos=\"2\" name=\"Hauptformular\" print_always=\"true\"><file_path>HA.tfd</file_path>"
				+ "<pages><page>Seite 1</page></pages></form></forms>");
		FileFormList loader = loader(config, tree, root);
		PrintPlan plan = new PrintPlan();
		for (FormTreeItem item : tree.getFlatItems()) {
			plan.addEntry(loader.createForm(item), item, 0);
		}
		plan.addPrinter(data.findStore("blob-1"));
		plan.addPrinter(data.findStore("blob-2"));
		PrintController controller = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> new ByteArrayInputStream(salary), false, true).getController();

		PrintFlags flags = new PrintFlags();
		flags.setEnabled(true);
		flags.setDuplex(true);
		// a blank page draws nothing: no path starts (M) between its %%Page and the next
		String[] printed = printPostScript(controller, data, plan, flags).split("%%Page: ");
		StringBuilder blanks = new StringBuilder();
		for (int i = 1; i < printed.length; i++) {
			blanks.append(printed[i].contains(" M\n") ? "-" : "B");
		}
		assertEquals("-B-B-B-", blanks.toString());
	}

	/**
	 * A repeated form (a numbered nested entry of HA) under a holder of size 2 prints a copy per
	 * entry (TreeNodeSync, as AbstractTaxPrinter.load attaches it), each with its own index's value,
	 * and each copy opens its own bookmark in the PDF outline.
	 */
	@Test
	void eachCopyOfARepeatedFormPrintsItsValuesUnderItsOwnBookmark() throws Exception {
		AppConfig config = config();
		File root = new File("target/print-repeated-test");
		FormFiles.delete(root);
		writeForm(new File(root, "forms/vj"));
		ExtendedAppController data = data(config, new TypedDataMap(), "<values domainmodel-id='ste-uj-2'><holder id='HA' size='2'/>"
				+ "<value id='HA/Nr100' type='DECIMAL' idx='0'>100</value><value id='HA/Nr100' type='DECIMAL' idx='1'>200</value></values>");
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		FormList tree = builder.parseFormList("<forms language=\"de\"><form id=\"HA\" pos=\"1\" name=\"Haupt\" print_always=\"true\">"
				+ "<file_path>HA.tfd</file_path><pages><page>Seite 1</page></pages><forms><form id=\"HA\" pos=\"1\" name=\"Kind\""
				+ " dyn_index=\"1\"><var_name>true</var_name><file_path>HA.tfd</file_path><pages><page>Seite 1</page></pages></form>"
				+ "</forms></form></forms>");
		data.attachSync(new TreeNodeSync(tree));
		data.resolveModel(tree);
		FileFormList loader = loader(config, tree, root);
		PrintPlan plan = new PrintPlan();
		for (FormTreeItem item : tree.getFlatItems()) {
			plan.addEntry(loader.createForm(item), item, 0);
		}
		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, new PrintOptions(config), tree,
				loader, data.getMenuBar(), path -> null, false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		processor.export(plan, pdf);
		processor.dispose();
		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			List<String> pages = new ArrayList<String>();
			for (int p = 1; p <= doc.getNumberOfPages(); p++) {
				PDFTextStripper stripper = new PDFTextStripper();
				stripper.setStartPage(p);
				stripper.setEndPage(p);
				// the value, the formula's result and the stamp's page count (without the stamp's title)
				pages.add(stripper.getText(doc).trim().replaceAll("\\R", "|").replaceAll("\\|[^|\\s]* \\((Seite \\d+/\\d+)\\)", "|$1"));
			}
			assertEquals(List.of("100|1100|Seite 1/2", "200|1200|Seite 2/2"), pages);
			List<String> outline = new ArrayList<String>();
			for (PDOutlineItem item : doc.getDocumentCatalog().getDocumentOutline().getFirstChild().children()) {
				outline.add(item.getTitle() + " " + (doc.getPages().indexOf(item.findDestinationPage(doc)) + 1));
			}
			assertEquals(List.of("Haupt Kind 1 1", "Haupt Kind 2 2"), outline);
		}
	}

	/**
	 * A dynamic form of the form list (dynamic_print, report items over the report template
	 * TPL with its placeholder) prints the content of the Jasper report filled for it, here the
	 * second entry of the test data, inside the template page.
	 */
	@Test
	void aDynamicFormPrintsItsJasperReport() throws Exception {
		AppConfig config = config();
		File dir = new File("target/print-dynamic-test/forms/vj");
		FormFiles.delete(dir.getParentFile().getParentFile());
		writeForm(dir);
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("TPL");
		Spacer placeholder = new Spacer(form.getPage(0));
		placeholder.setBounds(new Rectangle2D.Float(50, 100, 495, 600));
		form.getPage(0).addControl(placeholder);
		com.beltavia.jtax.engine.form.Form file = new com.beltavia.jtax.engine.form.Form(new FontLibrary(new File(dir, "fl.fl").getPath()), theme);
		file.setLayout(form);
		Placement page = new Placement();
		page.setOffsetX(form.getPage(0).getStoredPageWidth());
		page.setOffsetY(form.getPage(0).getStoredPageHeight());
		file.getDocument().addPlacement(page);
		assertTrue(file.saveAs(new File(dir, "TPL.tfd").getPath()));
		ExtendedAppController data = data(config, new TypedDataMap());
		data.getDocumentModel().put(JasperReportSource.class, AbstractReportProviderTest.provider());
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		FormList tree = builder.parseFormList("<forms language=\"de\"><form id=\"TPL\" pos=\"1\" name=\"Vorlage\""
				+ " report_template=\"true\"><file_path>TPL.tfd</file_path><pages><page>Seite 1</page></pages></form>"
				+ "<form id=\"DYN\" pos=\"2\" name=\"Posten\" print_always=\"true\" dyn_index=\"2\"><file_path>TPL.tfd</file_path>"
				+ "<pages><page>Seite 1</page></pages><dynamic_print report_name=\"items\"><templateInfo templateID=\"TPL\"/>"
				+ "</dynamic_print></form></forms>");
		FileFormList loader = loader(config, tree, dir.getParentFile().getParentFile());
		FormTreeItem item = tree.getFlatItems().get(1);
		PrintPlan plan = new PrintPlan();
		plan.setLocale(DE_CH);
		plan.addEntry(loader.createForm(item), item, 0);
		PrintOptions options = new PrintOptions(config);
		// no stamp line: a dated stamp reads the print settings' locale, which FieldState leaves null
		options.setPrintFooter(false);
		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, options, tree,
				loader, data.getMenuBar(), path -> null, false, true);
		// the host's switch under which the print fills the dynamic forms (showDialog)
		processor.setDated(true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		processor.export(plan, pdf);
		processor.dispose();

		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			String text = new PDFTextStripper().getText(doc);
			// without the mend the template page prints empty
			assertTrue(text.contains("Steuerjahr 2020") && text.contains("Dividenden 800"), text);
		}
	}
}
