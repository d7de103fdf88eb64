/*
 * Paints a form page into a PDF from start to end. A bundle with one page that holds a red stroked
 * path is laid out and rendered to RenderedPage objects. A Pageable hands each page's FormPainter
 * to PdfExporter. The first content stream of the resulting PDF is then inflated and searched for
 * the colour operator and for the line's coordinate flipped into PDF space.
 */
package com.beltavia.jtax.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.InflaterInputStream;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.PathData;
import com.beltavia.jtax.e.c.style.ShapeRecord;
import com.beltavia.jtax.e.c.style.ShapeStyle;
import com.beltavia.jtax.engine.form.Form;
import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.pdf.export.graphics.PdfExporter;

/** A rendered form page painted by the form painter onto a PDF page. */
class FormPainterTest {

	@Test
	void paintsTheLayoutShapesOfThePageIntoThePdf() throws Exception {
		// The bundle takes a font library read from the "fonts" location and a theme library. Its
		// document receives the style, the shape and the page placement before the layout is
		// built.
		Form bundle = new Form(new FontLibrary("fonts"), new ThemeLibrary());
		ShapeStyle red = new ShapeStyle();
		red.setStroked(true);
		red.setStrokeKind((byte) 1);
		red.setStrokeColor(Color.RED);
		red.setWidth(2f);
		ShapeRecord frame = new ShapeRecord();
		// The value that addKerning returns for the registered style is what the shape record
		// takes through setWidth. This is how the record refers to the red stroke style.
		frame.setWidth(bundle.getDocument().addKerning(red));
		frame.setStyle(PathIterator.WIND_NON_ZERO);
		// The path moves to (100,100), then draws lines to (200,100) and (200,150): one horizontal
		// and one vertical segment, with the segment types matched one-to-one to the points.
		frame.setPath(new PathData(new byte[] { PathIterator.SEG_MOVETO, PathIterator.SEG_LINETO, PathIterator.SEG_LINETO },
				new Point2D[] { new Point2D.Float(100, 100), new Point2D.Float(200, 100), new Point2D.Float(200, 150) }));
		// The placement helper sets the page size to 595 x 842 through the placement's offsets.
		// The frame is added as a child of that page.
		com.beltavia.jtax.e.c.style.Placement page = PageRendererTest.placement(595, 842);
		page.addChild(frame);
		bundle.getDocument().addPlacement(page);
		// The layout is built after the placement and its child are in the document, and before
		// the renderer reads the bundle.
		bundle.buildLayout(new ThemeLibrary());
		final List<RenderedPage> pages = new PageRenderer(new RoundingOption(false, false, false)).render(bundle);

		// The paper is 595 x 842 with an imageable area that starts at 0,0 and covers the whole
		// sheet, so the painter's coordinates are not shifted by default margins.
		final PageFormat a4 = new PageFormat();
		Paper paper = new Paper();
		paper.setSize(595, 842);
		paper.setImageableArea(0, 0, 595, 842);
		a4.setPaper(paper);
		PdfExporter exporter = new PdfExporter();
		exporter.setPageable(new Pageable() {
			public int getNumberOfPages() {
				return pages.size();
			}

			public PageFormat getPageFormat(int pageIndex) {
				return a4;
			}

			public Printable getPrintable(int pageIndex) {
				// The printable paints the page at the index the print loop passes in, and reports
				// PAGE_EXISTS for every page the Pageable announces.
				return (g, format, index) -> {
					new FormPainter(pages.get(index)).paintContent((Graphics2D) g, true);
					return Printable.PAGE_EXISTS;
				};
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);

		String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		// Adding 9, the length of ">>stream\n", puts start on the first data byte. Only the first
		// stream in the file is read, and it is expected to be deflate-compressed.
		int start = pdf.indexOf(">>stream\n") + 9;
		String content = new String(new InflaterInputStream(new ByteArrayInputStream(
				pdf.substring(start, pdf.indexOf("\nendstream", start)).getBytes(StandardCharsets.ISO_8859_1))).readAllBytes(),
				StandardCharsets.ISO_8859_1);
		assertEquals(1, pages.size());
		// the red stroke, its outline in PDF space (y up from the bottom of the 842 pt page)
		assertTrue(content.contains("1 0 0 rg"), content);
		// The horizontal line lies at y 100 in page space, which is 842 - 100 = 742 in PDF space.
		// The neighbours 741 and 743 are accepted to allow for rounding in the written
		// coordinates.
		assertTrue(content.contains(" 742 ") || content.contains(" 743 ") || content.contains(" 741 "), content);
	}
}
