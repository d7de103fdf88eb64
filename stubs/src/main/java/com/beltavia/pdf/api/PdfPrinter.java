/*
 * Stand-in for the outside PDF engine library's printer (com.beltavia.pdf.api.PdfPrinter): an
 * opened PDF whose pages are printed (as java.awt.print.Pageable) or handed over as raw page
 * content for embedding into the program's own PDF output. Only the members the print code calls.
 */
package com.beltavia.pdf.api;

import com.beltavia.pdf.api.cos.PdfObject;

import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;

public interface PdfPrinter {

	void setResourceExtraction(boolean extract);

	void setTransformExtraction(boolean extract);

	/** Readies the document for the page queries below. */
	void prepare();

	/** Maps the page's PDF space into the PDF space of a page of the given format (centred, scaled to fit). */
	AffineTransform getPageTransform(int pageIndex, PageFormat format);

	/** The page's content streams (decoded), as an array. */
	PdfObject getProcSet(int pageIndex);

	/** The page's resource dictionary. */
	PdfObject getResources(int pageIndex);

	/** Extra resources to merge into the page's (an empty dictionary here). */
	PdfObject getProperties(int pageIndex);

	void dispose();
}
