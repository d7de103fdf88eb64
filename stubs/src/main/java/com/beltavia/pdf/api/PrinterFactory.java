/*
 * Stand-in for the outside PDF engine library's printer factory (com.beltavia.pdf.api), whose jar
 * no registry serves. Only the member the print code calls.
 */
package com.beltavia.pdf.api;

import java.awt.print.PrinterJob;
import java.io.InputStream;

/**
 * Opens a PDF for printing.
 */
public interface PrinterFactory {

	/**
	 * The PDF in the stream as a printer; scale 0 fits each page into the page format.
	 */
	PdfPrinter createPrinter(InputStream input, double scale, PrinterJob job);
}
