/*
 * Builds a form layout, places a text box control on its first page, paints it with
 * RoundRectPainter inside a PdfExporter's printable, and then inspects the raw PDF bytes. The
 * first content stream is found by its stream markers and inflated. The test then checks the page
 * count, the blue colour operator, the order of the two label lines and a red fill colour set
 * before the first line.
 */
package com.beltavia.jtax.render;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.engine.form.Form;
import com.beltavia.jtax.pdf.export.graphics.PdfExporter;

/** A text box control painted onto a PDF page: its box and its two label lines, centred. */
class RoundRectPainterTest {

	@Test
	void paintsTheBoxAndItsLabelLinesIntoThePdf() throws Exception {
		Form bundle = new Form(new FontLibrary("fonts"), new ThemeLibrary());
		Placement p = new Placement();
		p.setOffsetX(595);
		p.setOffsetY(842);
		bundle.getDocument().addPlacement(p);
		// getLayout().getPage(0) below relies on this build having produced at least one page.
		bundle.buildLayout(new ThemeLibrary());
		TextBoxShape box = new TextBoxShape(bundle.getLayout().getPage(0));
		box.setControlType(new Theme());
		box.setBounds(new Rectangle2D.Double(100, 100, 200, 60));
		box.setBorderWidth(2);
		box.setBackColor(Color.BLUE);
		box.setTransparent(true);
		box.getStyle().setText("Bitte beilegen\nLohnausweis");
		box.getStyle().setTextColor(Color.RED);
		box.getStyle().setAlignH(SwingConstants.CENTER);

		PdfExporter exporter = new PdfExporter();
		// Under the Printable contract, returning NO_SUCH_PAGE for every index above 0 limits the
		// export to one page, which the /Count 1 check confirms.
		exporter.setPrintable((g, format, index) -> {
			if (index > 0) {
				return java.awt.print.Printable.NO_SUCH_PAGE;
			}
			new RoundRectPainter((Graphics2D) g, box).paint2();
			return java.awt.print.Printable.PAGE_EXISTS;
		}, new PageFormat());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter.write(out);

		String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		// The + 9 skips the nine characters of the marker, so start points at the first byte of
		// the compressed data; only the first stream in the file is examined.
		int start = pdf.indexOf(">>stream\n") + 9;
		// ISO-8859-1 maps each byte to one char and back unchanged, so the deflate data survives
		// the round trip through String before InflaterInputStream decompresses it as zlib.
		String content = new String(new InflaterInputStream(new ByteArrayInputStream(
				pdf.substring(start, pdf.indexOf("\nendstream", start)).getBytes(StandardCharsets.ISO_8859_1))).readAllBytes(),
				StandardCharsets.ISO_8859_1);
		assertTrue(pdf.contains("/Count 1"), "one page");
		// In a content stream, r g b rg sets the fill colour, so 0 0 1 rg is pure blue and 1 0 0
		// rg pure red.
		assertTrue(content.contains("0 0 1 rg"), "blue box outline");
		// The newline in the text is expected to produce two separate Tj show operators, one per
		// line, in reading order.
		int first = content.indexOf("(Bitte beilegen) Tj");
		int second = content.indexOf("(Lohnausweis) Tj");
		assertTrue(first > 0 && second > first, content);
		// lastIndexOf, searching back from the first label, finds a red fill that was set before
		// that text is shown.
		assertTrue(content.lastIndexOf("1 0 0 rg", first) > 0, "red label");
	}
}
