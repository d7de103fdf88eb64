/*
 * Stand-in for the outside PDF engine library's image merger (com.beltavia.pdf.api.ImageMerger);
 * implemented by com.beltavia.pdfmerger.PdfImageMerger, which PdfEngineLoader names.
 */
package com.beltavia.pdf.api;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface ImageMerger {

	/** Adds the image as one page of its own size (1 pixel = 1 point). */
	void addImage(BufferedImage image) throws IOException;

	/** Writes the document to the merger's output. */
	void close() throws IOException;
}
