/*
 * Stand-in for the outside PDF engine library's printer class that
 * jtax.core.listing.engine.PdfEngineLoader loads by name (com.beltavia.pdfwrapper.PdfFilePrinterStandalone).
 * Hands on to Apache PDFBox: pages are drawn through PDFRenderer for a Printable, and handed over
 * as content streams and resources for embedding into the program's own PDF output.
 */
package com.beltavia.pdfwrapper;

import com.beltavia.pdf.api.PdfPrinter;
import com.beltavia.pdf.api.cos.PdfObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfFilePrinterStandalone implements PdfPrinter, Pageable {

	private PDDocument document;
	private final double scale;

	public PdfFilePrinterStandalone(InputStream input) throws IOException {
		this(input, 0d, null);
	}

	/**
	 * @param scale the factor from PDF points to the page; 0 fits each page into the page format.
	 * @param job unused: pages are printed through the Pageable
	 */
	public PdfFilePrinterStandalone(InputStream input, double scale, PrinterJob job) throws IOException {
		this.document = Loader.loadPDF(input.readAllBytes());
		this.scale = scale;
		// a filled form's values are its fields' widget annotations: drawn into the page content,
		// which is what is embedded, as PDFRenderer draws them on a printer
		PDAcroForm form = document.getDocumentCatalog().getAcroForm();
		if (form != null) {
			form.flatten();
		}
	}

	@Override
	public void setResourceExtraction(boolean extract) {
	}

	@Override
	public void setTransformExtraction(boolean extract) {
	}

	@Override
	public void prepare() {
	}

	@Override
	public AffineTransform getPageTransform(int pageIndex, PageFormat format) {
		PDPage page = document.getPage(pageIndex);
		PDRectangle box = page.getCropBox();
		PDRectangle shown = shown(page);
		double s = scaleFor(shown, format);
		// centred on the page, in PDF space: the page content is embedded as it stands in the file
		double x = (format.getWidth() - shown.getWidth() * s) / 2;
		double y = (format.getHeight() - shown.getHeight() * s) / 2;
		AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
		transform.scale(s, s);
		// turned clockwise by the page's /Rotate, as a viewer shows it
		int r = page.getRotation();
		transform.translate(r == 180 || r == 270 ? shown.getWidth() : 0, r == 90 || r == 180 ? shown.getHeight() : 0);
		transform.quadrantRotate(-r / 90);
		transform.translate(-box.getLowerLeftX(), -box.getLowerLeftY());
		return transform;
	}

	/** The page as a viewer shows it: its crop box, width and height swapped on a page turned by 90 or 270 degrees. */
	private static PDRectangle shown(PDPage page) {
		PDRectangle box = page.getCropBox();
		return page.getRotation() % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
	}

	private double scaleFor(PDRectangle box, PageFormat format) {
		if (scale > 0) {
			return scale;
		}
		return Math.min(format.getWidth() / box.getWidth(), format.getHeight() / box.getHeight());
	}

	@Override
	public PdfObject getProcSet(int pageIndex) {
		COSArray contents = new COSArray();
		Iterator<PDStream> streams = document.getPage(pageIndex).getContentStreams();
		while (streams.hasNext()) {
			contents.add(streams.next().getCOSObject());
		}
		return new PdfObject(contents);
	}

	@Override
	public PdfObject getResources(int pageIndex) {
		PDPage page = document.getPage(pageIndex);
		return new PdfObject(page.getResources() != null ? page.getResources().getCOSObject() : new COSDictionary());
	}

	@Override
	public PdfObject getProperties(int pageIndex) {
		return new PdfObject(new COSDictionary());
	}

	@Override
	public void dispose() {
		if (document != null) {
			try {
				document.close();
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
			document = null;
		}
	}

	@Override
	public int getNumberOfPages() {
		return document.getNumberOfPages();
	}

	/**
	 * A page format of the page's own size, portrait or landscape as the page is wider than high.
	 */
	@Override
	public PageFormat getPageFormat(int pageIndex) {
		PDRectangle box = shown(document.getPage(pageIndex));
		PageFormat format = new PageFormat();
		Paper paper = new Paper();
		double w = Math.min(box.getWidth(), box.getHeight());
		double h = Math.max(box.getWidth(), box.getHeight());
		paper.setSize(w, h);
		paper.setImageableArea(0, 0, w, h);
		format.setPaper(paper);
		format.setOrientation(box.getWidth() > box.getHeight() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		return format;
	}

	@Override
	public Printable getPrintable(int pageIndex) {
		return new Printable() {
			@Override
			public int print(Graphics graphics, PageFormat format, int index) throws PrinterException {
				if (index < 0 || index >= document.getNumberOfPages()) {
					return NO_SUCH_PAGE;
				}
				PDRectangle box = shown(document.getPage(index));
				double s = scaleFor(box, format);
				Graphics2D g = (Graphics2D) graphics;
				g.translate((format.getWidth() - box.getWidth() * s) / 2, (format.getHeight() - box.getHeight() * s) / 2);
				// PDFRenderer clears the page with the background, which is black on a printer's graphics
				g.setBackground(Color.WHITE);
				try {
					new PDFRenderer(document).renderPageToGraphics(index, g, (float) s);
				} catch (IOException ex) {
					throw new PrinterException(ex.getMessage());
				}
				return PAGE_EXISTS;
			}
		};
	}
}
