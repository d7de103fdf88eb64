package com.beltavia.jtax.pdf.dedupe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.junit.jupiter.api.Test;

import com.beltavia.jtax.pdf.GraphicsState;
import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfName;
import com.beltavia.jtax.pdf.cos.PdfReal;
import com.beltavia.jtax.pdf.cos.PdfStream;

/**
 * The resources a written page names: those of a page drawn in (as an attachment's page) and the
 * form objects added to it.
 */
class PageBuilderTest {

	@Test
	void theDrawnPagesGraphicsStatesAndTheFormObjectsAreInThePagesResources() throws Exception {
		PdfWriter writer = new PdfWriter(new Font("SansSerif", Font.PLAIN, 10));
		PageBuilder page = writer.newPage(new PageFormat());
		Graphics2D g = page.createGraphics();
		// a page whose content sets its graphics state GS1 (half opacity) before it fills
		PdfDictionary state = new PdfDictionary();
		state.put("Type", new PdfName("ExtGState"));
		state.put("ca", new PdfReal(0.5));
		PdfDictionary states = new PdfDictionary();
		states.put("GS1", state);
		PdfDictionary resources = new PdfDictionary();
		resources.put("ExtGState", states);
		PdfArray content = new PdfArray();
		content.add(new PdfStream("/GS1 gs 0 0 1 rg 0 0 100 100 re f".getBytes(StandardCharsets.US_ASCII)));
		page.drawPage(new GraphicsState(content, resources, new PdfDictionary(), new AffineTransform()), g, false);
		// a translucent fill of the program's own on it, and a form object
		g.setColor(new Color(255, 0, 0, 128));
		g.fillRect(10, 10, 20, 20);
		String form = page.addFormObject(0, 0);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.write(out, null);

		try (PDDocument pdf = Loader.loadPDF(out.toByteArray())) {
			PDResources names = pdf.getPage(0).getResources();
			assertNotNull(names.getExtGState(COSName.getPDFName("GS1")));
			assertNotNull(names.getExtGState(COSName.getPDFName(page.addAlpha(128 / 255f))));
			assertInstanceOf(PDFormXObject.class, names.getXObject(COSName.getPDFName(form)));
		}
	}

	/** A portrait page is as high and as wide as its format, the sizes its media box gets (were swapped). */
	@Test
	void aPortraitPageHasTheHeightAndWidthOfItsFormat() {
		PageFormat format = new PageFormat();
		PageBuilder page = new PdfWriter(new Font("SansSerif", Font.PLAIN, 10)).newPage(format);
		assertEquals((int) format.getHeight(), page.getPageHeight());
		assertEquals((int) format.getWidth(), page.getPageWidth());
	}
}
