/*
 * Stand-in for the outside PDF engine library's factory interface (com.beltavia.pdf.api); the
 * members jtax.core.listing.engine.PdfEngineLoader implements.
 */
package com.beltavia.pdf.api;

import com.beltavia.j.a.PdfCleaner;
import com.beltavia.pdf.api.split.PdfSplitter;

import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates the PDF helpers: printer, merger, splitter, validator, cleaner, image merger.
 */
public interface PdfEngineFactory extends PrinterFactory {

	PdfPrinter createPrinter(InputStream input);

	PdfPrinter createPrinter(InputStream input, double scale, PrinterJob job, boolean strict, String jobLabel);

	Document2 createMerger(OutputStream output);

	PdfSplitter createSplitter(InputStream input);

	DocumentValidator createValidator();

	PdfCleaner createCleaner();

	ImageMerger createImageMerger(OutputStream output);
}
