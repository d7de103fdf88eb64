/*
 * Stand-in for the outside PDF engine library's image merger class that PdfEngineLoader loads by
 * name (com.beltavia.pdfmerger.PdfImageMerger). Hands on to Apache PDFBox.
 */
package com.beltavia.pdfmerger;

import com.beltavia.pdf.api.ImageMerger;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PdfImageMerger implements ImageMerger {

	private final OutputStream output;
	private final PDDocument document = new PDDocument();

	public PdfImageMerger(OutputStream output) {
		this.output = output;
	}

	@Override
	public void addImage(BufferedImage image) throws IOException {
		PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
		document.addPage(page);
		PDImageXObject xobject = LosslessFactory.createFromImage(document, image);
		try (PDPageContentStream content = new PDPageContentStream(document, page)) {
			content.drawImage(xobject, 0, 0, image.getWidth(), image.getHeight());
		}
	}

	@Override
	public void close() throws IOException {
		document.save(output);
		document.close();
	}
}
