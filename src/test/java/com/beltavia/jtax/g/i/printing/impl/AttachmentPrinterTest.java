/*
 * Checks that AttachmentPrinter embeds a page of an attachment PDF into the PDF written by
 * PdfExporter. The embedded page keeps extractable text, upright placement, page rotation, crop
 * box and filled form field values. printer() builds the printer from an in-memory store behind a
 * PrintableAttachmentsContentProvider and an AttachmentsHolder that lists the records. export()
 * drives the printer through a Pageable, and printFirstPage combines both steps for one
 * attachment. The output is reloaded with PDFBox and searched by region. A record with no content,
 * or one the holder does not list, makes print return false.
 */
package com.beltavia.jtax.g.i.printing.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.junit.jupiter.api.Test;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.g.i.printing.AttachmentPrinter;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.pdf.export.graphics.PdfExporter;
import com.beltavia.jtax.print.PrintProcessorTest;
import com.beltavia.jtax.print.config.PrintContext;
import com.beltavia.jtax.print.data.attachments.PrintableAttachmentsContentProvider;

/**
 * Attachment pages: an attachment PDF of the declaration is loaded through the PDF engine that
 * PdfEngineLoader names and embedded as a page of the program's own PDF output.
 */
class AttachmentPrinterTest {


	/** Prints the given pages through the attachment printer, one page each. */
	static byte[] export(AttachmentPrinter printer, RenderedPage... pages) throws Exception {
		// Each page takes its PageFormat from the printer, so an attachment page can set its own
		// size and orientation.
		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(new Pageable() {
			@Override
			public int getNumberOfPages() {
				return pages.length;
			}

			@Override
			public PageFormat getPageFormat(int pageIndex) {
				// as the print does: the attachment page gives its own format
				return printer.getPageFormat(pages[pageIndex]);
			}

			@Override
			public Printable getPrintable(int pageIndex) {
				return new Printable() {
					@Override
					public int print(Graphics graphics, PageFormat format, int index) throws PrinterException {
						// The page is picked by the index the exporter passes. Returning
						// NO_SUCH_PAGE when print reports false keeps a failed attachment out of
						// the output.
						return printer.print(graphics, format, pages[index]) ? PAGE_EXISTS : NO_SUCH_PAGE;
					}
				};
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole document is written to memory first. The exporter is closed only afterwards,
		// then the bytes are taken.
		exporter.write(out);
		exporter.close();
		return out.toByteArray();
	}

	static AttachmentPrinter printer(Map<String, byte[]> store, AttachmentsHolder holder) {
		// The store map stands in for attachment content by id. An id missing from the map throws
		// FileNotFoundException, which the last test relies on to get false from print.
		PrintableAttachmentsContentProvider provider = new PrintableAttachmentsContentProvider(holder, id -> {
			if (!store.containsKey(id)) {
				throw new FileNotFoundException(id);
			}
			return new ByteArrayInputStream(store.get(id));
		});
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		// The printer comes from the factory over a PrintContext that holds the provider. The
		// config here only feeds PrintOptions.
		return new AttachmentPrinterFactoryImpl(new PrintContext(provider)).createPrinter(null, new PrintOptions(config), false);
	}

	static AttachmentRecord record(String id, String fileName) {
		AttachmentRecord record = new AttachmentRecord();
		record.setAttachmentId(id);
		record.setFileName(fileName);
		return record;
	}

	/** Prints the first page of the given PDF, the declaration's one attachment fileName; the exported PDF. */
	private static byte[] printFirstPage(byte[] attachment, String fileName) throws Exception {
		Map<String, byte[]> store = new HashMap<String, byte[]>();
		store.put("blob-1", attachment);
		AttachmentsHolder holder = new AttachmentsHolder();
		AttachmentRecord record = record("blob-1", fileName);
		// The holder must list the record, and the store must hold content under the same id
		// "blob-1", for the page to print.
		holder.getAttachments().add(record);
		AttachmentPrinter printer = printer(store, holder);
		// Page index 0 of the record is its first page. dispose is called once the export is done.
		byte[] pdf = export(printer, new RenderedPage(record, 0));
		printer.dispose();
		return pdf;
	}

	@Test
	void embedsTheAttachmentPageWithItsText() throws Exception {
		byte[] pdf = printFirstPage(PrintProcessorTest.attachmentPdf("Lohnausweis 2020 Muster AG 85000"), "lohnausweis.pdf");

		try (PDDocument out = Loader.loadPDF(pdf)) {
			assertEquals(1, out.getNumberOfPages());
			String text = new PDFTextStripper().getText(out);
			// Finding the text with a text stripper shows the page is embedded as PDF content, not
			// as a picture.
			assertTrue(text.contains("Lohnausweis 2020 Muster AG 85000"), text);
			// upright, where the attachment has it: in the upper part of the page
			PDFTextStripperByArea top = new PDFTextStripperByArea();
			// PDFTextStripperByArea uses a top-left origin. This region covers the top 300 points
			// across the A4 width of 595.
			top.addRegion("top", new java.awt.geom.Rectangle2D.Double(0, 0, 595, 300));
			top.extractRegions(out.getPage(0));
			assertTrue(top.getTextForRegion("top").contains("Lohnausweis 2020"), top.getTextForRegion("top"));
		}
	}

	@Test
	void aRotatedAttachmentPageIsEmbeddedTurnedAsItIsShown() throws Exception {
		// an A4 page turned by /Rotate 90: a viewer shows it landscape, its text running down at the right
		PDDocument turned = Loader.loadPDF(PrintProcessorTest.attachmentPdf("Lohnausweis 2020 gedreht"));
		// A /Rotate of 90 turns the portrait A4 page into a landscape view.
		turned.getPage(0).setRotation(90);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		turned.save(bytes);
		turned.close();
		byte[] pdf = printFirstPage(bytes.toByteArray(), "scan.pdf");

		try (PDDocument out = Loader.loadPDF(pdf)) {
			// A width of 842 shows the output page took the rotated, landscape size.
			assertEquals(842, Math.round(out.getPage(0).getMediaBox().getWidth()));
			PDFTextStripperByArea right = new PDFTextStripperByArea();
			// The region runs from x = 600 to 842 over the full 595-point height: the right-hand
			// strip where the turned text appears.
			right.addRegion("right", new java.awt.geom.Rectangle2D.Double(600, 0, 242, 595));
			right.extractRegions(out.getPage(0));
			assertTrue(right.getTextForRegion("right").contains("gedreht"), right.getTextForRegion("right"));
		}
	}

	@Test
	void aCroppedAttachmentPageIsEmbeddedAsItsCropBox() throws Exception {
		// a scan of 800x1000 cropped to A4 at 100,100: a viewer shows the A4 part, the text at its top
		PDDocument scan = new PDDocument();
		PDPage page = new PDPage(new PDRectangle(800, 1000));
		// The crop box spans x 100 to 695 and y 100 to 942 of the larger media box.
		page.setCropBox(new PDRectangle(100, 100, 595, 842));
		scan.addPage(page);
		try (PDPageContentStream content = new PDPageContentStream(scan, page)) {
			content.beginText();
			content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
			// Text at y = 880 lies 62 points below the crop box's top edge of 942, and x = 150
			// lies 50 points inside its left edge.
			content.newLineAtOffset(150, 880);
			content.showText("Lohnausweis sichtbar");
			content.endText();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		scan.save(bytes);
		scan.close();
		byte[] pdf = printFirstPage(bytes.toByteArray(), "scan.pdf");

		try (PDDocument out = Loader.loadPDF(pdf)) {
			// A width of 595 rather than 800 shows the crop box, not the media box, sets the page
			// size.
			assertEquals(595, Math.round(out.getPage(0).getMediaBox().getWidth()));
			PDFTextStripperByArea top = new PDFTextStripperByArea();
			top.addRegion("top", new java.awt.geom.Rectangle2D.Double(0, 0, 595, 100));
			top.extractRegions(out.getPage(0));
			// At 62 points from the top, the text falls inside the top 100-point region.
			assertTrue(top.getTextForRegion("top").contains("sichtbar"), top.getTextForRegion("top"));
		}
	}

	@Test
	void aFilledFormsValuesArePrintedWithItsPage() throws Exception {
		// a filled PDF form: the page's text, the value in a text field's widget
		PDDocument form = Loader.loadPDF(PrintProcessorTest.attachmentPdf("Bruttolohn:"));
		PDAcroForm acroForm = new PDAcroForm(form);
		form.getDocumentCatalog().setAcroForm(acroForm);
		PDResources fonts = new PDResources();
		fonts.put(COSName.getPDFName("Helv"), new PDType1Font(Standard14Fonts.FontName.HELVETICA));
		// The default resources must hold the Helv font named by the field's default appearance
		// string.
		acroForm.setDefaultResources(fonts);
		PDTextField field = new PDTextField(acroForm);
		field.setPartialName("brutto");
		field.setDefaultAppearance("/Helv 12 Tf 0 g");
		acroForm.getFields().add(field);
		PDAnnotationWidget widget = field.getWidgets().get(0);
		widget.setRectangle(new PDRectangle(72, 660, 300, 20));
		widget.setPage(form.getPage(0));
		// The widget is flagged as printed and placed on page 0 so that its appearance belongs to
		// the printed page.
		widget.setPrinted(true);
		form.getPage(0).getAnnotations().add(widget);
		// The value is set last, after the widget, rectangle and default appearance are in place,
		// because PDFBox builds the field's appearance from them.
		field.setValue("85000.40");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		form.save(bytes);
		form.close();
		byte[] pdf = printFirstPage(bytes.toByteArray(), "lohnausweis.pdf");

		try (PDDocument out = Loader.loadPDF(pdf)) {
			String text = new PDFTextStripper().getText(out);
			// Both the static page text and the field value must appear, so form widgets are
			// printed together with the page.
			assertTrue(text.contains("Bruttolohn:") && text.contains("85000.40"), text);
		}
	}

	@Test
	void anUnknownOrMissingAttachmentPrintsNothing() throws Exception {
		Map<String, byte[]> store = new HashMap<String, byte[]>();
		AttachmentsHolder holder = new AttachmentsHolder();
		AttachmentRecord missing = record("blob-2", "fehlt.pdf");
		holder.getAttachments().add(missing);
		// The store is empty, so the listed record has no content.
		AttachmentPrinter printer = printer(store, holder);

		// listed but without content in the store, and not listed at all
		assertFalse(printer.print(new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics(),
				new PageFormat(), new RenderedPage(missing, 0)));
		// blob-3 is neither in the holder nor in the store.
		assertFalse(printer.print(new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics(),
				new PageFormat(), new RenderedPage(record("blob-3", "x.pdf"), 0)));
	}
}
