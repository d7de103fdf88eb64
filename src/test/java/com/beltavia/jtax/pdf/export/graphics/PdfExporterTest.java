/*
 * Checks the PDF that PdfExporter writes from a Pageable. The tests print two filled Jasper
 * reports through JasperPrintable, a right-aligned report, a Pageable that also supplies
 * bookmarks, and Java2D Books using alpha, composites, images and gradients. The checks work on
 * the raw PDF text (cross-reference offsets, object bodies found by number, inflated content
 * streams) and on PDFBox's text extraction and rendering. The hex, reference, object and count
 * helpers walk the raw PDF text without a parser.
 */
package com.beltavia.jtax.pdf.export.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;

import com.beltavia.jtax.pdf.OperatorProvider;
import com.beltavia.jtax.pdf.dedupe.ContentOperator;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.beltavia.jtax.report.jasper.AbstractReportProvider;
import com.beltavia.jtax.report.jasper.ReportParameter;
import com.beltavia.jtax.report.jasper.xml.XmlDataSourceProvider;
import com.beltavia.jtax.report.print.JasperPrintable;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Pages printed through the PDF exporter the print processor creates become one PDF — here two
 * filled dynamic forms (JasperPrintable, the pages the print plan splices in), one page each.
 */
class PdfExporterTest {

	/**
	 * These are the fixed declaration data that every report in these tests is filled from: two
	 * entries holding one item each, in document order.
	 */
	static final String XML = "<declaration>"
			+ "<entry><item name='Lohn' amount='85000'/></entry>"
			+ "<entry><item name='Zinsen' amount='120.50'/></entry>"
			+ "</declaration>";

	static XmlDataSourceProvider data() {
		// createDocument parses the same XML for every locale. A parse failure is rethrown
		// unchecked, so a broken XML string fails the test immediately.
		return new XmlDataSourceProvider() {
			@Override
			protected Document createDocument(Locale locale) {
				try {
					return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(XML)));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	static AbstractReportProvider provider() {
		// The provider is always enabled, hands out a new data source each time it is asked, and
		// passes the report path and the tax year 2020 as parameters. Strict mode is switched on
		// before the provider is returned.
		AbstractReportProvider provider = new AbstractReportProvider() {
			@Override
			protected boolean isReportEnabled() {
				return true;
			}

			@Override
			public XmlDataSourceProvider getDataSourceProvider() {
				return data();
			}

			@Override
			protected Map<ReportParameter, ?> getParameters() {
				// The map is an EnumMap keyed by ReportParameter, so only that enum's constants
				// can be keys.
				Map<ReportParameter, Object> map = new EnumMap<ReportParameter, Object>(ReportParameter.class);
				map.put(ReportParameter.REPORT_PATH, "/com/beltavia/jtax/report/jasper/");
				map.put(ReportParameter.TAX_YEAR, 2020);
				return map;
			}
		};
		provider.setStrictMode(true);
		return provider;
	}

	@Test
	void writesEveryPageWithItsTextAndAValidCrossReference() throws Exception {
		// The same "items" report is filled twice, with the indices 0 and 1. Each JasperPrint is
		// one page of the two-page PDF.
		JasperPrint first = provider().fill(data(), "items", 0, Locale.GERMAN);
		JasperPrint second = provider().fill(data(), "items", 1, Locale.GERMAN);

		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(new JasperPrintable(List.of(first, second)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);
		exporter.close();

		String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-1.4"));
		// "/Count 2" in the page tree confirms that both JasperPrints became pages.
		assertTrue(pdf.contains("/Count 2"), "page tree of two pages");

		// every xref entry points at the "n 0 obj" line of object n
		Matcher start = Pattern.compile("startxref\n(\\d+)").matcher(pdf);
		assertTrue(start.find());
		String[] xref = pdf.substring(Integer.parseInt(start.group(1))).split("\n");
		int size = Integer.parseInt(xref[1].split(" ")[1]);
		for (int n = 1; n < size; n++) {
			int offset = Integer.parseInt(xref[2 + n].substring(0, 10));
			assertTrue(pdf.startsWith(n + " 0 obj", offset), "object " + n);
		}

		StringBuilder text = new StringBuilder();
		// The look-behind keeps "endstream" from matching. Each stream body runs up to the next
		// "\nendstream" and is inflated. A body that is not deflate-compressed throws and adds
		// nothing to the collected text.
		Matcher stream = Pattern.compile("(?<!end)stream\n").matcher(pdf);
		while (stream.find()) {
			int end = pdf.indexOf("\nendstream", stream.end());
			byte[] data = pdf.substring(stream.end(), end).getBytes(StandardCharsets.ISO_8859_1);
			try {
				text.append(new String(new InflaterInputStream(new java.io.ByteArrayInputStream(data)).readAllBytes(),
						StandardCharsets.ISO_8859_1));
			} catch (java.io.IOException notDeflated) {
				// images of other filters
			}
		}
		// Each filled report writes the tax-year heading once, so the two pages give exactly two
		// of these text-show operators.
		assertEquals(2, count(text, "(Steuerjahr 2020) Tj"));
		// The item names appear in the order of their entries: Lohn is found before Zinsen.
		assertTrue(text.indexOf("(Lohn) Tj") >= 0 && text.indexOf("(Zinsen) Tj") > text.indexOf("(Lohn) Tj"));
	}

	@Test
	void aRightAlignedFieldIsWritten() throws Exception {
		// amounts.jrxml: items.jrxml with the amount right-aligned; its text carries no FONT attribute
		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(new JasperPrintable(List.of(provider().fill(data(), "amounts", 0, Locale.GERMAN))));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);
		try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
			List<String> written = new java.util.ArrayList<String>();
			new PDFTextStripper() {
				@Override
				protected void writeString(String text, List<TextPosition> positions) {
					// For each string PDFBox extracts, this records the text, the size of its
					// first glyph, and whether the last glyph's right edge (x plus width) ends at
					// or before 575.
					TextPosition last = positions.get(positions.size() - 1);
					written.add(text + " " + positions.get(0).getFontSizeInPt() + " " + (last.getXDirAdj() + last.getWidthDirAdj() <= 575));
				}
			}.getText(doc);
			// in the design's font size (Jasper's default 10), the amount inside its field (x 320..575)
			assertEquals(List.of("Steuerjahr 2020 10.0 true", "Lohn 10.0 true", "85000 10.0 true"), written);
		}
	}

	@Test
	void writesTheBookmarksOfAnOperatorProviderAsOutlineToTheirPages() throws Exception {
		// The bookmark tree is "Formulare" with two children, for pages 0 and 1. The same array is
		// also set statically through setBookmarks.
		ContentOperator forms = new ContentOperator(0, "Formulare");
		forms.addChild(new ContentOperator(0, "Seite 1"));
		forms.addChild(new ContentOperator(1, "Seite 2"));
		ContentOperator.setBookmarks(new ContentOperator[] { forms });
		final PageFormat a4 = new PageFormat();

		// The local class is both the Pageable and the OperatorProvider. Its two pages print
		// nothing, so the only thing under test is the outline that the exporter takes from
		// getOperators.
		class Pages implements Pageable, OperatorProvider {
			public int getNumberOfPages() {
				return 2;
			}

			public PageFormat getPageFormat(int pageIndex) {
				return a4;
			}

			public Printable getPrintable(int pageIndex) {
				return (g, format, index) -> Printable.PAGE_EXISTS;
			}

			public ContentOperator[] getOperators() {
				return new ContentOperator[] { forms };
			}
		}
		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(new Pages());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);
		String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);

		// The walk goes from the trailer's /Root to the catalog, then to /Outlines. /Count 3
		// counts the top item and its two children. The top item's /Count -2 marks it as closed
		// with two descendants, which is the PDF rule for negative counts.
		String catalog = object(pdf, reference(pdf.substring(pdf.indexOf("trailer")), "Root"));
		String outlines = object(pdf, reference(catalog, "Outlines"));
		assertTrue(outlines.contains("/Count 3"), outlines);
		String top = object(pdf, reference(outlines, "First"));
		assertTrue(top.contains(hex("Formulare")) && top.contains("/Count -2"), top);
		// The second bookmark is reached as the /Next of the top item's /First child.
		String second = object(pdf, reference(object(pdf, reference(top, "First")), "Next"));
		assertTrue(second.contains(hex("Seite 2")), second);
		String kids = object(pdf, reference(object(pdf, reference(catalog, "Pages")), "Kids"));
		// Splitting a Kids array such as "[3 0 R 5 0 R]" on " R" gives "[3 0", " 5 0" and "]".
		// Index 1, trimmed, is "5 0", so the destination must start with "[5 0 R /XYZ".
		String secondPage = kids.split(" R")[1].trim();
		assertTrue(object(pdf, reference(second, "Dest")).startsWith("[" + secondPage + " R /XYZ"));
	}

	@Test
	void translucentPaintBlendsWithWhatLiesBelow() throws Exception {
		// as Java2D paints: red at alpha 128 over blue, and red and a red image under an
		// AlphaComposite of 0.5 over blue and over white
		BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D image = red.createGraphics();
		image.setColor(Color.RED);
		image.fillRect(0, 0, 20, 20);
		Book book = new Book();
		book.append((g, format, index) -> {
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.BLUE);
			g2.fillRect(0, 0, 100, 40);
			// The red at alpha 128 falls inside the blue band, which covers y 0 to 40, so it mixes
			// with blue.
			g2.setColor(new Color(255, 0, 0, 128));
			g2.fillRect(10, 10, 20, 20);
			g2.setColor(Color.RED);
			// The 0.5 composite applies to the second rectangle, over blue, and to the image at y
			// 60, which lies below the blue band and so over white.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
			g2.fillRect(60, 10, 20, 20);
			g2.drawImage(red, 10, 60, null);
			return Printable.PAGE_EXISTS;
		}, new PageFormat());
		BufferedImage page = firstPage(book);
		// each channel in quarters of 255: purple (127, 0, 128) where the red lies over blue, pink
		// (255, 127, 127) where the image lies over white
		List<String> seen = new java.util.ArrayList<String>();
		// The sample points are the centre of each 20 x 20 square: the alpha rectangle, the
		// composite rectangle and the image.
		for (int[] at : new int[][] { { 20, 20 }, { 70, 20 }, { 20, 70 } }) {
			Color c = new Color(page.getRGB(at[0], at[1]));
			// Each channel is divided by 64 and rounded: 127 / 64 ≈ 1.98 gives 2, 255 / 64 ≈ 3.98
			// gives 4, and 0 stays 0. Purple therefore reads "2 0 2" and pink reads "4 2 2".
			seen.add(Math.round(c.getRed() / 64.0) + " " + Math.round(c.getGreen() / 64.0) + " " + Math.round(c.getBlue() / 64.0));
		}
		assertEquals(List.of("2 0 2", "2 0 2", "4 2 2"), seen);
	}

	@Test
	void aGradientFillsItsShapeWhereTheTransformPutsIt() throws Exception {
		// red at the top of a rectangle, blue at its bottom, painted moved by (300, 100) on a landscape page
		PageFormat landscape = new PageFormat();
		// A landscape PageFormat checks that the exporter's page transform and the Graphics2D
		// translate combine before the gradient is placed.
		landscape.setOrientation(PageFormat.LANDSCAPE);
		Book book = new Book();
		book.append((g, format, index) -> {
			Graphics2D g2 = (Graphics2D) g;
			g2.translate(300, 100);
			g2.setPaint(new GradientPaint(0, 0, Color.RED, 0, 40, Color.BLUE));
			g2.fillRect(0, 0, 200, 40);
			return Printable.PAGE_EXISTS;
		}, landscape);
		BufferedImage page = firstPage(book);
		// The samples lie at x 400, inside the 200-wide rectangle, just below its top edge at y
		// 102 (red side) and just above its bottom edge at y 138 (blue side).
		Color top = new Color(page.getRGB(400, 102));
		Color bottom = new Color(page.getRGB(400, 138));
		assertTrue(top.getRed() > 200 && bottom.getBlue() > 200, top + " " + bottom);
	}

	/** The book's first page printed through the exporter, as PDFBox shows it at 72 dpi. */
	private static BufferedImage firstPage(Book book) throws Exception {
		// Every call writes a fresh exporter's output to memory and renders page 0 at 72 dpi, so
		// one pixel stands for one point.
		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(book);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);
		try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
			return new PDFRenderer(doc).renderImageWithDPI(0, 72);
		}
	}

	static String hex(String title) {
		// A title is written as "feff" followed by four hex digits for each character. "Seite 2",
		// for example, starts "feff0053", which is the form the exporter's outline titles are
		// compared in.
		StringBuilder sb = new StringBuilder("feff");
		for (char c : title.toCharArray()) {
			sb.append(String.format("%04x", (int) c));
		}
		return sb.toString();
	}

	static int reference(String dict, String key) {
		// Returns the object number of the first "/Key n 0 R" in the dictionary text, and fails
		// the test when the key is missing.
		Matcher m = Pattern.compile("/" + key + " (\\d+) 0 R").matcher(dict);
		assertTrue(m.find(), key + " in " + dict);
		return Integer.parseInt(m.group(1));
	}

	static String object(String pdf, int n) {
		// The body starts just after the "\nn 0 obj\n" line. For n = 12 that line is 10
		// characters, and the length of " 0 obj\n12" plus 1 is also 10. The body ends before the
		// next "\nendobj".
		int start = pdf.indexOf("\n" + n + " 0 obj\n") + (" 0 obj\n" + n).length() + 1;
		return pdf.substring(start, pdf.indexOf("\nendobj", start));
	}

	static int count(CharSequence s, String part) {
		int n = 0;
		// The search restarts one character after each hit, so overlapping occurrences are each
		// counted.
		for (int i = s.toString().indexOf(part); i >= 0; i = s.toString().indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}
}
